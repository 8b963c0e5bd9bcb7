/*
 * Fixed integer codes, zero through five, giving each menu section its own distinct value.
 */
package com.mellalor.models;

public class MenuItem {
    public static final int about = 0;
    public static final int reviews = 1;
    public static final int packages = 2;
    public static final int contact = 3;
    public static final int store = 4;
    public static final int complaints = 5;
}
