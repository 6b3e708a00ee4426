/*
 * Declares no fields, so Gson keeps nothing from any reply mapped onto it.
 */
package com.alsavia.aspire_entrance.Model;

public class Pq_Sub_Questions_Response {
}
