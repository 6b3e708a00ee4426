/*
 * Shows the terms and privacy page in a WebView inside the help layout, with a spinner until the
 * page has content. The accept and later buttons both open Home without finishing this screen,
 * while the home button finishes it.
 */
package com.alsavia.aspire_entrance.Home.SideMenu;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alsavia.aspire_entrance.Home.Home;
import com.alsavia.aspire_entrance.R;

public class TermsAndPrivacy extends AppCompatActivity {
    WebView webView;
    ProgressBar progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The help layout is reused and its title view is relabelled.
        setContentView(R.layout.activity_help);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        ((TextView)findViewById(R.id.title)).
                setText(getResources().getString(R.string.terms_privacy));
        progress=findViewById(R.id.progress);
        progress.setVisibility(View.VISIBLE);

        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        // The client is set before loadUrl so the very first load already reports to
        // onPageFinished.
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                // A finished load with zero content height triggers a reload, and this repeats
                // until some load reports content; only then is the spinner hidden.
                if (view.getContentHeight() > 0){
                    progress.setVisibility(View.GONE);
                } else{
                    view.reload();
                }
            }
        });
        webView.loadUrl("https://portal.example/privacy.html");
    }

    public void onClickAccept(View view) {
        SharedPreferences preferences= getSharedPreferences("user_and_institute_id",MODE_PRIVATE);
        preferences.getInt("institute_id",0);
        startActivity(new Intent(this, Home.class));
    }

    /**
     * Behaves the same as onClickAccept: both open Home and leave this activity on the back stack.
     */
    public void onClickLater(View view) {
        SharedPreferences preferences= getSharedPreferences("user_and_institute_id",MODE_PRIVATE);
        preferences.getInt("institute_id",0);
        startActivity(new Intent(this, Home.class));
    }

    public void onClickHome(View view) {
        finish();
    }
}
