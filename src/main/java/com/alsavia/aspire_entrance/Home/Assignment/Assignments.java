/*
 * Activity that lists one chapter's homework or assignment items and handles answer uploads.
 * onCreate reads the chapter and filter extras and the stored user and institute ids. loadData
 * then asks AssignmentsPresenter for the list, which comes back through onAssignmentsSuccess or
 * onAssignmentsFailure and fills AssignmentsAdapter. A submit tap records the item id and opens
 * the system file picker. onActivityResult reads the chosen file into memory, builds the multipart
 * parts and asks for a message before SubmitAssignmentPresenter sends them.
 */
package com.alsavia.aspire_entrance.Home.Assignment;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.EditText;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.alsavia.aspire_entrance.ConnectionFail;
import com.alsavia.aspire_entrance.Model.AssignmentModel;
import com.alsavia.aspire_entrance.PageNotFound;
import com.alsavia.aspire_entrance.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Homeworks (type 1) or assignments (type 2) of one chapter. A row opens its file in PDFViewer;
 * its submit button picks an answer file and uploads it with a message.
 */
public class Assignments extends AppCompatActivity implements AssignmentsPresenter.AssignmentsInterface,
        AssignmentsAdapter.AssignmentListener, SubmitAssignmentPresenter.SubmitAssignmentInterface {
    /**
     * Request code that ties the picker result in onActivityResult back to onClickSubmit.
     */
    private static final int PICK_FILE = 1;
    AssignmentsPresenter presenter;
    SubmitAssignmentPresenter submitPresenter;
    AssignmentsAdapter adapter;
    CircularProgressBar loadSpinner;
    /**
     * assignmentId is set by onClickSubmit and read only when Send is pressed in the later dialog,
     * so it holds the item whose submit button was tapped last.
     */
    private int subject, standardId, type, chapterId, userId, instituteId, assignmentId;
    private boolean isToday;
    /**
     * Stays null until the first search is submitted and is never reset, which changes how
     * onAssignmentsSuccess treats a null result.
     */
    private String searchQuery;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assignments);
        // Missing extras read as 0 or false. type is only compared with
        // AssignmentChapters.TYPE_HW, so any other value, 0 included, is handled as assignments.
        subject = getIntent().getIntExtra("subject", 0);
        standardId = getIntent().getIntExtra("standardId", 0);
        type = getIntent().getIntExtra("type", 0);
        chapterId = getIntent().getIntExtra("chapterId", 0);
        isToday = getIntent().getBooleanExtra("isToday", false);

        TextView chapterNameTV = findViewById(R.id.chapterName);
        TextView chapterNumberTV = findViewById(R.id.chapterNumber);
        chapterNameTV.setText(getIntent().getStringExtra("chapterName"));
        chapterNumberTV.setText(getIntent().getStringExtra("chapterNumber"));

        // The same preferences file that CommonUtils reads; absent ids read as 0.
        SharedPreferences sharedPreferences = getSharedPreferences("user_and_institute_id", MODE_PRIVATE);
        userId = sharedPreferences.getInt("user_id", 0);
        instituteId = sharedPreferences.getInt("institute_id", 0);

        presenter = new AssignmentsPresenter();
        submitPresenter = new SubmitAssignmentPresenter();
        loadSpinner = findViewById(R.id.loadSpinner);
        // Starts empty so the list can be drawn before the first response arrives; setListData
        // later swaps in each result.
        adapter = new AssignmentsAdapter(new ArrayList<AssignmentModel>(), this);
        RecyclerView assignmentsRV = findViewById(R.id.assignmentsRV);
        assignmentsRV.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        assignmentsRV.setAdapter(adapter);

        SearchView searchView = findViewById(R.id.mSearchView);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Stored before loading so the success callback knows a search has happened.
                // Returning false leaves the default submit handling to the SearchView.
                searchQuery = query;
                loadData(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });

        // First load with no filter; the presenter treats null and empty text the same way.
        loadData(null);
    }

    /**
     * Shows the spinner and starts the request. Only the success path hides the spinner again; the
     * failure path closes the screen instead.
     */
    private void loadData(String query) {
        loadSpinner.setVisibility(View.VISIBLE);
        presenter.getAssignments(this, standardId, subject, chapterId, userId, instituteId, type, query, isToday);
    }

    public void onClickHome(View view) {
        finish();
    }

    @Override
    public void onAssignmentsSuccess(List<AssignmentModel> assignments) {
        // A null list means nothing came back. After any search it clears the rows. Before any
        // search it replaces this screen with PageNotFound, but only while no rows are shown;
        // otherwise the current rows stay.
        if (assignments != null) {
            adapter.setListData(assignments);
        } else if (searchQuery != null) {
            // A search that finds nothing empties the list.
            adapter.setListData(new ArrayList<AssignmentModel>());
        } else if (adapter.getItemCount() == 0) {
            finish();
            startActivity(new Intent(this, PageNotFound.class));
        }
        loadSpinner.setVisibility(View.GONE);
    }

    @Override
    public void onAssignmentsFailure(String message) {
        // Every failure, including a reply whose status is false, leaves this screen for
        // ConnectionFail.
        finish();
        startActivity(new Intent(this, ConnectionFail.class));
    }

    @Override
    public void onClickAssignment(AssignmentModel assignment) {
        Intent intent = new Intent(this, PDFViewer.class);
        intent.putExtra("file_name", assignment.getFile_name());
        intent.putExtra("heading", assignment.getTitle());
        // PDFViewer gets only the stored file name and the title; isHW tells it which kind of item
        // it shows.
        intent.putExtra("isHW", type == AssignmentChapters.TYPE_HW);
        startActivity(intent);
    }

    @Override
    public void onClickSubmit(AssignmentModel assignment) {
        assignmentId = assignment.getId();
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intent, PICK_FILE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a picker result that carries a content Uri is handled; a cancelled pick returns
        // silently.
        if (requestCode == PICK_FILE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Uri uri = data.getData();
            byte[] bytes;
            // Copies the whole file into memory 8 KB at a time. read returns -1 at the end, which
            // ends the loop. A read error shows a toast and drops the upload.
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
                bytes = out.toByteArray();
            } catch (IOException e) {
                Toast.makeText(this, "Couldn't read the file", Toast.LENGTH_SHORT).show();
                return;
            }
            String fileName = getFileName(uri);
            String mimeType = getContentResolver().getType(uri);
            // An unknown type is sent as application/octet-stream.
            RequestBody fileBody = RequestBody.create(MediaType.parse(mimeType != null ? mimeType : "application/octet-stream"), bytes);
            // The file goes in the form part named file, and the name is sent again as a separate
            // plain-text body.
            MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", fileName, fileBody);
            RequestBody fileNameBody = RequestBody.create(MediaType.parse("text/plain"), fileName);

            // The dialog, titled with the file name, collects an optional message. Nothing is sent
            // until Send is pressed, and Cancel discards the prepared parts.
            EditText messageET = new EditText(this);
            messageET.setHint("Message");
            new AlertDialog.Builder(this)
                    .setTitle(fileName)
                    .setView(messageET)
                    .setPositiveButton("Send", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            submitPresenter.sendAssignment(Assignments.this, userId, instituteId, assignmentId, filePart,
                                    fileNameBody, messageET.getText().toString());
                            loadSpinner.setVisibility(View.VISIBLE);
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, null).show();
        }
    }

    /**
     * Prefers the provider's display name. The method falls back to the last segment of the Uri
     * path when the query gives a null cursor (which try-with-resources skips closing), no row, or
     * a null name.
     */
    private String getFileName(Uri uri) {
        try (Cursor cursor = getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null)
                return cursor.getString(0);
        }
        return uri.getLastPathSegment();
    }

    @Override
    public void onSubmitSuccess(String msg) {
        loadSpinner.setVisibility(View.GONE);
        // Shows the server's message text as given.
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSubmitFailure(String msg) {
        loadSpinner.setVisibility(View.GONE);
        // The server message is ignored here; the user sees a fixed retry text.
        Toast.makeText(this, "Couldn't submit. Please try again", Toast.LENGTH_SHORT).show();
    }
}
