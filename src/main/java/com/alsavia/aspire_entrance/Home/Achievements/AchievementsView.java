/*
 * Shows the detail screen for one achievement, built entirely from string extras put on the
 * launching Intent: name, rank, exam and image file name. The only remote access is Picasso
 * loading the picture. The window is marked secure, and the back handler simply finishes the
 * activity.
 */
package com.alsavia.aspire_entrance.Home.Achievements;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.alsavia.aspire_entrance.AppUtils.BaseActivity;
import com.alsavia.aspire_entrance.R;
import com.squareup.picasso.Picasso;

public class AchievementsView extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_achievements_view);

        String name = getIntent().getStringExtra("name");
        String rank = getIntent().getStringExtra("rank");
        String image = getIntent().getStringExtra("image");
        String exam = getIntent().getStringExtra("exam");
        getIntent().getIntExtra("id",0);

        TextView nameTV = findViewById(R.id.name);
        TextView examTV = findViewById(R.id.exam);
        TextView rankTV = findViewById(R.id.rank);
        ImageView imageIV = findViewById(R.id.image);

        nameTV.setText(name);
        // A missing extra yields null, which string concatenation renders as the text "null".
        examTV.setText("Exam Name: " + exam);
        rankTV.setText("Rank: " + rank);
        // FLAG_SECURE blocks screenshots and blanks the window in the recent-apps preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // The image extra is a bare file name appended to the achievements crop folder, the same
        // prefix the list rows use.
        Picasso.get().load("https://learning.example/entrance/uploads/achievements/crop/" + image).into(imageIV);

    }

    /**
     * The public View-taking signature lets this serve as a click handler; finishing returns to
     * the screen that launched it.
     */
    public void onClickBack(View view) {
        finish();
    }
}
