/*
 * Hosts one class listing screen. The "type" extra picks both the title text and which list
 * fragment fills the frame, and the stored user and course ids travel to that fragment as
 * arguments. onCreate reads the intent extras and shared preferences, then styles and secures the
 * window. It calls loadFragment last, after subId is set, because loadFragment reads that field
 * rather than a parameter. The list itself, its loading and its error handling live in the
 * fragment.
 */
package com.alsavia.aspire_entrance.Home.Class;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.alsavia.aspire_entrance.R;

public class Class extends AppCompatActivity {

    /**
     * Values of the "type" intent extra. Each one picks a title in onCreate and a fragment in
     * loadFragment, and it is passed on to the fragment in its arguments.
     */
    public static final int TYPE_VIDEO = 1;
    public static final int TYPE_SCHEDULED = 2;
    public static final int TYPE_SPECIAL = 13;
    public static final int TYPE_TODAY = 44;
    public static final int TYPE_PUBLIC= 15;
    public static final int TYPE_PRIVATE= 16;

    int type, subId;
    LinearLayout videoClass,scheduled;
    TextView videoClassTV, scheduledTV;
    private View videoUnderLine, scheduledUnderLine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class);

        // A missing "type" extra falls back to TYPE_SCHEDULED, and a missing "sub_id" falls back
        // to 0.
        type = getIntent().getIntExtra("type",TYPE_SCHEDULED);
        subId = getIntent().getIntExtra("sub_id",0);

        TextView titleTV = findViewById(R.id.titleTV);
        switch (type){
            case TYPE_TODAY: titleTV.setText(getResources().getString(R.string.today_class)); break;
            case TYPE_VIDEO: titleTV.setText(getResources().getString(R.string.videoClass)); break;
            case TYPE_PRIVATE: titleTV.setText(getResources().getString(R.string.private_class)); break;
            case TYPE_PUBLIC: titleTV.setText(getResources().getString(R.string.public_videos)); break;
            case TYPE_SPECIAL: titleTV.setText(getResources().getString(R.string.special_class)); break;
            case TYPE_SCHEDULED: titleTV.setText(getResources().getString(R.string.scheduled_class)); break;
            default: titleTV.setText(getResources().getString(0)); break;
        }

        // The status bar colour needs API 21 and dark status bar icons need API 23, so each call
        // has its own version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Set the status bar color here...
            getWindow().setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.v_light_blue));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                View view = getWindow().getDecorView();
                view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
        // FLAG_SECURE makes the system block screenshots of this window and blank it in the recent
        // apps view.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // 0 is the default when no id has been stored yet.
        SharedPreferences USER_AND_INSTITUTE_ID_SP = getSharedPreferences("user_and_institute_id", MODE_PRIVATE);
        int userId = USER_AND_INSTITUTE_ID_SP.getInt("user_id",0);
        int instituteId = USER_AND_INSTITUTE_ID_SP.getInt("institute_id",0);

        videoClassTV = findViewById(R.id.videoClassTV);
        scheduledTV = findViewById(R.id.scheduledTV);

        videoClass = findViewById(R.id.videoClass);
        scheduled = findViewById(R.id.scheduled);

        videoUnderLine = findViewById(R.id.videoUnderLine);
        scheduledUnderLine = findViewById(R.id.scheduledUnderLine);


        // The course id is kept in a different preferences file from the user id.
        SharedPreferences LAKSYA_SP = getSharedPreferences("laksya_course_id", MODE_PRIVATE);
        int courseId = LAKSYA_SP.getInt("course_id",0);

        loadFragment(type, userId, courseId);
    }

    /**
     * The institute's own classes (scheduled, special, today's, private) show in ScheduledFragment,
     * video classes and public videos in VideoClassFragment. Any other type throws
     * IllegalStateException.
     */
    private void loadFragment(int type, int userId,  int courseId) {

        Fragment fragment = null;
        switch (type) {
            case TYPE_SCHEDULED:
            case TYPE_SPECIAL:
            case TYPE_TODAY:
            case TYPE_PRIVATE:
                fragment = new ScheduledFragment();
                break;
            case TYPE_VIDEO:
            case TYPE_PUBLIC:
                fragment = new VideoClassFragment();
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + type);
        }
        // These keys must match what the fragments read: "userId" is camel case while the others
        // use underscores. subId is the field set in onCreate, not a parameter.
        Bundle bundle = new Bundle();
        bundle.putInt("userId", userId);
        bundle.putInt("course_id", courseId);
        bundle.putInt("sub_id", subId);
        bundle.putInt("type", type);
        fragment.setArguments(bundle);

        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // replace drops any fragment already in frameLayout. The transaction is not added to the
        // back stack, so Back leaves the activity instead of undoing it. commit runs it later on
        // the main thread.
        fragmentTransaction.replace(R.id.frameLayout, fragment);
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        fragmentTransaction.commit();
    }

    /**
     * Closes this screen. The public (View) signature lets a layout bind it by name as a click
     * handler.
     */
    public void onClickHome(View view) {
        finish();
    }
}
