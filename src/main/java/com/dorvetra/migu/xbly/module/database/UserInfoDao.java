/*
 * Declares the Room DAO for user records: insert, update and delete by entity, a clear of
 * download_table, and a lookup by login that returns LiveData. UserInfoDaoImpl implements it.
 */
package com.dorvetra.migu.xbly.module.database;

import android.arch.lifecycle.LiveData;
import android.database.sqlite.SQLiteFullException;

import com.dorvetra.migu.xbly.module.database.table.UserInfo;

@android.arch.persistence.room.Dao
public interface UserInfoDao {

    @android.arch.persistence.room.Insert(onConflict = 1)
    void insert(UserInfo user) throws SQLiteFullException;

    @android.arch.persistence.room.Update
    void update(UserInfo user);

    @android.arch.persistence.room.Delete
    void delete(UserInfo user);

    @android.arch.persistence.room.Query(value = "DELETE FROM download_table")
    void clearDownloads();

    /**
     * The LiveData holds null when no row has that login.
     */
    @android.arch.persistence.room.Query(value = "SELECT * FROM usersInfo WHERE login = :login")
    LiveData<UserInfo> getUserInfo(String login);
}
