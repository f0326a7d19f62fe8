/*
 * Carries a snapshot of eight activity counters as plain ints, each paired with a companion
 * ...State int, plus a list of ListBean rows. Each row repeats the same eight counters alongside
 * matching accumulate... totals, an id, a uid and an addTime. Getters and setters only store and
 * return values; nothing here computes totals, compares a row with the snapshot or checks ranges.
 * Both classes implement Serializable, so a whole instance, list included, can pass through Java
 * serialization as long as the List object held in list is serializable too.
 */
package com.garderio.lvtu.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Every int field starts at 0, so a counter or state that was never set reads back as 0 and cannot
 * be told apart from a real zero.
 */
public class MerchantHomeBottomBean implements Serializable {

    /**
     * Fields come in pairs, a value and its State field (comment/commentState,
     * communicate/communicateState and so on for all eight metrics). The pairing exists only by
     * name; no method links the two.
     */
    private int comment;
    private int commentState;
    private int communicate;
    private int communicateState;
    private int fabulous;
    private int fabulousState;
    private int money;
    private int moneyState;
    private int ordersNumbers;
    private int ordersNumbersState;
    private int tripBrowse;
    private int tripBrowseState;
    private int tripShare;
    private int tripShareState;
    private int visitor;
    private int visitorState;
    /**
     * The only reference field, null until setList is called, so callers iterating it need their
     * own null check.
     */
    private List<ListBean> list;

    public int getComment() {
        return comment;
    }

    public void setComment(int comment) {
        this.comment = comment;
    }

    public int getCommentState() {
        return commentState;
    }

    public void setCommentState(int commentState) {
        this.commentState = commentState;
    }

    public int getCommunicate() {
        return communicate;
    }

    public void setCommunicate(int communicate) {
        this.communicate = communicate;
    }

    public int getCommunicateState() {
        return communicateState;
    }

    public void setCommunicateState(int communicateState) {
        this.communicateState = communicateState;
    }

    public int getFabulous() {
        return fabulous;
    }

    public void setFabulous(int fabulous) {
        this.fabulous = fabulous;
    }

    public int getFabulousState() {
        return fabulousState;
    }

    public void setFabulousState(int fabulousState) {
        this.fabulousState = fabulousState;
    }

