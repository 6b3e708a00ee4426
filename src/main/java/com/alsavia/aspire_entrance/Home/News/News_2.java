/*
 * Shows one news item or one course from intent extras: the title as text, the description in a
 * MathView, and an image from a remote upload folder chosen by the isCourse flag. Course mode also
 * hides the author and header views.
 */
package com.alsavia.aspire_entrance.Home.News;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alsavia.aspire_entrance.R;
import com.squareup.picasso.Picasso;

import katex.hourglass.in.mathlib.MathView;

public class News_2 extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_2);
        String title = getIntent().getStringExtra("title");
        String description = getIntent().getStringExtra("description");
        String image = getIntent().getStringExtra("image");
        String author = getIntent().getStringExtra("author");
        // Defaults to false, so an intent without this extra is shown as a news item with its
        // author.
        boolean isCourse = getIntent().getBooleanExtra("isCourse", false);

        TextView header = findViewById(R.id.header);
        TextView titleTV = findViewById(R.id.title);
        MathView descTV = findViewById(R.id.description);
        TextView authorTV = findViewById(R.id.author);
        ImageView imageView = findViewById(R.id.image);

        titleTV.setText(title);
        // The description goes to a MathView, so it can hold formula markup as well as plain text.
        descTV.setDisplayText(description);
        if (!isCourse) authorTV.setText(author);
        else {
            authorTV.setVisibility(View.GONE);
            header.setVisibility(View.GONE);
        }
        // FLAG_SECURE blocks screenshots and screen recording of this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // The image extra is a file name appended to the course crop folder or the news folder.
        String url = "https://learning-site.example/entrance/" + (isCourse ? "uploads/course/crop/" : "uploads/news/") + image;
        Picasso.get().load(url).into(imageView);
    }
    /**
     * The public signature with a View parameter matches the android:onClick convention; it closes
     * this screen to go back.
     */
    public void onClickHome(View view) {
        finish();
    }
}
