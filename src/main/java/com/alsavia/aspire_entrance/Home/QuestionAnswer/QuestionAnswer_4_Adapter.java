/*
 * Binds question and answer pairs to rows that render them with a math view. Each row has an
 * overflow menu that opens ExamPopup for that item, and a hint area that opens ShowHintDialog. The
 * activity appends each page through addListData. setListData replaces the backing list instead.
 */
package com.alsavia.aspire_entrance.Home.QuestionAnswer;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.aspire_entrance.ExamPopup;
import com.alsavia.aspire_entrance.Home.Practice.ShowHintDialog;
import com.alsavia.aspire_entrance.Home.SideMenu.Bookmark.BookmarkPresenter;
import com.alsavia.aspire_entrance.Model.QnAResult;
import com.alsavia.aspire_entrance.R;

import io.github.kexanie.library.MathView;

import java.util.ArrayList;

public class QuestionAnswer_4_Adapter extends RecyclerView.Adapter<QuestionAnswer_4_Adapter.ViewHolder> {

    private final Context context;
    /**
     * Backing list read on every bind; new pages are added to it in place.
     */
    private ArrayList<QnAResult> qnAResultsMain;
    int userId;
    BookmarkPresenter bookmarkPresenter = new BookmarkPresenter();

    public QuestionAnswer_4_Adapter(ArrayList<QnAResult> qnAResultsMain, Context context, int userId) {
        this.qnAResultsMain = qnAResultsMain;
        this.context = context;
        this.userId = userId;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.question_ans_4_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Views are recycled, so every visible property is set again on each bind.
        QnAResult qnAResult = qnAResultsMain.get(position);

        holder.question.setVisibility(View.VISIBLE);
        holder.answer.setVisibility(View.VISIBLE);

        // Escape '+' so the math renderer shows it literally
        holder.question.setText(qnAResult.getQuestion()!=null?qnAResult.getQuestion().replace("+","&#43;"):"");
        // A null question or answer is shown as an empty string.
        holder.answer.setText(qnAResult.getAnswer()!=null?qnAResult.getAnswer().replace("+","&#43;"):"");

        ImageButton button = holder.more;

        holder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the id when the menu is tapped, using the position captured at bind time.
                final int con_id = qnAResultsMain.get(position).getId();

                PopupMenu popup = new PopupMenu(context, button);
                popup.inflate(R.menu.pop_up_questions);

                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        if (item.getItemId() == R.id.menu3) {

                             Intent intent = new Intent(context, ExamPopup.class);
                             intent.putExtra("con_id",con_id);
                             // Opens ExamPopup with the item's id and the fixed type 4.
                             intent.putExtra("type", 4);
                             context.startActivity(intent);
                        }

                        // Returning false leaves the click unconsumed by this listener.
                        return false;
                    }
                });

                popup.show();
            }
        });

        // The hint area is visible only when the description is non-null and non-empty.
        holder.hintLyt.setVisibility(qnAResult.getDescription() != null && qnAResult.getDescription().length() > 0 ? View.VISIBLE : View.GONE);

        holder.hintLyt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A formula status of 1 is passed to the dialog as true; any other value is passed
                // as false.
                new ShowHintDialog(context, qnAResult.getDescription(), qnAResult.getHintImage(), qnAResult.getFormula_status() == 1).show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return qnAResultsMain.size();
    }
    public class ViewHolder extends RecyclerView.ViewHolder {
        MathView question, answer;
        ImageButton bookmark, more;
        RelativeLayout hintLyt;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            question = itemView.findViewById(R.id.text1);
            answer = itemView.findViewById(R.id.text2);
            more = itemView.findViewById(R.id.more);
            bookmark = itemView.findViewById(R.id.bookmark);
            hintLyt = itemView.findViewById(R.id.hintLyt);
        }
    }
    /**
     * Appends and redraws the whole list. The activity calls this once per page.
     */
    public void addListData(ArrayList<QnAResult> qnAResults) {
        qnAResultsMain.addAll(qnAResults);
        notifyDataSetChanged();
    }
    /**
     * Keeps the caller's list itself as the backing list, so later changes to it by the caller
     * show up here.
     */
    public void setListData(ArrayList<QnAResult> qnAResults) {
        qnAResultsMain = qnAResults;
        notifyDataSetChanged();
    }

}
