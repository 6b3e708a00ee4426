/*
 * Displays the user's profile from Intent extras: name, phone, email, address and profile image
 * file name. The phone value fills both phone fields. The user and institute ids stored in the
 * "user_and_institute_id" preferences are read only to be logged. On Lollipop and later the status
 * bar is tinted, and the window is marked secure so it cannot be captured.
 */
package com.alsavia.aspire_entrance.Home;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.alsavia.aspire_entrance.R;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

public class Profile extends AppCompatActivity {

    String user_name,phone,email,address,prof_image;
    CircleImageView prof_circleImageView;
    TextView user_nameTV,phoneTV,phone2TV,emailTV,addressTV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        user_name=getIntent().getStringExtra("user_name");
        phone=getIntent().getStringExtra("phone");
        email=getIntent().getStringExtra("email");
        address=getIntent().getStringExtra("address");
        prof_image=getIntent().getStringExtra("prof_image");

        user_nameTV=findViewById(R.id.user_name);
        phoneTV=findViewById(R.id.phone);
        phone2TV=findViewById(R.id.phone2);
        emailTV=findViewById(R.id.email);
        addressTV=findViewById(R.id.address);
        prof_circleImageView=findViewById(R.id.prof_image);

        // Zero is the fallback for each id when the key has never been stored.
        SharedPreferences sharedPrefs = getSharedPreferences("user_and_institute_id", MODE_PRIVATE);
        int userId=sharedPrefs.getInt("user_id",0);
        int instituteId=sharedPrefs.getInt("institute_id",0);
        Log.e("TAG", "onCreate: shared in profile: "+userId+"  institute_id: "+instituteId);


        // setStatusBarColor exists only from API 21, hence the guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.status_bar));
            View decor = getWindow().getDecorView();
            decor.getSystemUiVisibility();
        }
        user_nameTV.setText(user_name);
        // Both phone views show the same extra; there is no second phone value.
        phone2TV.setText(phone);
        phoneTV.setText(phone);
        emailTV.setText(email);
        addressTV.setText(address);
        // The image extra is a file name appended to the student registration uploads folder; if
        // it is missing, "null" is appended instead.
        Picasso.get().load("https://learning.example/entrance/uploads/student_reg/"+prof_image).into(prof_circleImageView);
        // FLAG_SECURE blocks screenshots and blanks the window in the recent-apps preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
    }

    /**
     * The public View-taking signature lets this serve as a click handler; finishing returns to
     * the launching screen.
     */
    public void onClickHome(View view) {
        finish();
    }
}
