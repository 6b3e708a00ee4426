/*
 * Help screen that loads a fixed web page into a WebView with JavaScript and built-in zoom
 * enabled, and shows a progress spinner until loading settles. The window is marked secure, so it
 * cannot be captured in screenshots. The Home button just finishes the activity, which returns to
 * whatever screen is underneath.
 */
package com.alsavia.aspire_entrance.Help;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.alsavia.aspire_entrance.R;

public class Help extends AppCompatActivity {

    WebView webView;
    ProgressBar progress;
    /**
     * This is set by the one automatic reload and never reset. After that, any later empty load
     * hides the spinner instead of reloading again.
     */
    boolean reloaded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);

        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        progress = findViewById(R.id.progress);
        progress.setVisibility(View.VISIBLE);

        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.setWebViewClient(new WebViewClient(){

            @Override
            public void onPageFinished(WebView view, String url) {
                // A page that finishes with no content height is reloaded once. The spinner stays
                // until some content appears or the reload has finished too.
                if(view.getContentHeight() > 0 || reloaded){
                    progress.setVisibility(View.GONE);
                }else{
                    reloaded = true;
                    view.reload();
                }
            }
        });
        webView.loadUrl("https://appvendor.example/help");
    }

    public void onClickHome(View view) {
        finish();
    }
}
