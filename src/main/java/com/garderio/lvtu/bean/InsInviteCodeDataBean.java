/*
 * Stores twelve values as text and returns each through a getter that falls back to a
 * numeric-looking default when StringUtil.isEmpty reports the stored text empty. Five getters fall
 * back to "0.0" and six to "0", so a caller gets either the stored text or that default. The
 * exception is getPerson, which has no fallback.
 */
package com.garderio.lvtu.bean;

import com.garderio.lvtu.utils.StringUtil;

public class InsInviteCodeDataBean {

    /**
     * All twelve fields are Strings and nothing here parses them, so any non-empty text, numeric
     * or not, passes through the getters unchanged.
     */
    private String aggregate;
    private String amount;
    private String convertgr;
    private String convertqy;
    private String hasChange;
    private String merchant;
    private String merchantMoney;
    private String money;
    private String num;
    private String person;
    private String personCoin;
    private String sumMoney;


    public String getAggregate() {
        // Aggregate, amount, merchantMoney, money and sumMoney share this "0.0" fallback. Whether
        // an unset (null) field yields it rests on StringUtil.isEmpty treating null as empty.
        return StringUtil.isEmpty(aggregate) ? "0.0" : aggregate;
    }

    public String getAmount() {
        return StringUtil.isEmpty(amount) ? "0.0" : amount;
    }

    public String getConvertgr() {
        // Convertgr, convertqy, hasChange, merchant, num and personCoin fall back to "0", not
        // "0.0". The two default families must not be parsed the same way, because
        // Integer.parseInt("0.0") throws NumberFormatException while Integer.parseInt("0") gives
        // 0.
        return StringUtil.isEmpty(convertgr) ? "0" : convertgr;
    }

    public String getConvertqy() {
        return StringUtil.isEmpty(convertqy) ? "0" : convertqy;
    }

    public String getHasChange() {
        return StringUtil.isEmpty(hasChange) ? "0" : hasChange;
    }

    public String getMerchant() {
        return StringUtil.isEmpty(merchant) ? "0" : merchant;
    }

    public String getMerchantMoney() {
        return StringUtil.isEmpty(merchantMoney) ? "0.0" : merchantMoney;
    }

    public String getMoney() {
        return StringUtil.isEmpty(money) ? "0.0" : money;
    }

    public String getNum() {
        return StringUtil.isEmpty(num) ? "0" : num;
    }

    public String getPerson() {
        // Unlike every other getter here, the stored value is returned as is, so it stays null
        // until setPerson is called.
        return person ;
    }

    public String getPersonCoin() {
        return StringUtil.isEmpty(personCoin) ? "0" : personCoin;
    }

    public String getSumMoney() {
        return StringUtil.isEmpty(sumMoney) ? "0.0" : sumMoney;
    }

    public void setAggregate(String aggregate) {
        this.aggregate = aggregate;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setConvertgr(String convertgr) {
        this.convertgr = convertgr;
    }

    public void setConvertqy(String convertqy) {
        this.convertqy = convertqy;
    }

    public void setHasChange(String hasChange) {
        this.hasChange = hasChange;
    }

    public void setMerchant(String merchant) {
        this.merchant = merchant;
    }

    public void setMerchantMoney(String merchantMoney) {
        this.merchantMoney = merchantMoney;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setPerson(String person) {
        this.person = person;
    }

    public void setPersonCoin(String personCoin) {
        this.personCoin = personCoin;
    }

    public void setSumMoney(String sumMoney) {
        this.sumMoney = sumMoney;
    }
}
