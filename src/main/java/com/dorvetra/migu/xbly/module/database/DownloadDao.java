/*
 * Room data-access interface for download_table. LiveData queries let observers follow rows and
 * their downState as the other methods insert, update or delete rows.
 */
package com.dorvetra.migu.xbly.module.database;

import android.arch.lifecycle.LiveData;
import android.database.sqlite.SQLiteFullException;

import com.dorvetra.migu.xbly.module.database.table.DownLoadBean;

import java.util.List;

@android.arch.persistence.room.Dao
public interface DownloadDao {

    /**
     * Observes all downloads, newest first.
     *
     * @return all downloads.
     */
    @android.arch.persistence.room.Query(value = "SELECT * FROM download_table ORDER BY date DESC")
    LiveData<List<DownLoadBean>> getAll();

    /**
     * The LiveData re-emits whenever download_table changes and holds null while no row has this
     * id.
     */
    @android.arch.persistence.room.Query(value = "SELECT * FROM download_table WHERE id = :id")
    LiveData<DownLoadBean> getDownLoad(String id);

    @android.arch.persistence.room.Query(value = "SELECT downState FROM download_table WHERE id = :id")
    LiveData<Integer> getDownState(String id);

    /**
     * Conflict strategy 1 is Room's REPLACE, so a row with a conflicting key is deleted and this
     * item is written in its place.
     */
    @android.arch.persistence.room.Insert(onConflict = 1)
    void insert(DownLoadBean downloadItem) throws SQLiteFullException;

    /**
     * Room matches the row by the bean's primary key and changes nothing if no such row exists.
     */
    @android.arch.persistence.room.Update
    void update(DownLoadBean downloadBean) throws SQLiteFullException;

    /**
     * Changes only the downState column, so observers of getDownState see the new value.
     */
    @android.arch.persistence.room.Query(value = "UPDATE download_table SET downState=:downState WHERE id = :id")
    void updateDownState(String id, int downState);

    /**
     * Get finished downloads (downState 4) of the given resource type, newest first.
     * @return - list of downloads.
     */
    @android.arch.persistence.room.Query(value = "SELECT * FROM download_table WHERE resType = :resType AND downState = 4  ORDER BY date DESC")
    List<DownLoadBean> getDownLoadsByResType(String resType);

    @android.arch.persistence.room.Query(value = "DELETE FROM download_table WHERE id = :id")
    void deleteById(String id);

    @android.arch.persistence.room.Query(value = "DELETE FROM download_table")
    void deleteAll();


    /**
     * Room matches by the bean's primary key, not by the other fields.
     */
    @android.arch.persistence.room.Delete
    void delete(DownLoadBean downloadBean);

}
