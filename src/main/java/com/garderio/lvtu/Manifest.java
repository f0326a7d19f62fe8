/*
 * Declares one permission name string as a constant under a nested permission class.
 */
package com.garderio.lvtu;

public final class Manifest{
public final static class permission{
public static final String RECEIVE_MSG = "com.garderio.lvtu.permission.RECEIVE_MSG";
}
}
