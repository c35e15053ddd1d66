/*
 * Global mutable state shared app-wide; any code may reassign these static fields.
 */
package com.selnenor.Utils;

import java.util.ArrayList;

public class Constants {
    public static String AppName;
    public static String AppDesc;
    public static String AppIcon;

    public static ArrayList<String> hexColorHex = new ArrayList<String>();
    public static ArrayList<String> hexColorName = new ArrayList<String>();

    /**
     * Set once at class load; stays null if this runs before MyApp.onCreate assigns context.
     */
    public static MyApp myApp = ((MyApp)MyApp.context);
    public static String AppURL;
    public static String DataDisplay = "0";
}
