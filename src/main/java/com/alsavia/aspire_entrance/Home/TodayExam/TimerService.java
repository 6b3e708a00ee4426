/*
 * A started foreground service runs one countdown for the "duration" extra, in milliseconds, from
 * its start intent. Each second it broadcasts the remaining time and the total under action
 * COUNTDOWN_BR. At the end it sets TodayExamPage.timerFinishedInBg and sends a countdown of 0.
 * Start commands that arrive while a timer exists are ignored, and destroying the service cancels
 * the timer.
 */
package com.alsavia.aspire_entrance.Home.TodayExam;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.IBinder;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.alsavia.aspire_entrance.R;

public class TimerService extends Service {
    /**
     * One intent is reused for every broadcast, so each send overwrites the extras from the
     * previous one.
     */
    Intent broadcastIntent= new Intent(COUNTDOWN_BR);
    CountDownTimer countDownTimer = null;
    public static final String COUNTDOWN_BR = "com.alsavia.myinstituter.countdown_br";
    public static final String CHANNEL_ID = "ForegroundServiceChannel";

    long duration;

    public TimerService() {
    }

    /**
     * The system creates services through the no-argument constructor; in the lifecycle shown,
     * duration is taken from the start intent.
     */
    public TimerService(int duration) {
        this.duration = duration;
    }

    @Override
    public void onCreate() {
        super.onCreate();

    }

    @Override
    public void onDestroy() {
        if(countDownTimer != null){countDownTimer.cancel();}
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // countDownTimer is never set back to null, so after the countdown finishes, further start
        // commands are ignored until the service is destroyed and created again.
        if(countDownTimer == null) {
            // A sticky restart delivers a null intent
            if (intent != null && intent.hasExtra("duration")) {
                createNotificationChannel();

                Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                        .setContentTitle("Ongoing Exam")
                        .setContentText("Continue")
                        .setSmallIcon(R.drawable.applogo_36)
                        .build();

                // Promotes the service to the foreground with notification id 1 before the
                // countdown begins.
                startForeground(1, notification);
                duration = intent.getLongExtra("duration", 0);

                // Ticks every 1000 ms. For example, a duration of 5000 gives ticks near 5000,
                // 4000, 3000, 2000 and 1000 remaining, then onFinish.
                countDownTimer = new CountDownTimer(duration, 1000) {

                    public void onTick(long millisUntilFinished) {
                        broadcastIntent.putExtra("countdown", millisUntilFinished);
                        broadcastIntent.putExtra("duration", duration);
                        sendBroadcast(broadcastIntent);
                    }

                    public void onFinish() {
                        broadcastIntent.putExtra("countdown", 0);
                        broadcastIntent.putExtra("duration", duration);
                        // The static flag is set before the broadcast, so a receiver that checks
                        // it on the final broadcast already sees true.
                        TodayExamPage.timerFinishedInBg = true;
                        sendBroadcast(broadcastIntent);
                    }
                };
                countDownTimer.start();
            }
        }
        return START_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void createNotificationChannel() {
        // Notification channels exist only from API 26. Creating a channel whose id already exists
        // adds no second channel, so repeated calls are harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel serviceChannel = new NotificationChannel(
                    CHANNEL_ID,
                    "Foreground Service Channel",
                    NotificationManager.IMPORTANCE_DEFAULT
            );
            NotificationManager manager = getSystemService(NotificationManager.class);
            if(manager != null){
                manager.createNotificationChannel(serviceChannel);
            }
        }
    }
}
