/*
 * Lists the user's notifications in a vertical RecyclerView, fetches them through
 * NotificationPresenter, and reloads when a local broadcast announces a new notification. The
 * adapter starts with an empty list and gets the server list on success; a missing list or a
 * failed request closes this screen and opens an error screen instead. Opening the screen sets the
 * count in the notif preferences to zero; NotificationDetails lowers that same counter.
 */
package com.alsavia.aspire_entrance.Home.Notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.alsavia.aspire_entrance.ConnectionFail;
import com.alsavia.aspire_entrance.FCM.PscFirebaseMessagingService;
import com.alsavia.aspire_entrance.Model.NotificationModel;
import com.alsavia.aspire_entrance.Model.NotificationResponse;
import com.alsavia.aspire_entrance.PageNotFound;
import com.alsavia.aspire_entrance.R;

import java.util.ArrayList;
import java.util.List;

public class Notifications extends AppCompatActivity implements NotificationPresenter.NotificationInterface{
    CircularProgressBar circularProgressBar;
    NotificationPresenter presenter;
    NotificationsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifications);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        circularProgressBar = findViewById(R.id.circularProgressBar);
        RecyclerView notifRV = findViewById(R.id.notifRV);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        notifRV.setLayoutManager(layoutManager);
        // Starts with an empty list so the RecyclerView has an adapter before any data arrives;
        // resetData swaps in the fetched list.
        List<NotificationModel> list = new ArrayList<>();
        adapter = new NotificationsAdapter(this, list);
        notifRV.setAdapter(adapter);
        presenter = new NotificationPresenter();
        // The fetch runs asynchronously, so the count reset below runs before any result comes
        // back.
        loadData();

        SharedPreferences notif = getSharedPreferences("notif", MODE_PRIVATE);
        SharedPreferences.Editor editor=notif.edit();
        // Zeroes the stored unread counter as soon as the list is opened, whatever the fetch
        // returns.
        editor.putInt("count", 0);
        editor.apply();
    }

    public void onClickHome(View view) {
        finish();
    }

    private void loadData(){
        circularProgressBar.setVisibility(View.VISIBLE);
        SharedPreferences pref = getSharedPreferences("user_and_institute_id", MODE_PRIVATE);
        // Both ids default to 0 when they were never saved, and the request is still sent with
        // those zeros.
        int userId = pref.getInt("user_id", 0);
        int instituteId = pref.getInt("institute_id", 0);
        presenter.getNotifications(this, userId, instituteId);
    }

    /// Broad cast receiver for receiving notification broadcast
    private BroadcastReceiver mHandleMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reloads only when the type extra equals TYPE_NOTIFICATION; intents without the
            // extra, or with any other type, are ignored.
            if (intent.hasExtra("type")){
                int type = intent.getIntExtra("type", 0);
                if (type == PscFirebaseMessagingService.TYPE_NOTIFICATION) loadData();
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // The receiver is registered only between onResume and onPause, so broadcasts sent while
        // this screen is paused are not received and trigger no reload.
        registerBroadcastReceiver();
    }

    @Override
    public void onPause() {
        super.onPause();
        unRegisterBroadcastReceiver();
    }

    public void registerBroadcastReceiver(){
        // Listens for the task action through LocalBroadcastManager, which delivers only
        // broadcasts sent inside this app's process.
        IntentFilter filter= new IntentFilter("task");
        LocalBroadcastManager.getInstance(this).registerReceiver(mHandleMessageReceiver, filter);
    }
    public void unRegisterBroadcastReceiver(){
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mHandleMessageReceiver);
    }

    @Override
    public void onNotificationSuccess(NotificationResponse notificationResponse) {
        circularProgressBar.setVisibility(View.GONE);
        // A successful status with a null list goes to PageNotFound rather than showing an empty
        // list.
        if (notificationResponse!=null && notificationResponse.getNotificationModels()!=null) {
            adapter.resetData(notificationResponse.getNotificationModels());
        }
        else {
            // finish() comes before the error screen starts, so pressing back there does not
            // return to this list.
            finish();
            startActivity(new Intent(this, PageNotFound.class));
        }
    }

    @Override
    public void onNotificationFailure(String message) {
        circularProgressBar.setVisibility(View.GONE);
        // Any failure, whether server-side or a lost connection, leads to the same ConnectionFail
        // screen; the message text is not used.
        finish();
        startActivity(new Intent(this, ConnectionFail.class));
    }
}
