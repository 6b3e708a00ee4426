/*
 * Shows a capsule's heading and description, taken from the intent extras that Capsule_3_Adapter
 * sets when a row is tapped. FLAG_SECURE is set on the window, which blocks screenshots and screen
 * recording of this screen.
 */
package com.alsavia.aspire_entrance.Home.Capsule;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alsavia.aspire_entrance.R;

public class Capsule_4 extends AppCompatActivity {

    TextView headingTV,descriptionTV;
    String heading,description;
    ImageView image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capsule_4);


        headingTV = findViewById(R.id.heading);
        descriptionTV = findViewById(R.id.description);

        // Both extras come back as null if the launching intent did not set them.
        heading = getIntent().getStringExtra("heading");
        description = getIntent().getStringExtra("description");

        headingTV.setText(heading);
        descriptionTV.setText(description);
        //screenshot disable
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

    }

    /**
     * Finishing returns to the capsule list that opened this screen.
     */
    public void onClickBack(View view)
    {
        finish();
    }
}
