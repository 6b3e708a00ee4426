/*
 * Plays one video in a chromeless YouTube player and draws its own controls: a play/pause button,
 * a seek bar, ten-second skips and elapsed/total time labels. onCreate reads the item's details
 * from the launching intent, pulls the video id out of the URL into the static VIDEO_ID, and
 * starts player initialisation only when a stored key exists. onInitializationSuccess then wires
 * the listeners, cues the video and stores the player in myYouTubePlayer, which the other handlers
 * check before use. A CountDownTimer, restarted on play and on user seeks, moves the seek bar once
 * a second while playback runs, and a pause, stop, end or error cancels it. Resume and pause
 * report the viewing status to the presenter and toggle the microphone mute.
 */
package com.alsavia.aspire_entrance.Home.Videos;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.format.DateUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.alsavia.aspire_entrance.R;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Videos2 extends YouTubeBaseActivity
        implements YouTubePlayer.OnInitializedListener{
    String heading,description,thumbnail,video_url,endTime;
    int id,sub_id,bmStatus,type;
    SeekBar seekBar;
    YouTubePlayer myYouTubePlayer;
    String video_id;
    /**
     * Null until the first play or seek; setTimer cancels any previous timer before replacing it,
     * so at most one ticks at a time.
     */
    CountDownTimer timer = null;
    TextView headingTV, descriptionTV, durationTV, progressTV, endTimeTV,closeBtn;
    ImageView image1;
    ImageButton playBtn, exitFullScreen;
    /**
     * Drives the portrait play button; cueing and onPaused clear it, and only the portrait branch
     * of onClickPlay sets it true.
     */
    private boolean isPlaying;
    LinearLayout controlLyt, videoEndLyt;
    Videos2_Presenter presenter;
    private int userId;
    private int instituteId;
    /**
     * Static, so it outlives this instance; onCreate overwrites it on each launch and
     * onInitializationSuccess reads it, so with no URL match it becomes null and nothing is cued.
     */
    public static String VIDEO_ID = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videos2);
        // Missing int extras fall back to 0, so a launch without type never shows the end-time
        // row, and a missing upload_time leaves the upload label as laid out.
        id = getIntent().getIntExtra("id",0);
        sub_id = getIntent().getIntExtra("sub_id",0);
        thumbnail = getIntent().getStringExtra("thumbnail");
        video_url = getIntent().getStringExtra("video_url");
        heading = getIntent().getStringExtra("heading");
        description = getIntent().getStringExtra("description");
        bmStatus = getIntent().getIntExtra("bmStatus",0);
        endTime = getIntent().getStringExtra("end_time");
        type = getIntent().getIntExtra("type",0);
        String date_upload = getIntent().getStringExtra("upload_time");

        seekBar = findViewById(R.id.seekBar);
        // Removes the SeekBar's default padding so the track runs edge to edge.
        seekBar.setPadding(0,0,0,0);

        playBtn = findViewById(R.id.playBtn);
        progressTV = findViewById(R.id.progressTV);
        durationTV = findViewById(R.id.durationTV);
        controlLyt = findViewById(R.id.controlLyt);

        presenter = new Videos2_Presenter();

        videoEndLyt = findViewById(R.id.videoEndLyt);
        closeBtn = findViewById(R.id.closeBtn);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing does nothing until onInitializationSuccess has stored the player.
                if(myYouTubePlayer!=null){
                    finish();
                }
            }
        });

        headingTV = findViewById(R.id.text1);
        descriptionTV = findViewById(R.id.description);
        image1 = findViewById(R.id.image1);
        exitFullScreen = findViewById(R.id.exitFullScreen);
        exitFullScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int orientation = Videos2.this.getResources().getConfiguration().orientation;
                // Forces the opposite orientation: landscape becomes sensor portrait, anything
                // else becomes landscape.
                Videos2.this.setRequestedOrientation(orientation == Configuration.ORIENTATION_LANDSCAPE ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                // After 5 seconds the lock goes back to SENSOR, so the forced orientation applies
                // at once and later rotation follows the device again.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Videos2.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                    }
                }, 5000);
            }
        });
        // The lookbehind starts the match just after one of the listed URL markers, such as
        // watch?v=, embed/, youtu.be/ or /v/, or their percent-encoded forms, and the id runs up
        // to the first '#', '&', '?' or newline; for a watch?v=ID&t=5 URL the match is ID.
        Pattern pattern = Pattern.compile("(?<=watch\\?v=|/videos/|embed\\/|youtu.be\\/|\\/v\\/|\\/e\\/|watch\\?v%3D|watch\\?rel=0\\?feature=player_embedded&v=|%2Fvideos%2F|embed%\u200C\u200B2F|youtu.be%2F|%2Fv%2F)[^#\\&\\?\\n]*");
        Matcher matcher = pattern.matcher(video_url);
        // With no match, video_id stays null.
        if (matcher.find()) {
            video_id = matcher.group();
        }

        VIDEO_ID = video_id;

        SharedPreferences sharedPreferences = getSharedPreferences("user_and_institute_id", Context.MODE_PRIVATE);
        // Without the stored key, the player view is never initialised and none of the player
        // callbacks run.
        String y_key = sharedPreferences.getString("y_key", null);
        userId = sharedPreferences.getInt("user_id", 0);
        instituteId = sharedPreferences.getInt("institute_id", 0);

        if (y_key != null) {
            YouTubePlayerView myYouTubePlayerView = findViewById(R.id.youTubeView);
            myYouTubePlayerView.initialize(y_key, Videos2.this);
        }

        headingTV.setText(heading);
        descriptionTV.setText(description);

        // The thumbnail name is appended to a fixed uploads base path.
        Picasso.get()
                .load("https://media-host.example/my/uploads/videos/"+thumbnail)
                .into(image1);

        // The end time is shown only for type 1, and only when end_time is present. A parse failure
        // leaves the text empty.
        if(type==1){
            LinearLayout endTimeLyt = findViewById(R.id.endTimeLyt);
            endTimeTV = findViewById(R.id.endTimeTV);
            endTimeLyt.setVisibility(View.VISIBLE);
            String timeVal="";
            Date timeIn24hr;
            SimpleDateFormat simpleDateFormat24hr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat simpleDateFormat12hr = new SimpleDateFormat("hh:mm:ss a");
            try{
                if(endTime!=null){
                    // A value at 14:05:00 on any day formats as 02:05:00 followed by the default
                    // locale's PM marker.
                    timeIn24hr = simpleDateFormat24hr.parse(endTime);
                    if (timeIn24hr != null) {
                        timeVal = simpleDateFormat12hr.format(timeIn24hr);
                    }
                }
            }catch (ParseException e){

            }
            endTimeTV.setText(timeVal);
        }

        Date uploadTimeIn24hr;
        SimpleDateFormat simpleDateFormat24hr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        if(date_upload!=null){
            try{
                uploadTimeIn24hr = simpleDateFormat24hr.parse(date_upload);
                if (uploadTimeIn24hr != null) {
                    long time = uploadTimeIn24hr.getTime();
                    Date now = new Date();
                    long currentTime = now.getTime();
                    // Shows the upload time as a span relative to now; minResolution 0 allows
                    // spans in seconds, and FORMAT_ABBREV_ALL abbreviates the unit names. A
                    // missing or unparsable value leaves the label untouched.
                    CharSequence ago = DateUtils.getRelativeTimeSpanString(time,currentTime,0L,DateUtils.FORMAT_ABBREV_ALL);
                    TextView uploadTimeTV = findViewById(R.id.uploadTime);
                    uploadTimeTV.setText(ago);
                }
            }catch (ParseException e){

            }
        }

        // FLAG_SECURE blocks screenshots and keeps the window's content out of screen recordings
        // and non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

    }

    /**
     * Sends this video's id, the stored user id and the status to the presenter; onResume passes 1
     * and onPause passes 0.
     */
    private void setVideoViewStatus(int status) {
        presenter.setVideoViewStatus(id, userId, status);
    }

    private YouTubePlayer.PlaybackEventListener playbackEventListener = new YouTubePlayer.PlaybackEventListener() {
        @Override
        public void onPlaying() {
            if (myYouTubePlayer != null) {
                // Max and timer are set again here because the duration read in
                // onInitializationSuccess is taken before playback starts and may be 0; the timer
                // runs for the full length.
                seekBar.setMax(myYouTubePlayer.getDurationMillis());
                setTimer(myYouTubePlayer.getDurationMillis());
            }
        }

        @Override
        public void onPaused() {
            int orientation = getResources().getConfiguration().orientation;
            // Only the landscape overlay switches to the grey play icon; the portrait button keeps
            // whatever icon onClickPlay last set.
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                playBtn.setImageResource(R.drawable.ic_play_arrow_grey_24dp);
            }
            isPlaying = false;
            if (timer != null) {
                timer.cancel();
            }
        }

        @Override
        public void onStopped() {
            if (timer != null) {
                timer.cancel();
            }
        }

        @Override
        public void onBuffering(boolean b) {

        }

        @Override
        public void onSeekTo(int i) {

        }
    };

    private YouTubePlayer.PlayerStateChangeListener playerStateChangeListener = new YouTubePlayer.PlayerStateChangeListener() {
        @Override
        public void onLoading() {

        }

        @Override
        public void onLoaded(String s) {

        }

        @Override
        public void onAdStarted() {

        }

        @Override
        public void onVideoStarted() {

        }

        @Override
        public void onVideoEnded() {
            if (timer != null) {
                timer.cancel();
            }
            // Ending cancels the timer and shows the end overlay, whose close button finishes the
            // activity.
            videoEndLyt.setVisibility(View.VISIBLE);
        }

        @Override
        public void onError(YouTubePlayer.ErrorReason errorReason) {
            if (timer != null) {
                timer.cancel();
            }
        }
    };

    public void onClickHome(View view){
        finish();
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider,
                                        YouTubePlayer youTubePlayer, boolean wasRestored) {

        youTubePlayer.setPlayerStateChangeListener(playerStateChangeListener);
        youTubePlayer.setPlaybackEventListener(playbackEventListener);
        // CHROMELESS hides YouTube's own controls, so this activity's button, seek bar and labels
        // are the only controls.
        youTubePlayer.setPlayerStyle(YouTubePlayer.PlayerStyle.CHROMELESS);

        // A restored player already holds its video, so cueing happens only on a fresh
        // initialisation; cueVideo loads the video without starting it, which is why isPlaying is
        // set to false.
        if (!wasRestored) {
            if(VIDEO_ID!=null){
                if(VIDEO_ID.length()>0){
                    isPlaying = false;
                    youTubePlayer.cueVideo(VIDEO_ID);
                }
            }
        }
        seekBar.setProgress(0);
        int duration = youTubePlayer.getDurationMillis();
        seekBar.setMax(duration);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek the player; setProgress calls from the timer and the skip
                // buttons also reach this callback, but with fromUser false, so they are ignored.
                if(fromUser){
                    if(myYouTubePlayer!=null){
                        // Stops the timer before seeking, then shows the dragged position in
                        // progressTV and restarts the timer with the full duration.
                        if (timer != null) {
                            timer.cancel();
                        }
                        myYouTubePlayer.seekToMillis(progress);
                        progressTV.setVisibility(View.VISIBLE);
                        setProgressTime(progress);
                        setTimer(myYouTubePlayer.getDurationMillis());
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The position label is visible only while a drag is in progress.
                progressTV.setVisibility(View.INVISIBLE);
            }
        });
        // Stored only after the listeners are set; until this line, every null check in the
        // handlers skips its work.
        myYouTubePlayer = youTubePlayer;
        MyCustomFrameLayout youTubeLyt = findViewById(R.id.youTubeLyt);
        // In landscape, a tap on the video shows the controls and pauses; onClickPlay hides them
        // again and resumes.
        youTubeLyt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int orientation = getResources().getConfiguration().orientation;
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    controlLyt.setVisibility(View.VISIBLE);
                    seekBar.setVisibility(View.VISIBLE);
                    exitFullScreen.setVisibility(View.VISIBLE);
                    if (myYouTubePlayer != null) {
                        myYouTubePlayer.pause();
                    }
                }
            }
        });
        seekBar.setMax(myYouTubePlayer.getDurationMillis());
        setDuration();
    }

    /**
     * Moves the thumb and formats the position as hh:mm:ss, using modulo for minutes and seconds;
     * 90,500 ms gives 00:01:30 because partial seconds are truncated.
     */
    private void setProgressTime(int progress) {

        seekBar.setProgress(progress);

        String progressTime = String.format("%02d:%02d:%02d",
                TimeUnit.MILLISECONDS.toHours(progress), //Hour
                TimeUnit.MILLISECONDS.toMinutes(progress) % TimeUnit.HOURS.toMinutes(1), //Minute
                TimeUnit.MILLISECONDS.toSeconds(progress) % TimeUnit.MINUTES.toSeconds(1) //Second
        );

        progressTV.setText(progressTime);
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider,
                                        YouTubeInitializationResult youTubeInitializationResult) {

        // Any initialisation failure only shows a toast; the activity stays open with no player.
        Toast.makeText(Videos2.this, "Failed", Toast.LENGTH_LONG).show();
    }

    /**
     * Replaces any running timer with one lasting milliSec and ticking every second; callers pass
     * the full video length, not the time remaining.
     */
    private void setTimer(int milliSec) {
        if (timer != null) {
            timer.cancel();
        }
        timer = new CountDownTimer(milliSec, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (myYouTubePlayer != null) {
                    // Ticks during a pause change nothing, so the bar moves only during playback.
                    if (myYouTubePlayer.isPlaying()) {
                        seekBar.setProgress(myYouTubePlayer.getCurrentTimeMillis());
                        setDuration();
                    }
                }
            }

            @Override
            public void onFinish() {

            }
        }.start();
    }

    /**
     * Requires myYouTubePlayer to be set, since it is used without a null check.
     */
    private void setDuration() {
        durationTV.setText(getTimeFromMillis(myYouTubePlayer.getDurationMillis()));
    }

    /**
     * Subtracts the whole hours and minutes already counted; 3,725,000 ms gives 1 hour, 62 - 60 =
     * 2 minutes and 3725 - 3720 = 5 seconds, so "01:02:05".
     */
    private String getTimeFromMillis(int milliSec) {
        return String.format(Locale.getDefault(), "%02d:%02d:%02d",
                TimeUnit.MILLISECONDS.toHours(milliSec),
                TimeUnit.MILLISECONDS.toMinutes(milliSec) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(milliSec)),
                TimeUnit.MILLISECONDS.toSeconds(milliSec) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(milliSec))
        );
    }

    public void onClickPlay(View view) {

        int orientation = getResources().getConfiguration().orientation;
        // In landscape this button only resumes and hides the overlay; the play/pause toggle and
        // the isPlaying bookkeeping apply only in portrait.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            controlLyt.setVisibility(View.GONE);
            seekBar.setVisibility(View.GONE);
            exitFullScreen.setVisibility(View.GONE);
            if (myYouTubePlayer != null) {
                myYouTubePlayer.play();
            }
        } else {
            if (myYouTubePlayer != null) {
                if (isPlaying) {
                    myYouTubePlayer.pause();
                    playBtn.setImageResource(R.drawable.ic_play_arrow_white_24dp);
                    isPlaying = false;
                } else {
                    myYouTubePlayer.play();
                    playBtn.setImageResource(R.drawable.ic_pause_white_24dp);
                    isPlaying = true;
                }
            }

        }
    }

    public void seekForward(View view) {
        if (myYouTubePlayer != null) {
            // Skips 10 s ahead, then moves the thumb to the position the player reports; this
            // setProgress arrives with fromUser false and causes no second seek.
            myYouTubePlayer.seekRelativeMillis(10000);
            seekBar.setProgress(myYouTubePlayer.getCurrentTimeMillis());
        }
    }

    public void seekBackward(View view) {
        if (myYouTubePlayer != null) {
            // Same as seekForward, but 10 s back.
            myYouTubePlayer.seekRelativeMillis(-10000);
            seekBar.setProgress(myYouTubePlayer.getCurrentTimeMillis());
        }
    }

    @Override
    public void onDestroy(){
        // Cancels the timer so no tick reaches a released player, releases the player, and unmutes
        // the microphone that onResume muted.
        if (timer != null) {
            timer.cancel();
        }
        if(myYouTubePlayer!=null){
            myYouTubePlayer.release();
        }
        AudioManager audioManager = (AudioManager) getBaseContext().getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            audioManager.setMicrophoneMute(false);
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AudioManager audioManager = (AudioManager) getBaseContext().getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            // Each resume mutes the microphone and reports status 1; onPause undoes both, so the
            // reported status follows whether the screen is in the foreground.
            audioManager.setMicrophoneMute(true);
        }
        setVideoViewStatus(1);

    }

    @Override
    protected void onPause() {
        AudioManager audioManager = (AudioManager) getBaseContext().getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            audioManager.setMicrophoneMute(false);
        }
        setVideoViewStatus(0);
        super.onPause();
    }
}
