package com.dorvetra.migu.xbly.module.database;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;
import android.database.sqlite.SQLiteFullException;

import com.dorvetra.migu.xbly.module.database.table.SearchHistory;

import java.util.List;

/**
 * 查询历史记录的dao
 */
@Dao
public interface SearchHistoryDao {

    /**
     * 插入本地，如果以前已经存在，就替换掉原来的
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertSearchHistory(SearchHistory history) throws SQLiteFullException;

    /**
     * 删除一条 SearchHistory
     */
    @Delete
    void deleteSearchHistory(SearchHistory history);

    /**
     * 删除search_history表中的所有记录
     */
    @Query("DELETE FROM search_history")
    void deleteAllSearchHistory();

    /**
     * 通过id更新 SearchHistory
     */
    @Update
    void updateSearchHistory(SearchHistory history);

    /**
     * 查询所有搜索历史
     */
    @Query("SELECT * FROM search_history ORDER BY date DESC")
    LiveData<List<SearchHistory>> getAllSearchHistory();
}
