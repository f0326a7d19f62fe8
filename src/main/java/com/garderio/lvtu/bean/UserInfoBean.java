package com.garderio.lvtu.bean;

/**
 * User info of the old API. No value of it is read.
 */
public class UserInfoBean {
}
