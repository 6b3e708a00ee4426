/*
 * Dialog that shows the institute number passed in and closes when its OK button is tapped.
 */
package com.alsavia.aspire_entrance.Payment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alsavia.aspire_entrance.R;

/**
 * Tells an unpaid user that the content needs payment and shows the institute number to call.
 */
public class PaymentAlert extends Dialog {
    private final String instiNumber;

    public PaymentAlert(@NonNull Context context, String instiNumber) {
        super(context);
        // Kept until onCreate, because the layout's views exist only after setContentView.
        this.instiNumber = instiNumber;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the findViewById calls below, or they return null and the casts fail.
        setContentView(R.layout.payment_alert);

        ((TextView) findViewById(R.id.number)).setText(instiNumber);
        ((Button) findViewById(R.id.okBtn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
