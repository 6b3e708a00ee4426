/*
 * Room DAO over the Exam table, where rows are looked up by the string examId.
 */
package com.alsavia.aspire_entrance.Room;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.alsavia.aspire_entrance.Model.Exam;

/**
 * Exam results kept on the device until the server has accepted them, looked up by exam id.
 */
@Dao
public interface ExamDao {

    /**
     * Returns 0 when no row has this id, so callers can test for a stored exam without loading it.
     */
    @Query("SELECT COUNT(*) FROM Exam WHERE examId = :examId")
    int getCount(String examId);

    /**
     * Returns null when no row matches.
     */
    @Query("SELECT * FROM Exam WHERE examId = :examId LIMIT 1")
    Exam getExam(String examId);

    /**
     * REPLACE overwrites a conflicting row instead of throwing, so saving the same exam twice
     * keeps one row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Exam exam);

    @Delete
    void delete(Exam exam);
}
