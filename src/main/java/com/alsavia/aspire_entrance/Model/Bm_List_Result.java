package com.alsavia.aspire_entrance.Model;

/**
 * Element type of the unbookmark callback's list; no caller reads any member of it.
 */
public class Bm_List_Result {
}
