/*
 * Collects a phone number and starts the OTP login. A valid number first requests a token through
 * LoginPresenter; once the token arrives, the login request is sent and the Otp screen opens with
 * the phone and token. The activity implements the presenter's callbacks and shows a toast for
 * each outcome, with fixed texts rather than the messages it is passed. It also shows an
 * ExpiredUserDialog on open when the launching intent asks for one.
 */
package com.alsavia.aspire_entrance.Login;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.alsavia.aspire_entrance.Home.ExpiredUserDialog;
import com.alsavia.aspire_entrance.Home.Home;
import com.alsavia.aspire_entrance.Otp.Otp;
import com.alsavia.aspire_entrance.R;

public class Login extends AppCompatActivity implements LoginPresenter.LoginInterface {

    EditText mobile;
    LoginPresenter loginPresenter;
    /**
     * Kept from the click so that onTokenSuccess sends and forwards the same number that got the
     * token.
     */
    String phone;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        mobile = findViewById(R.id.mobile);
        mobile.setInputType(InputType.TYPE_NUMBER_FLAG_SIGNED|InputType.TYPE_CLASS_NUMBER);
        // The dialog is shown only when the extra is present and true.
        if (getIntent().hasExtra("isExpiredUser") && getIntent().getBooleanExtra("isExpiredUser", false)) {
            new ExpiredUserDialog(this).show();
        }
        // Created but never attached to the input field
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    String mobileNumber = mobile.getText().toString().trim();
        // Setting the text here fires the watcher again; the second pass sees the +91 prefix and
        // stops, so the prefix is added only once.
        if (mobileNumber.equalsIgnoreCase("+91")) {
            mobile.setText("");
        } else if (!mobileNumber.startsWith("+91") && mobileNumber.length() > 0) {
            mobile.setText("+91" + charSequence.toString());
            // Moves the cursor to the end, after setText has put the prefixed text in place.
            Selection.setSelection(mobile.getText(), mobile.getText().length());
        }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        loginPresenter = new LoginPresenter();
    }

    public void onClickLogin(View v)
    {
        phone = mobile.getText().toString();
        // Only an exact length of 10 is accepted, with no digit check; a number typed with the +91
        // prefix has 13 characters and is rejected.
        if(phone.length()==10)
            loginPresenter.generateToken(this,phone);
        else
        {
            Toast.makeText(this,"Invalid Phone Number",Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onLoginSuccess() {
        Toast.makeText(this,"Otp Sent",Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLoginFailure(String message) {
        Toast.makeText(this,"Connection failed",Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTokenSuccess(boolean status,String token) {
        if(status) {
            // The login request is sent without waiting for its reply; Otp opens at once, and the
            // login callbacks arrive after this activity has finished.
            loginPresenter.login(this,phone,token);
            Intent intent = new Intent(Login.this, Otp.class);
            intent.putExtra("phone", phone);
            intent.putExtra("token", token);
            // finish only schedules the teardown, so startActivity on the next line still runs
            // from this activity.
            finish();
            startActivity(intent);
        }
        else
        {
            // A false status ends in the failure toast; the empty message is not shown.
            onTokenFailure("");
        }
    }

    @Override
    public void onTokenFailure(String message) {
        Toast.makeText(this,"An Error Occurred...",Toast.LENGTH_SHORT).show();
    }

    /**
     * Goes to Home when a user id is stored and returns false in every case.
     */
    private boolean first_time_check() {
        SharedPreferences sharedPreferences = getSharedPreferences("user_and_institute_id", Context.MODE_PRIVATE);
        int id = sharedPreferences.getInt("user_id",0);
        if (id != 0) {
            Intent intent = new Intent(Login.this, Home.class);
            finish();
            startActivity(intent);
        }
        return false;
    }
}
