/*
 * Shows a document file in a WebView by loading it through the Google Docs viewer. The file name
 * and two flags come from the Intent, and the flags pick the upload folder. The page callback
 * hides the spinner only after the viewer has rendered content.
 */
package com.alsavia.aspire_entrance.Home.Subjects;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.alsavia.aspire_entrance.R;

public class Subjects_4 extends AppCompatActivity {
    String file_name,heading;
    ProgressBar progress;
    WebView webView;
    boolean isModelExam;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subjects_4);

        progress=findViewById(R.id.progress);
        progress.setVisibility(View.VISIBLE);

        webView=findViewById(R.id.webView);
        // is_study and isModelExam both default to false, which selects the notes folder.
        boolean is_study=getIntent().getBooleanExtra("is_study",false);
        file_name=getIntent().getStringExtra("file_name");
        heading=getIntent().getStringExtra("heading");
        isModelExam=getIntent().getBooleanExtra("isModelExam",false);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                // A content height of zero is treated as a blank viewer page and triggers a
                // reload, so the spinner stays visible across repeated reloads until content
                // appears.
                if (view.getContentHeight() > 0){
                    progress.setVisibility(View.GONE);
                }else {
                    view.reload();
                }
            }
        });
        // Folder choice: is_study and isModelExam both true gives model_exam/, is_study alone
        // gives study_materials/, and is_study false gives institutes/notes/ whatever isModelExam
        // is.
        String url="https://uploads-host.example/entrance/uploads/"+ (is_study?(isModelExam?"model_exam/":"study_materials/"):"institutes/notes/")+file_name;
        Log.e("url--------",url);
        // Uri.encode escapes the inner URL, so its slashes and other reserved characters reach the
        // viewer as a single url parameter.
        webView.loadUrl("https://docs.google.com/gview?embedded=true&url="+Uri.encode(url));
    }

    public void onClickSubjects_3(View view) {
        finish();
    }
}
