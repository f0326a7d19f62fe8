package com.garderio.lvtu.bean;

/**
 * Searched user of the old API. No value of it is read.
 */
public class SearchUserBean {
}
