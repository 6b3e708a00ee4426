package com.alsavia.aspire_entrance.Model;

// The reply of an ApiInterface call that nothing in the app makes yet: no member is read.
public class Pq_Districts_Response {
}
