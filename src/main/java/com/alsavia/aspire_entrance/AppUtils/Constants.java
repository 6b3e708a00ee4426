/*
 * Shared static values: the fixed institute id used during registration, and numeric codes for
 * four content types.
 */
package com.alsavia.aspire_entrance.AppUtils;

public class Constants {

    public static int INSTITUTE_ID = 42;

    public static int TYPE_QUESTION = 1;
    public static int TYPE_ASSIGNMENT = 2;
    public static int TYPE_POINT = 3;
    public static int TYPE_THEORY = 4;


}
