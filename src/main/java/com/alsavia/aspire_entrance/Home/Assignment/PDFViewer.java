/*
 * Shows a PDF stored on the app's server inside a WebView by loading it through an embedded online
 * document viewer. The launching intent supplies the file name and a homework flag that together
 * build the file's address. A WebViewClient keeps the spinner up until a load renders content and
 * then hides one viewer control. FLAG_SECURE keeps the window out of screenshots.
 */
package com.alsavia.aspire_entrance.Home.Assignment;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.alsavia.aspire_entrance.R;

public class PDFViewer extends AppCompatActivity {

    WebView webView;
    ProgressBar progress;
    String file_name,heading;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_pdf_viewer);
        progress = findViewById(R.id.progress);
        progress.setVisibility(View.VISIBLE);

        webView = findViewById(R.id.webView);
        // If the flag is absent it defaults to false, which selects the assignment folder rather
        // than the homework folder.
        boolean isHW = getIntent().getBooleanExtra("isHW",false);
        file_name = getIntent().getStringExtra("file_name");
        heading = getIntent().getStringExtra("heading");
        // JavaScript must be on for the embedded viewer and for the javascript: URL run in
        // onPageFinished.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE );

        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url)  {
                super.onPageFinished(view, url);
                // A finished load with zero content height counts as a blank render and is
                // reloaded. The spinner stays until a load has content.
                if(view.getContentHeight() > 0) {
                    progress.setVisibility(View.GONE);
                    // Hide the viewer's pop-out button
                    webView.loadUrl("javascript:(function() { " +
                            "document.getElementsByClassName('ndfHFb-c4YZDc-GSQQnc-LgbsSe ndfHFb-c4YZDc-to915-LgbsSe VIpgJd-TzA9Ye-eEGnhe ndfHFb-c4YZDc-LgbsSe')[0].style.display='none'; })()");
                    webView.setVisibility(View.VISIBLE);
                }
                else {
                    view.reload();
                }

              }
        });



        // With no file_name extra, nothing is loaded and the spinner stays visible.
        if (file_name != null) {

            // Only spaces are percent-encoded. For example, "unit 1 test.pdf" becomes
            // "unit%201%20test.pdf", and all other characters pass through as they are.
            String fileUrl = "https://learning-host.example/entrance/uploads/" + (isHW ? "homework/" : "assignment/") + file_name.replaceAll(" ", "%20");


            // The file address goes in the url query parameter. The fragment asks the viewer to
            // hide its toolbar, navigation panes and scroll bar.
            String url = "https://docs.google.com/gview?embedded=true&url=" + fileUrl + "#toolbar=0&navpanes=0&scrollbar=0";
            webView.loadUrl(url);
        }

    }


    /**
     * Layout click handler that closes the viewer.
     */
    public void onClickSubjects_3(View view) {
        finish();
    }
}
