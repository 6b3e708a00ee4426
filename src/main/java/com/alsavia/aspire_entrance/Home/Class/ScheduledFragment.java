/*
 * Shows the list for the scheduled, special, today's and private types. It asks ClassPresenter for
 * the private list and puts the reply into a VideoClass_Adapter. onCreate copies the ids from the
 * arguments, and onCreateView builds the list and makes the first request. The presenter then
 * calls back onClassSuccess or onClassFailure. isLoading and isLastPage are shared between those
 * callbacks and the scroll listener, so no second request starts while one is running or after the
 * list is done.
 */
package com.alsavia.aspire_entrance.Home.Class;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.alsavia.aspire_entrance.ConnectionFail;
import com.alsavia.aspire_entrance.Model.ClassResponse;
import com.alsavia.aspire_entrance.PageNotFound;
import com.alsavia.aspire_entrance.R;

import java.util.ArrayList;

public class ScheduledFragment extends Fragment implements ClassPresenter.ClassInterface {

    View view;
    RecyclerView recyclerView;
    CircularProgressBar circularProgressBar;
    VideoClass_Adapter adapter;
    int userId, instituteId, course_id, sub_id, row;
    ClassPresenter presenter;

    //Used for pagination
    boolean isLoading = false, isLastPage = false;

    public ScheduledFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, every id stays 0.
        if (getArguments() != null) {
            Bundle args = this.getArguments();
            userId = args.getInt("userId",0);
            course_id = args.getInt("course_id",0);
            sub_id = args.getInt("sub_id",0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.video_fragment, container, false);

        recyclerView = view.findViewById(R.id.allRV);
        circularProgressBar = view.findViewById(R.id.circularProgressBar);

        // The adapter starts empty and grows only through addData.
        adapter = new VideoClass_Adapter(getActivity(), new ArrayList<>());
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);

        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(adapter);

        // row is reset with each new view, though the private request does not send it.
        row = 0;

        presenter = new ClassPresenter();

        //Pagination
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (!isLoading && !isLastPage) {
                    int visibleItemCount = mLayoutManager.getChildCount();
                    int totalItemCount = mLayoutManager.getItemCount();
                    int firstVisibleItemPosition = mLayoutManager.findFirstVisibleItemPosition();
                        // Loads more when the last item is on screen and the list has scrolled
                        // past its first item. Example: 5 children shown from position 15 of 20
                        // gives 5 + 15 >= 20 and 15 > 0, so a request starts. The position check
                        // keeps a short list that fits on one screen from requesting again.
                        if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount && firstVisibleItemPosition > 0) {
                            row++;
                            loadData();
                        }
                }
            }
        });

        loadData();


        return view;
    }

    private void loadData() {

        // isLoading is set before the request, so scroll events cannot start another one until a
        // callback clears it.
        isLoading = true;
        circularProgressBar.setVisibility(View.VISIBLE);
        Log.e("TAG", "Scheduled loadData: user: "+userId+" course: "+course_id+" sub: "+sub_id);
        presenter.getPrivateVideos(this, userId, course_id, sub_id);
    }

    @Override
    public void onClassSuccess(ClassResponse classResponse) {
        // isVisible is false once the fragment is hidden or its view is gone, so a late reply is
        // dropped and no stale view is touched. In that case isLoading stays true.
        if(isVisible()) {
            isLoading = false;
            circularProgressBar.setVisibility(View.GONE);

            if (classResponse.getClassModels() != null) {
                // The private list request sends no row, so its one reply is the whole list.
                isLastPage = true;
                adapter.addData(classResponse.getClassModels());
            } else {
                // When the reply has no list and nothing is shown, the activity gives way to
                // PageNotFound. finish keeps Back from returning to the empty screen.
                if (adapter.getItemCount() == 0) {
                    isLastPage = true;
                    if (getActivity() != null) {
                        getActivity().startActivity(new Intent(getActivity(), PageNotFound.class));
                        getActivity().finish();
                    }
                }
                else isLastPage = true;
            }
        }
    }

    @Override
    public void onClassFailure(String message) {
        // Any failure, network or server, sends the user to ConnectionFail and closes this
        // activity, so nothing is retried here.
        if(isVisible()) {
            isLoading = false;
            circularProgressBar.setVisibility(View.GONE);
            if (getActivity() != null) {
                getActivity().startActivity(new Intent(getActivity(), ConnectionFail.class));
                getActivity().finish();
            }
        }
    }
}
