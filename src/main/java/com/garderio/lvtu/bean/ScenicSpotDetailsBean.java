package com.garderio.lvtu.bean;

/**
 * Scenic spot details of the old API. No value of it is read.
 */
public class ScenicSpotDetailsBean {
}
