/*
 * Registration screen that collects a name and, optionally, an institute (referral) id, then sends
 * them through RegisterPresenter. The activity is the presenter's listener, so the network reply
 * comes back as onRegisterSuccess or onRegisterFailure. On success it saves the institute id and
 * the returned token in the "user_and_institute_id" preferences and opens Home. When
 * Constants.INSTITUTE_ID is non-zero, the referral field is prefilled with that id and hidden, so
 * the user only types a name.
 */
package com.alsavia.aspire_entrance.Details;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.alsavia.aspire_entrance.AppUtils.Constants;
import com.alsavia.aspire_entrance.Home.Home;
import com.alsavia.aspire_entrance.R;

public class Details extends AppCompatActivity implements RegisterPresenter.RegisterInterface {

    EditText uName, referral;
    String name,pincode;
    int id,institute_id;
    RegisterPresenter registerPresenter;
    String referral_id;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);

        registerPresenter=new RegisterPresenter();
        uName=findViewById(R.id.name);
        referral=findViewById(R.id.referral);
        name=uName.getText().toString();
        // The user id arrives from the launching intent; it is 0 when the extra is missing.
        id=getIntent().getIntExtra("id",0);

        // FLAG_SECURE blocks screenshots and blanks this window in the recent-apps view.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        if(Constants.INSTITUTE_ID != 0){
            institute_id = Constants.INSTITUTE_ID;
            referral.setText(String.valueOf(Constants.INSTITUTE_ID));
            referral.setVisibility(View.GONE);
            findViewById(R.id.referralLabel).setVisibility(View.GONE);
        }else{
            institute_id = 0;
        }
    }

    public void onClickHome(View view) {
        // A referral that does not parse as an integer is silently ignored, and institute_id keeps
        // its earlier value. For example, "abc" leaves it at 42 when INSTITUTE_ID is 42.
        if(referral.getText().length()>0){
            try{
                institute_id=Integer.parseInt(referral.getText().toString());
            }catch (NumberFormatException ne){
            }
        }
        if(uName.getText().length()>0){
            // Registration needs only a non-empty name. Latitude, longitude and address go out as
            // empty strings.
            registerPresenter.register(this,id,uName.getText().toString(),"","",pincode,"",institute_id);
        }else{
            Toast.makeText(this, "Enter your name", Toast.LENGTH_SHORT).show();
        }

    }


    @Override
    public void onRegisterSuccess(String token) {
        // These are the same preferences file and key that the messaging service reads
        // institute_id from before it shows a notification.
        SharedPreferences preferences = getSharedPreferences("user_and_institute_id", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("institute_id", institute_id);
        editor.putString("token", token);
        editor.apply();

        // Home receives both the institute id and the user id that came into this screen.
        Intent intent = new Intent(this,Home.class);
        intent.putExtra("institute_id",institute_id);
        intent.putExtra("id",id);
        startActivity(intent);
    }

    @Override
    public void onRegisterFailure(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
