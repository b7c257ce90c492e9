/*
 * Room access to the search_history table; each call returns a Single, with the insert emitting
 * the new row id and deleteAll the count of removed rows.
 */
package dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

import entity.LocalRecord;
import io.reactivex.Single;

@Dao
public interface SearchHistoryDao {

    /**
     * Newest first.
     */
    @Query("SELECT * FROM search_history ORDER BY id DESC")
    Single<List<LocalRecord>> queryAll();

    @Insert
    Single<Long> insert(LocalRecord record);

    @Query("SELECT COUNT(*) FROM search_history")
    Single<Integer> count();

    @Query("DELETE FROM search_history")
    Single<Integer> deleteAll();
}
