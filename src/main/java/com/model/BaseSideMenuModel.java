/*
 * Holds one side-menu entry: a display name and two integer values, all set through the
 * constructor.
 */
package com.model;

public class BaseSideMenuModel {
    public String menu_name = "";
    public int menu_icon ;
    public int menu_id ;
    public BaseSideMenuModel(String menu_name, int menu_icon , int menu_id) {
        this.menu_name = menu_name;
        this.menu_icon = menu_icon;
        this.menu_id = menu_id;
    }
}