    public int getMoney() {
        // Money is an int like the other counters, so this bean cannot hold a fractional part.
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public int getMoneyState() {
        return moneyState;
    }

    public void setMoneyState(int moneyState) {
        this.moneyState = moneyState;
    }

    public int getOrdersNumbers() {
        return ordersNumbers;
    }

    public void setOrdersNumbers(int ordersNumbers) {
        this.ordersNumbers = ordersNumbers;
    }

    public int getOrdersNumbersState() {
        return ordersNumbersState;
    }

    public void setOrdersNumbersState(int ordersNumbersState) {
        this.ordersNumbersState = ordersNumbersState;
    }

    public int getTripBrowse() {
        return tripBrowse;
    }

    public void setTripBrowse(int tripBrowse) {
        this.tripBrowse = tripBrowse;
    }

    public int getTripBrowseState() {
        return tripBrowseState;
    }

    public void setTripBrowseState(int tripBrowseState) {
        this.tripBrowseState = tripBrowseState;
    }

    public int getTripShare() {
        return tripShare;
    }

    public void setTripShare(int tripShare) {
        this.tripShare = tripShare;
    }

    public int getTripShareState() {
        return tripShareState;
    }

    public void setTripShareState(int tripShareState) {
        this.tripShareState = tripShareState;
    }

    public int getVisitor() {
        return visitor;
    }

    public void setVisitor(int visitor) {
        this.visitor = visitor;
    }

    public int getVisitorState() {
        return visitorState;
    }

    public void setVisitorState(int visitorState) {
        this.visitorState = visitorState;
    }

    public List<ListBean> getList() {
        // Returns the stored reference itself, so changes a caller makes to the returned list are
        // seen by this bean.
        return list;
    }

    public void setList(List<ListBean> list) {
        // Keeps the caller's list rather than a copy, so a later change to that list shows up here
        // too.
        this.list = list;
    }

    /**
     * One row: the same eight metrics as the outer class, each with an accumulate... counterpart,
     * plus id, uid and addTime, all ints that default to 0.
     */
    public static class ListBean implements Serializable {

        /**
         * The eight accumulate... fields mirror the eight plain counters below name for name. They
         * are stored independently and never derived from one another, so any check that a total
         * matches its counter must happen in the caller.
         */
        private int accumulateComment;
        private int accumulateCommunicate;
        private int accumulateFabulous;
        private int accumulateMoney;
        private int accumulateOrdersNumbers;
        private int accumulateTripBrowse;
        private int accumulateTripShare;
        private int accumulateVisitor;
        /**
         * An int, so whatever it holds must fit at or below 2,147,483,647. It is returned raw,
         * without the date formatting the addTime getters in NeedListBean apply.
         */
        private int addTime;
        private int comment;
        private int communicate;
        private int fabulous;
        /**
         * The id and uid fields are separate ints, and nothing here ties a row's uid to any other
         * object.
         */
        private int id;
        private int money;
        private int ordersNumbers;
        private int tripBrowse;
        private int tripShare;
        private int uid;
        private int visitor;

        public int getAccumulateComment() {
            return accumulateComment;
        }

        public void setAccumulateComment(int accumulateComment) {
            this.accumulateComment = accumulateComment;
        }

        public int getAccumulateCommunicate() {
            return accumulateCommunicate;
        }

        public void setAccumulateCommunicate(int accumulateCommunicate) {
            this.accumulateCommunicate = accumulateCommunicate;
        }

        public int getAccumulateFabulous() {
            return accumulateFabulous;
        }

        public void setAccumulateFabulous(int accumulateFabulous) {
            this.accumulateFabulous = accumulateFabulous;
        }

        public int getAccumulateMoney() {
            return accumulateMoney;
        }

        public void setAccumulateMoney(int accumulateMoney) {
            this.accumulateMoney = accumulateMoney;
        }

        public int getAccumulateOrdersNumbers() {
            return accumulateOrdersNumbers;
        }

        public void setAccumulateOrdersNumbers(int accumulateOrdersNumbers) {
            this.accumulateOrdersNumbers = accumulateOrdersNumbers;
        }

        public int getAccumulateTripBrowse() {
            return accumulateTripBrowse;
        }

        public void setAccumulateTripBrowse(int accumulateTripBrowse) {
            this.accumulateTripBrowse = accumulateTripBrowse;
        }

        public int getAccumulateTripShare() {
            return accumulateTripShare;
        }

        public void setAccumulateTripShare(int accumulateTripShare) {
            this.accumulateTripShare = accumulateTripShare;
        }

        public int getAccumulateVisitor() {
            return accumulateVisitor;
        }

        public void setAccumulateVisitor(int accumulateVisitor) {
            this.accumulateVisitor = accumulateVisitor;
        }

        public int getAddTime() {
            return addTime;
        }

        public void setAddTime(int addTime) {
            this.addTime = addTime;
        }

        public int getComment() {
            return comment;
        }

        public void setComment(int comment) {
            this.comment = comment;
        }

        public int getCommunicate() {
            return communicate;
        }

        public void setCommunicate(int communicate) {
            this.communicate = communicate;
        }

        public int getFabulous() {
            return fabulous;
        }

        public void setFabulous(int fabulous) {
            this.fabulous = fabulous;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getMoney() {
            return money;
        }

        public void setMoney(int money) {
            this.money = money;
        }

        public int getOrdersNumbers() {
            return ordersNumbers;
        }

        public void setOrdersNumbers(int ordersNumbers) {
            this.ordersNumbers = ordersNumbers;
        }

        public int getTripBrowse() {
            return tripBrowse;
        }

        public void setTripBrowse(int tripBrowse) {
            this.tripBrowse = tripBrowse;
        }

        public int getTripShare() {
            return tripShare;
        }

        public void setTripShare(int tripShare) {
            this.tripShare = tripShare;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public int getVisitor() {
            return visitor;
        }

        public void setVisitor(int visitor) {
            this.visitor = visitor;
        }
    }
}
