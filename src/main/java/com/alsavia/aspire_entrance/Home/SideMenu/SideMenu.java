/*
 * Wires the side navigation drawer of a host activity: the constructor attaches one shared click
 * listener to twelve menu views, and the listener starts a target activity chosen by the clicked
 * view's id. Most items start their activity with no extras; exam history and performance also
 * pass the user's course list, fetched from the UserCourseListener at click time.
 */
package com.alsavia.aspire_entrance.Home.SideMenu;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alsavia.aspire_entrance.Help.Help;
import com.alsavia.aspire_entrance.Home.DataVerification.Subjects.SubjectList;
import com.alsavia.aspire_entrance.Home.Exam.ExamHistory.ExamHistory;
import com.alsavia.aspire_entrance.Home.SideMenu.Bookmark.Bookmark_1;
import com.alsavia.aspire_entrance.Home.SideMenu.Performance.PerformanceFirst;
import com.alsavia.aspire_entrance.Home.SideMenu.RankList.ExamList;
import com.alsavia.aspire_entrance.Home.SideMenu.ReportQn.ReportAnIssue;
import com.alsavia.aspire_entrance.Model.UserCourseModel;
import com.alsavia.aspire_entrance.R;

import java.util.ArrayList;

public class SideMenu {

    String prof_image;

    private Activity activity;
    String user_name,phone,email,address;

    private UserCourseListener listener;

    /**
     * Must run after the activity's content view is set: each findViewById result is used
     * directly, so a layout lacking any of these ids throws a NullPointerException.
     */
    public SideMenu(Activity activity, String user_name, String phone, String email, String address, String prof_image, UserCourseListener listener){

        this.activity = activity;
        this.user_name = user_name;
        this.phone = phone;
        this.email = email;
        this.address = address;
        this.listener = listener;

        // onClickListener is already assigned here because Java runs field initializers before the
        // constructor body.
        activity.findViewById(R.id.side_profileimg).setOnClickListener(onClickListener);
        activity.findViewById(R.id.side_ranklist).setOnClickListener(onClickListener);
        activity.findViewById(R.id.side_performance).setOnClickListener(onClickListener);
        activity.findViewById(R.id.side_bookmark).setOnClickListener(onClickListener);
        activity.findViewById(R.id.side_contactus).setOnClickListener(onClickListener);
        activity.findViewById(R.id.side_exam_history).setOnClickListener(onClickListener);
        activity.findViewById(R.id.side_terms).setOnClickListener(onClickListener);
        activity.findViewById(R.id.side_help).setOnClickListener(onClickListener);
        activity.findViewById(R.id.side_report).setOnClickListener(onClickListener);
        activity.findViewById(R.id.side_feedback).setOnClickListener(onClickListener);
        activity.findViewById(R.id.side_settings).setOnClickListener(onClickListener);
        activity.findViewById(R.id.side_data_verification).setOnClickListener(onClickListener);

    }
    private void startSpecificActivity(Class<?> activityName) {
        Intent intent = new Intent(activity, activityName);
        activity.startActivity(intent);
    }
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // side_profileimg breaks out with no action, and side_feedback has no case, so taps on
            // either do nothing.
            switch (v.getId()) {

                case R.id.side_profileimg:
                    break;

                case R.id.side_ranklist:
                    startSpecificActivity(ExamList.class);
                    break;

                case R.id.side_performance:
                    openPerformance();
                    break;

                case R.id.side_bookmark:
                    startSpecificActivity(Bookmark_1.class);
                    break;

                case R.id.side_contactus:
                    startSpecificActivity(ContactUs.class);
                    break;

                case R.id.side_exam_history:
                    startExamHistory();
                    break;

                case R.id.side_terms:
                    startSpecificActivity(TermsAndPrivacy.class);
                    break;

                case R.id.side_help:
                    startSpecificActivity(Help.class);
                    break;

                case R.id.side_report:
                    startSpecificActivity(ReportAnIssue.class);
                    break;

                case R.id.side_settings:
                    startSpecificActivity(Settings.class);
                    break;

                case R.id.side_data_verification:
                    startSpecificActivity(SubjectList.class);
                    break;
            }
        }
    };

    private void startExamHistory(){
        Intent intent = new Intent(activity, ExamHistory.class);
        // getUserCourses is called on each click, so the intent carries the host's list as it
        // stands at that moment; UserCourseModel must be Parcelable for this extra.
        intent.putParcelableArrayListExtra("userCourses", listener.getUserCourses());
        activity.startActivity(intent);
    }

    private void openPerformance(){
        Intent intent = new Intent(activity, PerformanceFirst.class);
        // Same extra key and source as startExamHistory, so both screens receive an identical
        // course list.
        intent.putParcelableArrayListExtra("userCourses", listener.getUserCourses());
        activity.startActivity(intent);
    }

    /**
     * Implemented by the host to supply courses on demand; SideMenu calls it only from the exam
     * history and performance items.
     */
    public interface UserCourseListener{
        ArrayList<UserCourseModel> getUserCourses();
    }
}
