/*
 * Holds one service order as plain strings that are filled through setters and read back through
 * getters. Many getters replace a value that StringUtil.isEmpty judges empty with a fallback. That
 * fallback is "" in most cases and "1" for the head count. The other getters return the stored
 * field as it is, which is null if it was never set. setSorId is the only setter with a rule: it
 * keeps the first non-empty order id, so the order of calls matters for that field.
 */
package com.garderio.lvtu.bean;

import com.garderio.lvtu.utils.StringUtil;

public class CreateServiceOrderBean {
    //start_time 服务开始时间
    //end_time 服务结束时间
    // number_of_people 出服务人数
    // serverId 服务ID
    // contract 合同
    // insurance 保险
    // actual_payment 实际支付金额
    // time_of_payment 支付时间
    // type 交易类型
    private String start_time;
    private String end_time;
    private String number_of_people;
    private String serverId;
    private String contract;
    private String insurance;
    private String actual_payment;
    private String time_of_payment;
    private String type;

    /**
     * From sorId onward the getters mix two kinds of access. sorId, sorMoney, sorTimestamp and
     * sorTimestampstr fall back to "". demanderId, sorTitle, sorPaytype, sorRefundtimestr,
     * sorRemarks, routePy_id, sorStatus, finishTimestr, businessType and commentStatus are
     * returned as stored, so they read as null when unset.
     */
    private String sorId;
    private String sorTitle;
    private String demanderId;
    private String sorMoney;
    private String sorPaytype;
    private String sorTimestamp;
    private String sorTimestampstr;
    private String sorRefundtimestr;
    private String sorRemarks;
    private String routePy_id;
    private String sorStatus;
    private String finishTimestr;
    private String businessType;
    private String commentStatus;

    public String getActual_payment() {
        return StringUtil.isEmpty(actual_payment) ? "" : actual_payment;
    }

    public String getBusinessType() {
        return businessType;
    }

    public String getCommentStatus() {
        return commentStatus;
    }

    public String getContract() {
        return StringUtil.isEmpty(contract) ? "" : contract;
    }

    public String getDemanderId() {
        return demanderId;
    }

    public String getEnd_time() {
        return StringUtil.isEmpty(end_time) ? "" : end_time;
    }

    public String getFinishTimeStr() {
        // The getter and setter use the name FinishTimeStr, while the field is finishTimestr. The
        // value passes through unchanged, with no empty fallback.
        return finishTimestr;
    }

    public String getInsurance() {
        return StringUtil.isEmpty(insurance) ? "" : insurance;
    }

    public String getNumber_of_people() {
        // Unlike the other fallbacks, an empty head count reads as "1", not "". For example, a
        // bean whose number_of_people was never set reports one person.
        return StringUtil.isEmpty(number_of_people) ? "1":  number_of_people;
    }

    public String getRoutePy_id() {
        return routePy_id;
    }

    public String getServerId() {
        return StringUtil.isEmpty(serverId) ? "" : serverId;
    }

    public String getSorId() {
        return StringUtil.isEmpty(sorId) ? "" : sorId;
    }

    public String getSorMoney() {
        return StringUtil.isEmpty(sorMoney) ? "" : sorMoney;
    }

    public String getSorPaytype() {
        return sorPaytype;
    }

    public String getSorRefundtime() {
        // Returns sorRefundtimestr under the shorter name getSorRefundtime, paired with
        // setSorRefundtime. No fallback is applied, so an unset value comes back null.
        return sorRefundtimestr;
    }

    public String getSorRemarks() {
        return sorRemarks;
    }

    public String getSorStatus() {
        return sorStatus;
    }

    public String getSorTimestamp() {
        return StringUtil.isEmpty(sorTimestamp) ? "" : sorTimestamp;
    }

    public String getSorTimestampstr() {
        return StringUtil.isEmpty(sorTimestampstr) ? "" : sorTimestampstr;
    }

    public String getSorTitle() {
        return sorTitle;
    }

    public String getStart_time() {
        return StringUtil.isEmpty(start_time) ? "" : start_time;
    }

    public String getTime_of_payment() {
        // time_of_payment and type have no fallback, unlike start_time and end_time. They come
        // back exactly as set, or null if they were never set.
        return time_of_payment;
    }

    public String getType() {
        return type;
    }

    public void setActual_payment(String actual_payment) {
        this.actual_payment = actual_payment;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public void setCommentStatus(String commentStatus) {
        this.commentStatus = commentStatus;
    }

    public void setContract(String contract) {
        this.contract = contract;
    }

    public void setDemanderId(String demanderId) {
        this.demanderId = demanderId;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setFinishTimeStr(String finishTimestr) {
        this.finishTimestr = finishTimestr;
    }

    public void setInsurance(String insurance) {
        this.insurance = insurance;
    }

    public void setNumber_of_people(String number_of_people) {
        this.number_of_people = number_of_people;
    }

    public void setRoutePy_id(String routePy_id) {
        this.routePy_id = routePy_id;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setSorId(String sorId) {
        // 订单号只在尚未设置时赋值，之后的调用不会覆盖
        if(StringUtil.isEmpty(this.sorId)){
            this.sorId = sorId;
        }
    }

    public void setSorMoney(String sorMoney) {
        this.sorMoney = sorMoney;
    }

    public void setSorPaytype(String sorPaytype) {
        this.sorPaytype = sorPaytype;
    }

    public void setSorRefundtime(String sorRefundtimestr) {
        this.sorRefundtimestr = sorRefundtimestr;
    }

    public void setSorRemarks(String sorRemarks) {
        this.sorRemarks = sorRemarks;
    }

    public void setSorStatus(String sorStatus) {
        this.sorStatus = sorStatus;
    }

    public void setSorTimestamp(String sorTimestamp) {
        this.sorTimestamp = sorTimestamp;
    }

    public void setSorTimestampstr(String sorTimestampstr) {
        this.sorTimestampstr = sorTimestampstr;
    }

    public void setSorTitle(String sorTitle) {
        this.sorTitle = sorTitle;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setTime_of_payment(String time_of_payment) {
        this.time_of_payment = time_of_payment;
    }

    public void setType(String type) {
        this.type = type;
    }
}
