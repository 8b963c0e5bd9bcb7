/*
 * Plain holder for one menu entry: its title, icon and item values.
 */
package com.mellalor.models;

public class Menu {
    public String title;
    public int icon;
    public int item;
}
