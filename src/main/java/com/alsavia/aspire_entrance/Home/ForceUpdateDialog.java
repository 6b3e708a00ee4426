/*
 * Blocking dialog built on the force_update layout. Back press and outside taps are disabled, so
 * OK is the only way out, and OK also finishes the activity passed in.
 */
package com.alsavia.aspire_entrance.Home;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alsavia.aspire_entrance.R;

/**
 * Shown when the server reports a newer app version. It cannot be cancelled; OK closes the
 * host activity.
 */
public class ForceUpdateDialog extends Dialog {
    Activity activity;

    public ForceUpdateDialog(Activity activity) {
        super(activity);
        this.activity=activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.force_update);
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        TextView okBtn=findViewById(R.id.okBtn);
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before the activity finishes so the dialog window does not outlive its
                // host.
                dismiss();
                activity.finish();
            }
        });
    }
}
