/*
 * Declares Room operations on the popup_recommend table: a batch insert of PopupDialogBean rows, a
 * deleteFlag update by id and a full clear.
 */
package com.dorvetra.migu.xbly.module.database;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.database.sqlite.SQLiteFullException;

import com.dorvetra.migu.xbly.home.bean.PopupDialogBean;

import java.util.List;

/**
*  弹窗列表
*/
@Dao
public interface PopupRecommendDao {
    /**
     * With IGNORE, a row that conflicts with an existing one is skipped, and the rest of the list
     * is still inserted.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertPopups(List<PopupDialogBean> list) throws SQLiteFullException;

    @Query("UPDATE popup_recommend SET deleteFlag=:bool WHERE id = :id")
    void updateDeleteFlag(String id, boolean bool);

    @Query("DELETE FROM popup_recommend")
    void deleteAllPopups();

}
