package com.alsavia.aspire_entrance.Model;

// A row of TodayExamResponse, which nothing in the app requests yet: no member is read.
public class TodayExamResult {
}
