package com.alsavia.aspire_entrance.Model;

/**
 * The "options" object of a Pq_Questions_Result; no caller reads any member of it.
 */
public class PqOptions {
}
