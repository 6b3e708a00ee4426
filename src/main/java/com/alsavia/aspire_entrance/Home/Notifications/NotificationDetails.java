/*
 * Shows one notification's title, message and optional image, and lowers the unread count stored
 * under count in the notif preferences each time it opens.
 */
package com.alsavia.aspire_entrance.Home.Notifications;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alsavia.aspire_entrance.Model.NotificationModel;
import com.alsavia.aspire_entrance.R;
import com.squareup.picasso.Picasso;

public class NotificationDetails extends AppCompatActivity {
    NotificationModel notification;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_details);
        SharedPreferences sp = getSharedPreferences("notif", MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        int count = sp.getInt("count", 0);
        // Decrements by one but never below zero: 3 becomes 2, 0 stays 0.
        count = count>0?--count:0;
        editor.putInt("count", count);
        editor.apply();

        // The caller must put a Serializable NotificationModel under notification; the adapter
        // sends it along with the image folder URL.
        notification = (NotificationModel) getIntent().getSerializableExtra("notification");

        ((TextView)findViewById(R.id.titleTV)).setText(notification.getTitle());
        ((TextView)findViewById(R.id.detailsTV)).setText(notification.getMessage());

        String url = getIntent().getStringExtra("url");
        ImageView imgV = findViewById(R.id.imageNews);
        // url is the folder prefix from the adapter and the image name is appended to it; with no
        // image nothing is loaded.
        if (notification.getImage()!=null) Picasso.get().load(url+notification.getImage()).into(imgV);
    }
    public void onClickHome(View view) {
        finish();
    }
}
