/*
 * Holds fixed strings used as keys and status values by other code; nothing here reads or writes
 * them, so changing any value changes what every caller sees.
 */
package com.selnenor.Utils;

public class AppLockConstants {
    public static final String IS_PIN_SET = "is_pin_set";
    public static final String IS_PASSWORD_SET = "is_password_set";
    public static final String QUESTION_NUMBER = "question_number";
    public static final String ANSWER = "answer";
    public static final String LOCKAPP_PACKAGENAME = "";
    public static final String ISPIN = "is_pin";
    public static final String MyPREFERENCES = "MyPreferences";
    public static final String UNLOCKED = "unlocked";
    public static final String LOCKED = "locked";
    public static final String PASSWORD = "password";
    public static final String ALL_APPS = "all_apps";
}
