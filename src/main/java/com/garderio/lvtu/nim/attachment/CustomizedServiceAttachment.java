/*
 * Carries a customized-service request of type 17. The request is a list of title/value service
 * entries plus name, phone, head count, day count and date, all stored as strings. The getters
 * replace an empty value with "0" or "", so the list getter is the only one that can return null.
 * packData and parseData use the same six keys, so a round trip through toJson and
 * CustomAttachParser keeps every field.
 */
package com.garderio.lvtu.nim.attachment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garderio.lvtu.utils.StringUtil;

import java.io.Serializable;
import java.util.List;

/**
 * <p>
 * 定制服务
 */
public class CustomizedServiceAttachment extends CustomAttachment {

    private static final String KEY_SERVICE_LIST = "serviceList";
    private static final String KEY_DATE = "date";
    private static final String KEY_DAY_NUM = "dayNum";
    private static final String KEY_NAME = "name";
    private static final String KEY_PEOPLE_NUM = "peopleNum";
    private static final String KEY_TEL = "tel";
    /**
     * Stays null until set or parsed; getServiceList returns it unchanged, with no empty-list
     * default.
     */
    private List<ServiceBean> serviceList;
    private String date;
    private String dayNum;
    private String name;
    private String peopleNum;
    private String tel;

    public CustomizedServiceAttachment() {
        super(17);
    }

    public String getDate() {
        // Count-like fields (date, dayNum, peopleNum) fall back to "0" when null or empty, while
        // name and tel fall back to "".
        return StringUtil.isEmpty(date) ? "0" : date;
    }

    public String getDayNum() {
        return StringUtil.isEmpty(dayNum) ? "0" : dayNum;
    }

    public String getName() {
        return StringUtil.isEmpty(name) ? "" : name;
    }

    public String getPeopleNum() {
        return StringUtil.isEmpty(peopleNum) ? "0" : peopleNum;
    }

    public List<ServiceBean> getServiceList() {
        return serviceList;
    }

    public String getTel() {
        return StringUtil.isEmpty(tel) ? "" : tel;
    }

    @Override
    protected JSONObject packData() {
        JSONObject object = new JSONObject();
        // The list is put as Java objects, and fastjson serializes each ServiceBean through its
        // getters, so null title or value goes out as "".
        object.put(KEY_SERVICE_LIST, serviceList);
        object.put(KEY_NAME, name);
        object.put(KEY_TEL, tel);
        object.put(KEY_PEOPLE_NUM, peopleNum);
        object.put(KEY_DAY_NUM, dayNum);
        object.put(KEY_DATE, date);
        return object;
    }

    @Override
    protected void parseData(JSONObject data) {
        // Writes the raw "serviceList" value back to a JSON string so that parseArray can bind
        // each element to a ServiceBean, whatever container type fastjson used to hold it.
        this.serviceList = JSON.parseArray(JSON.toJSONString(data.get(KEY_SERVICE_LIST)), ServiceBean.class);
        this.name = data.getString(KEY_NAME);
        this.tel = data.getString(KEY_TEL);
        this.peopleNum = data.getString(KEY_PEOPLE_NUM);
        this.dayNum = data.getString(KEY_DAY_NUM);
        this.date = data.getString(KEY_DATE);
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDayNum(String dayNum) {
        this.dayNum = dayNum;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPeopleNum(String peopleNum) {
        this.peopleNum = peopleNum;
    }

    public void setServiceList(List<ServiceBean> serviceList) {
        this.serviceList = serviceList;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    /**
     * One title/value row of the service list. Both getters return "" for null or empty text, so a
     * row without a title still renders as an empty string.
     */
    public static class ServiceBean implements Serializable {
        private String title;
        private String value;

        public String getTitle() {
            return StringUtil.isEmpty(title) ? "" : title;
        }

        public String getValue() {
            return StringUtil.isEmpty(value) ? "" : value;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
