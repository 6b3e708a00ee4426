/*
 * Decides whether a paid feature may open, from the payment status stored in the
 * user_and_institute_id preferences; it either lets the caller continue or shows the payment
 * prompt.
 */
package com.alsavia.aspire_entrance.AppUtils;

import android.content.Context;
import android.content.SharedPreferences;

import com.alsavia.aspire_entrance.Payment.PaymentAlert;

public class CommonUtils {

    /**
     * Says whether the user may go on, from the payment_status Home last stored: 1 (paid) and
     * 2 (free trial) may. Anyone else gets the PaymentAlert with the institute number, and false.
     */
    public static boolean checkUserExpiry(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("user_and_institute_id", Context.MODE_PRIVATE);
        // A missing key reads as 0, so a user with no stored status is refused and shown the
        // alert.
        int paymentStatus = prefs.getInt("payment_status", 0);
        if (paymentStatus == 1 || paymentStatus == 2) {
            return true;
        }
        new PaymentAlert(context, prefs.getString("insti_number", null)).show();
        return false;
    }
}
