/*
 * Shows a modal notice that back presses and outside taps cannot close. Its OK button is the only
 * way out: it dismisses the dialog and finishes the activity that owns it.
 */
package com.alsavia.aspire_entrance.Home;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alsavia.aspire_entrance.R;

public class ExpiredUserDialog extends Dialog {
    Activity activity;

    public ExpiredUserDialog(Activity activity) {
        super(activity);
        this.activity=activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.expired_user);
        // Both calls are needed: this one ignores outside touches, and setCancelable(false) also
        // ignores the back key.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        TextView okBtn=findViewById(R.id.okBtn);
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before finishing keeps the dialog window from outliving its activity.
                dismiss();
                activity.finish();
            }
        });
    }
}
