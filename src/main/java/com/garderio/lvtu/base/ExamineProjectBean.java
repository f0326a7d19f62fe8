/*
 * Plain holder of one reviewed item's id and price, both ints, with no logic of its own.
 */
package com.garderio.lvtu.base;

/**
 * A trip or service sent for review: its id and its price. The list is sent as JSON built from
 * the getters, so the keys are id and money.
 */
public class ExamineProjectBean {
    //id 项目ID
    private int id;
    //money 价格
    private int money;

    public int getId() {
        return id;
    }

    public int getMoney() {
        return money;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMoney(int money) {
        this.money = money;
    }
}
