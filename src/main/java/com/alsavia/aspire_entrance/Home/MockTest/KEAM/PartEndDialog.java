/*
 * Dialog with two buttons. Each dismisses the dialog and then reports the choice to a
 * PartEndListener: onClickNext to go on, onClickFinish to end. The dialog keeps no state beyond
 * the listener.
 */
package com.alsavia.aspire_entrance.Home.MockTest.KEAM;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.alsavia.aspire_entrance.R;

/**
 * Shown at the end of KEAM Part 1: go on to Part 2, or submit the exam with Part 1 only.
 */
public class PartEndDialog extends Dialog {
    PartEndListener listener;

    public PartEndDialog(Context context, PartEndListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cancelling is left enabled, so back or an outside tap closes the dialog without calling
        // either listener method.
        setContentView(R.layout.dialog_part_end);

        Button nextBtn = findViewById(R.id.nextBtn);
        Button finishBtn = findViewById(R.id.finishBtn);
        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed first, so the listener can open other screens or dialogs without this
                // one staying on top.
                dismiss();
                listener.onClickNext();
            }
        });
        finishBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onClickFinish();
            }
        });
    }

    public interface PartEndListener {
        void onClickNext();

        void onClickFinish();
    }
}
