/*
 * Binds a list of study-material entries into RecyclerView rows, each showing a fixed icon, the
 * entry's title and its date. Tapping a row opens Subjects_4 with the entry's file and title plus
 * the isModelExam flag given at construction. The row's overflow button opens a popup whose one
 * handled item opens ExamPopup for that entry's id. The list is replaced wholesale through
 * setListData, which redraws every row.
 */
package com.alsavia.aspire_entrance.Home.StudyMaterial;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.aspire_entrance.ExamPopup;
import com.alsavia.aspire_entrance.Home.Subjects.Subjects_4;
import com.alsavia.aspire_entrance.Model.StudyMaterialModel;
import com.alsavia.aspire_entrance.R;

import java.util.List;

public class StudyMaterialAdapter extends RecyclerView.Adapter<StudyMaterialAdapter.ViewHolder> {
    /**
     * Backing list; setListData assigns the caller's list itself, so that same list is read on
     * every bind and click.
     */
    private List<StudyMaterialModel> studyMaterialsMain;
    private Context context;
    /**
     * Written on each row click just before the Intent is built, so they hold the values of the
     * last clicked entry.
     */
    private String file_name, heading;
    private boolean isModelExam;
    public StudyMaterialAdapter(List<StudyMaterialModel> studyMaterials, Context context, boolean isModelExam) {
        this.studyMaterialsMain = studyMaterials;
        this.context=context;
        this.isModelExam=isModelExam;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.subjects_3_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.thumbnail.setImageResource(R.drawable.aspire_study_materials_icon);
        holder.heading.setText(studyMaterialsMain.get(position).getTitle());
        // The second text line shows the entry's date, not a description.
        holder.description.setText(studyMaterialsMain.get(position).getDate());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                file_name=studyMaterialsMain.get(position).getFile();
                heading=studyMaterialsMain.get(position).getTitle();
                Intent i = new Intent(context, Subjects_4.class);
                i.putExtra("file_name",file_name);
                i.putExtra("heading",heading);
                // is_study is always true from this adapter, while isModelExam carries the
                // constructor flag unchanged.
                i.putExtra("is_study",true);
                i.putExtra("isModelExam", isModelExam);
                context.startActivity(i);
            }
        });
        ImageButton imageButton= holder.more;
        holder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int con_id=studyMaterialsMain.get(position).getId();
                // The popup is anchored to the row's more button, captured as imageButton above.
                PopupMenu popupMenu=new PopupMenu(context,imageButton);
                popupMenu.inflate(R.menu.pop_up_questions);
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Only menu3 is acted on; any other item falls through and does nothing
                        // here.
                        if(item.getItemId()==R.id.menu3){
                            Intent i=new Intent(context, ExamPopup.class);
                            i.putExtra("con_id",con_id);
                            i.putExtra("type",6);
                            context.startActivity(i);
                        }
                        // Returning false reports the menu click as not handled, even after
                        // ExamPopup has been started.
                        return false;
                    }
                });
                popupMenu.show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return studyMaterialsMain.size();
    }
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail;
        TextView heading;
        TextView description;
        ImageButton bookmark,more;
        public ViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.image1);
            heading = itemView.findViewById(R.id.text1);
            description = itemView.findViewById(R.id.text2);
            more=itemView.findViewById(R.id.more);
            bookmark=itemView.findViewById(R.id.bookmark);
        }
    }

    /**
     * Swaps in a new list and calls notifyDataSetChanged, which rebinds every visible row;
     * StudyMaterials calls this once the server result arrives.
     */
    public void setListData(List<StudyMaterialModel> listData) {
        this.studyMaterialsMain=listData;
        notifyDataSetChanged();
    }
}
