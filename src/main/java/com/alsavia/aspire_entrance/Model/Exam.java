/*
 * Room table row for one exam record: time, attended, missed, correct and wrong question counts, a
 * result string, a type, exam ids and name, and district and institute ids. Room builds rows
 * through the all-fields constructor, whose parameter names match the fields, and reads values
 * back through the getters.
 */
package com.alsavia.aspire_entrance.Model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class Exam {
    /**
     * id is an ordinary column, not the key, so two rows may hold the same id.
     */
    private int id;
    private int time;
    private int attend_qs;
    private int miss_qs;
    private int correct_ans;
    private int wrong_ans;
    private String result;
    private int type;
    /**
     * examId is the primary key and must be non-null. A second row with the same examId conflicts
     * on insert, and the outcome depends on the conflict strategy of the insert call.
     */
    @PrimaryKey
    @NonNull
    private String examId;
    private String examNewId;
    private String examName;
    private int districtId;
    private int instituteId;

    public Exam(int id, int time, int attend_qs, int miss_qs, int correct_ans, int wrong_ans, String result, int type, String examId, String examNewId, String examName, int districtId, int instituteId) {
        this.id = id;
        this.time = time;
        this.attend_qs = attend_qs;
        this.miss_qs = miss_qs;
        this.correct_ans = correct_ans;
        this.wrong_ans = wrong_ans;
        this.result = result;
        this.type = type;
        this.examId = examId;
        this.examNewId = examNewId;
        this.examName = examName;
        this.districtId = districtId;
        this.instituteId = instituteId;
    }

    public int getId() {
        return id;
    }

    public int getTime() {
        return time;
    }

    public int getAttend_qs() {
        return attend_qs;
    }

    public int getMiss_qs() {
        return miss_qs;
    }

    public int getCorrect_ans() {
        return correct_ans;
    }

    public int getWrong_ans() {
        return wrong_ans;
    }

    public String getResult() {
        return result;
    }

    public int getType() {
        return type;
    }

    public String getExamId() {
        return examId;
    }

    public String getExamNewId() {
        return examNewId;
    }

    public String getExamName() {
        return examName;
    }

    public int getDistrictId() {
        return districtId;
    }

    public int getInstituteId() {
        return instituteId;
    }
}
