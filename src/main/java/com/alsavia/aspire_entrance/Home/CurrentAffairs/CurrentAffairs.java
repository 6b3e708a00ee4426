/*
 * Shows current affairs in a ViewPager, with one page per result through CA_Adapter. onCreate
 * loads the data with both date bounds null. After that, picking a "from" date only records it,
 * while picking a "to" date records it and immediately requests that range using whatever from
 * currently holds. onCASuccess gives the result list to the adapter and sorts it by date string. A
 * null list leads to PageNotFound and any failure leads to ConnectionFail; both finish this screen
 * first. FLAG_SECURE blocks screenshots of the screen.
 */
package com.alsavia.aspire_entrance.Home.CurrentAffairs;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.eftimoff.viewpagertransformers.DepthPageTransformer;
import com.google.gson.Gson;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.alsavia.aspire_entrance.ConnectionFail;
import com.alsavia.aspire_entrance.Model.Current_Affairs_Response;
import com.alsavia.aspire_entrance.Model.Current_Affairs_Result;
import com.alsavia.aspire_entrance.PageNotFound;
import com.alsavia.aspire_entrance.R;
import com.sembozdemir.viewpagerarrowindicator.library.ViewPagerArrowIndicator;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class CurrentAffairs extends AppCompatActivity implements Current_Affairs_Presenter.CurrentAffairsInterface {

    ViewPager viewPager;
    Current_Affairs_Result current_affairs_result;
    Current_Affairs_Response current_affairs_response;
    CA_Adapter ca_adapter;
    Current_Affairs_Presenter current_affairs_presenter;
    TextView fromTV,toTV;
    CircularProgressBar circularProgressBar;
    ViewPagerArrowIndicator viewPagerArrowIndicator;
    RelativeLayout fromLayout,toLayout;
    DatePickerDialog picker;
    /**
     * Day-month-year strings with no zero padding; picking day 5 with monthOfYear 2 gives "5-3-"
     * followed by the year. from stays null until the first "from" pick.
     */
    String from,to;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_current_affairs);

        // Window.setStatusBarColor only exists from Lollipop onward, so older devices keep the
        // default colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.lakshya_red));
            View decorView = getWindow().getDecorView();
            int uiOptions = decorView.getSystemUiVisibility();
        }

        current_affairs_result = new Current_Affairs_Result();
        current_affairs_response = new Current_Affairs_Response();
        current_affairs_presenter = new Current_Affairs_Presenter();
        // The adapter starts with empty lists, so the pager has no pages until the first response
        // arrives.
        ca_adapter = new CA_Adapter(new ArrayList<>(),new ArrayList<>(),CurrentAffairs.this);

        viewPager = findViewById(R.id.currentRV);
        fromTV = findViewById(R.id.from);
        // With TYPE_NULL no soft keyboard opens, and the text is only ever set by the picker
        // callback.
        fromTV.setInputType(InputType.TYPE_NULL);
        fromLayout = findViewById(R.id.fromLayout);
        toLayout = findViewById(R.id.toLayout);

        fromLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The picker opens on today's date.
                Calendar cldr = Calendar.getInstance();
                int year = cldr.get(Calendar.YEAR);
                int month = cldr.get(Calendar.MONTH);
                int day = cldr.get(Calendar.DAY_OF_MONTH);
                // date picker dialog
                picker = new DatePickerDialog(CurrentAffairs.this,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                String monthName = null;
                                // monthOfYear is zero-based, so 0 gives "Jan" and 11 gives "Dec";
                                // DatePicker only delivers values from 0 to 11.
                                switch (monthOfYear) {
                                    case 0: monthName = "Jan"; break;
                                    case 1: monthName = "Feb"; break;
                                    case 2: monthName = "Mar"; break;
                                    case 3: monthName = "Apr"; break;
                                    case 4: monthName = "May"; break;
                                    case 5: monthName = "Jun"; break;
                                    case 6: monthName = "Jul"; break;
                                    case 7: monthName = "Aug"; break;
                                    case 8: monthName = "Sep"; break;
                                    case 9: monthName = "Oct"; break;
                                    case 10: monthName = "Nov"; break;
                                    case 11: monthName = "Dec"; break;
                                }
                                fromTV.setText(dayOfMonth + "  " + monthName + "  " + year);
                                // Adding 1 makes the month one-based in the request string, while
                                // the displayed text uses the month name.
                                from = dayOfMonth+"-"+(monthOfYear+1)+"-"+year;
                                Log.e("TAG", "onDateSet: from: "+from);
                            }
                        }, year, month, day);
                picker.show();
            }
        });
        toTV = findViewById(R.id.to);
        toTV.setInputType(InputType.TYPE_NULL);
        toLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Calendar cldr = Calendar.getInstance();
                int year = cldr.get(Calendar.YEAR);
                int month = cldr.get(Calendar.MONTH);
                int day = cldr.get(Calendar.DAY_OF_MONTH);
                // date picker dialog
                picker = new DatePickerDialog(CurrentAffairs.this,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                String monthName = null;
                                switch (monthOfYear) {
                                    case 0: monthName = "Jan"; break;
                                    case 1: monthName = "Feb"; break;
                                    case 2: monthName = "Mar"; break;
                                    case 3: monthName = "Apr"; break;
                                    case 4: monthName = "May"; break;
                                    case 5: monthName = "Jun"; break;
                                    case 6: monthName = "Jul"; break;
                                    case 7: monthName = "Aug"; break;
                                    case 8: monthName = "Sep"; break;
                                    case 9: monthName = "Oct"; break;
                                    case 10: monthName = "Nov"; break;
                                    case 11: monthName = "Dec"; break;
                                }
                                toTV.setText(dayOfMonth + "  " + monthName + "  " + year);
                                to = dayOfMonth+"-"+(monthOfYear+1)+"-"+year;
                                Log.e("TAG", "onDateSet: to: "+to);
                                // A request is sent on every "to" pick; if "from" was never
                                // picked, from is still null and is sent as null.
                                current_affairs_presenter.getCurrentAffairs(CurrentAffairs.this,from,to);

                            }
                        }, year, month, day);
                // Only the "to" picker is capped at today; the "from" picker has no limit.
                picker.getDatePicker().setMaxDate(new Date().getTime());
                picker.show();

            }
        });

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // The adapter is attached before the first request so that onCASuccess always has a pager
        // to update.
        viewPager.setAdapter(ca_adapter);
        viewPager.setPageTransformer(true, new DepthPageTransformer());
        // Both bounds are null on the first load, which the presenter allows.
        current_affairs_presenter.getCurrentAffairs(CurrentAffairs.this,null,null);
    }

    /**
     * Closes the screen without setting a result.
     */
    public void onClickBack(View view) {
        finish();
    }

    @Override
    public void onCASuccess(List<Current_Affairs_Result> results, Current_Affairs_Response response) {
        Log.e("TAG-------", "successResponse: " + new Gson().toJson(response));
        if (results != null) {
            // The cast needs an ArrayList. The adapter keeps this same list object, so the sort
            // below reorders the list the adapter reads from.
            ca_adapter.setListData((ArrayList<Current_Affairs_Result>) results);

            Collections.sort(results, new Comparator<Current_Affairs_Result>() {
                @Override
                public int compare(Current_Affairs_Result result1, Current_Affairs_Result result2) {

                    // The dates are compared as strings, which matches date order for zero-padded
                    // year-month-day values like the ones CA_Adapter parses; a null date throws
                    // NullPointerException.
                    return result1.getDate().compareTo(result2.getDate());
                }
            });

        } else {
            // finish is called first so that the back button from PageNotFound does not return to
            // this screen.
            finish();
            startActivity(new Intent(CurrentAffairs.this, PageNotFound.class));
        }
    }

    @Override
    public void onCAFailure(String msg) {
        // Every failure, whatever msg says, closes this screen and opens ConnectionFail.
        finish();
        Intent intent = new Intent(CurrentAffairs.this, ConnectionFail.class);
        startActivity(intent);
    }

}
