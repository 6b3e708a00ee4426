/*
 * Shows three level choices on a screenshot-protected screen. Tapping any of them records a level
 * number and opens the same full-screen confirmation popup. Close dismisses the popup. Start opens
 * TodayExamPage and finishes this activity, but each choice passes different extras: the plustwo
 * path passes none, the tenth path passes the incoming exam_id, and the degree path goes through
 * onSelectLevelSuccess, which passes the level. popupWindow always holds the most recently created
 * popup, and onStop dismisses it if it is still showing.
 */
package com.alsavia.aspire_entrance.Home.TodayExam;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.appcompat.app.AppCompatActivity;

import com.alsavia.aspire_entrance.R;

public class TodayExam_2 extends AppCompatActivity {

    LinearLayout plustwo,degree,tenth,pop_up,popup_start;
    ImageButton closePopupBtn;
    LinearLayout linearLayout1;
    PopupWindow popupWindow;
    /**
     * level is set by the last tapped choice and read only when onSelectLevelSuccess builds its
     * intent.
     */
    int level,exam_id;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_today_exam_2);

        plustwo=findViewById(R.id.plustwo);
        degree=findViewById(R.id.degree);
        tenth=findViewById(R.id.tenth);
        linearLayout1=findViewById(R.id.linearlayout1);

        // FLAG_SECURE stops screenshots and screen recording of this window and blanks its preview
        // in the recent-apps list.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        // exam_id is 0 when the starting intent has no int "exam_id" extra.
        exam_id=getIntent().getIntExtra("exam_id",0);

        plustwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Level 6 is stored, but the Start handler below does not put it in the intent.
                level=6;

                LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // The view is inflated with no parent, so the size comes from the PopupWindow's
                // MATCH_PARENT width and height rather than from the layout's root params.
                View popupView = layoutInflater.inflate(R.layout.pop_up_exam, null);
                closePopupBtn = popupView.findViewById(R.id.popup_close);
                pop_up=popupView.findViewById(R.id.layoutPopUpExam);
                pop_up.setVisibility(View.VISIBLE);
                popup_start=popupView.findViewById(R.id.popup_start);

                // Each tap builds a new popup and overwrites the field, so only the newest one is
                // reachable from onStop.
                popupWindow = new PopupWindow(popupView, LinearLayout.LayoutParams.MATCH_PARENT,  LinearLayout.LayoutParams.MATCH_PARENT);
                // linearLayout1 supplies the window token; Gravity.CENTER with zero offsets places
                // the popup in the middle of the screen.
                popupWindow.showAtLocation(linearLayout1, Gravity.CENTER,0, 0);

                closePopupBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                    }
                });

                popup_start.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent(getApplicationContext(),TodayExamPage.class);
                        startActivity(intent);
                        // Finishing removes this chooser from the back stack, so Back from the
                        // exam page does not return to it.
                        finish();

                    }
                });


            }
        });


        tenth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                level=5;


                LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View popupView = layoutInflater.inflate(R.layout.pop_up_exam, null);
                closePopupBtn = popupView.findViewById(R.id.popup_close);
                pop_up=popupView.findViewById(R.id.layoutPopUpExam);
                pop_up.setVisibility(View.VISIBLE);
                popup_start=popupView.findViewById(R.id.popup_start);
                popupWindow = new PopupWindow(popupView, LinearLayout.LayoutParams.MATCH_PARENT,  LinearLayout.LayoutParams.MATCH_PARENT);
                popupWindow.showAtLocation(linearLayout1, Gravity.CENTER,0, 0);

                closePopupBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                    }
                });


                popup_start.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getApplicationContext(),TodayExamPage.class);
                        // Forwards the exam_id this activity received, which is 0 if it had none.
                        intent.putExtra("exam_id",exam_id);
                        startActivity(intent);
                        finish();


                    }
                });



            }
        });



        degree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                level=8;

                LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View popupView = layoutInflater.inflate(R.layout.pop_up_exam, null);
                closePopupBtn = popupView.findViewById(R.id.popup_close);
                pop_up=popupView.findViewById(R.id.layoutPopUpExam);
                pop_up.setVisibility(View.VISIBLE);
                popup_start=popupView.findViewById(R.id.popup_start);
                popupWindow = new PopupWindow(popupView, LinearLayout.LayoutParams.MATCH_PARENT,  LinearLayout.LayoutParams.MATCH_PARENT);
                popupWindow.showAtLocation(linearLayout1, Gravity.CENTER,0, 0);

                closePopupBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                    }
                });

                popup_start.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Reads the level field when Start is pressed, which is 8 here unless
                        // another choice was tapped afterwards.
                        onSelectLevelSuccess();


                    }
                });


            }
        });




    }


    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onStop() {
        super.onStop();
        // A PopupWindow still showing when its activity goes away leaks its window, so it is
        // closed whenever this screen stops being visible.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Passes only the level extra; exam_id is not forwarded on this path.
     */
    public void onSelectLevelSuccess() {
        Intent i = new Intent(TodayExam_2.this, TodayExamPage.class);
        i.putExtra("level", level);
        startActivity(i);
        finish();
    }

    /**
     * Has the public single-View signature that an android:onClick layout attribute requires; it
     * closes this screen.
     */
    public void onClickTodayExam(View view) {

        finish();
    }
}
