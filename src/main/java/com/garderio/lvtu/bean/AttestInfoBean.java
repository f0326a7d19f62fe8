package com.garderio.lvtu.bean;

/**
 * Certification info of the old API. No value of it is read.
 */
public class AttestInfoBean {
}
