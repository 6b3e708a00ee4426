package com.alsavia.aspire_entrance.Model;

// A part of MyInstiResponse, which nothing in the app requests yet: no member is read.
public class MyInsti_News {
}
