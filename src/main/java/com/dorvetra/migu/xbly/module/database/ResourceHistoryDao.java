/*
 * Declares Room queries on the history table of ResourceDetailBean rows. List reads sort by date
 * descending, so the largest date comes first. getAllHistory and getCollectLiveData return
 * LiveData that refreshes when the table changes.
 */
package com.dorvetra.migu.xbly.module.database;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;
import android.database.sqlite.SQLiteFullException;

import com.dorvetra.migu.xbly.module.resource.bean.ResourceDetailBean;

import java.util.List;

/**
 * 查询历史记录的dao
 */
@Dao
public interface ResourceHistoryDao {

    /**
     * 插入本地，如果以前已经存在，就替换掉原来的
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertHistory(ResourceDetailBean history) throws SQLiteFullException;

    /**
     * 删除一条 history
     */
    @Delete
    void deleteHistory(ResourceDetailBean history);

    /**
     * 删除所有的history
     */
    @Query("DELETE FROM history")
    void deleteAllHistory();

    /**
     * 通过id更新 history
     */
    @Update
    void updateHistory(ResourceDetailBean history);

    /**
     * 通过id更新收藏标记
     */
    @Query("UPDATE history SET collectFlag=:bool WHERE id = :id")
    void updateCollectFlag(String id,boolean bool);

    /**
     * Room expands the list into one placeholder per id, so every listed row gets the same flag in
     * one statement; ids that have no row are simply not matched.
     */
    @Query("UPDATE history SET collectFlag=:bool WHERE id IN (:id)")
    void updateCollectFlags(List<String> id,boolean bool);

    /**
     * 查询所有历史记录
     */
    @Query("SELECT * FROM history ORDER BY date DESC")
    LiveData<List<ResourceDetailBean>> getAllHistory();

    /**
     * 查询最近的num条历史记录
     */
    @Query("SELECT * FROM history ORDER BY date DESC LIMIT 0,:num")
    List<ResourceDetailBean> getRecentHistory(int num);

    /**
     * The resType list is expanded the same way, keeping only rows whose resType equals one of the
     * given strings.
     */
    @Query("SELECT * FROM history WHERE resType IN (:resType) ORDER BY date DESC")
    List<ResourceDetailBean> getHistoryByResTypes(List<String> resType);

    /**
     * LIMIT 0,:num skips no rows and returns at most num. In SQLite a negative num removes the
     * limit, so -1 returns every matching row.
     */
    @Query("SELECT * FROM history WHERE resType IN (:resType) ORDER BY date DESC LIMIT 0,:num")
    List<ResourceDetailBean> getRecentHistoryByResTypes(List<String> resType, int num);

    /**
     * Returns null when no row has this id.
     */
    @Query("SELECT * FROM history WHERE id = :id")
    ResourceDetailBean getHistoryById(String id);

    /**
     * Observes the record with this id, e.g. its collectFlag; null while none is stored.
     */
    @Query("SELECT * FROM history WHERE id = :id")
    LiveData<ResourceDetailBean> getCollectLiveData(String id);
}
