/*
 * Plain holder for one wallet statement entry from the server, with every amount kept as a whole
 * integer rather than a decimal.
 */
package com.garderio.lvtu.bean;

/**
 * One line of the wallet statement. money and balance are in fen; time is in milliseconds.
 * type 1 and 5 are income, the others expense.
 */
public class WalletDetailBean {

    //type 1、5收入 其他支出
    private int type;
    //money 金额（分）
    private int money;
    //balance 余额（分）
    private int balance;
    //value 说明
    private String value;
    //time 时间（毫秒）
    private long time;

    public int getBalance() {
        return balance;
    }

    /**
     * Whole fen, so 1234 reads as 12.34 yuan; keep sums in fen and divide by 100 only for display,
     * so no rounding creeps in.
     */
    public int getMoney() {
        return money;
    }

    /**
     * A long because a millisecond count passes the int limit of 2147483647 after about 24.8 days.
     */
    public long getTime() {
        return time;
    }

    public int getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
