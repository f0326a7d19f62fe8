/*
 * Declares an empty class with no fields or methods.
 */
package com.garderio.lvtu.jpush;

public class MyJPushService {
}
