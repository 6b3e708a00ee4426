/*
 * Shows a small dialog that names the number being verified. On confirm, it asks the server
 * through OtpPresenter to deliver the code by phone call, and the result goes to the caller's
 * OtpInterface rather than being handled here.
 */
package com.alsavia.aspire_entrance.Otp;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alsavia.aspire_entrance.R;

public class OTPCallRequestDialog extends Dialog {

    private Context context;
    private String phone, token;

    private OtpPresenter presenter;
    private OtpPresenter.OtpInterface otpInterface;

    /**
     * Only stores the values that onCreate and the confirm click read later; the presenter itself
     * is created in onCreate, not here.
     */
    public OTPCallRequestDialog(@NonNull Context context, String phone, String token, OtpPresenter.OtpInterface otpInterface) {
        super(context);

        this.context = context;
        this.phone = phone;
        this.token = token;
        this.otpInterface = otpInterface;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.call_request_dialog);

        // A new presenter per dialog is enough because OtpPresenter holds no fields and builds a
        // fresh request on each call.
        presenter = new OtpPresenter();

        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        ((TextView) findViewById(R.id.text1)).setText(String.format(context.getResources().getString(R.string.txt_verify_number), phone));

        // The prompt above is built by substituting phone into the txt_verify_number string
        // resource with String.format.
        findViewById(R.id.confirmBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request is queued asynchronously, so dismissing right away is fine. The
                // outcome still reaches otpInterface after the dialog is gone.
                presenter.requestOTPCall(otpInterface, phone, token);
                dismiss();
            }
        });
    }
}
