package com.dorvetra.migu.xbly.module.database;

import android.arch.lifecycle.LiveData;
import android.database.sqlite.SQLiteFullException;

import com.dorvetra.migu.xbly.module.database.table.UserInfo;

@android.arch.persistence.room.c_2
public interface UserInfoDao {

    /**
     * SQLiteFullException is unchecked, so callers are not forced to catch it.
     */
    @android.arch.persistence.room.n(a = 1)
    void insert(UserInfo user) throws SQLiteFullException;

    @android.arch.persistence.room.ah
    void update(UserInfo user);

    @android.arch.persistence.room.f_2
    void delete(UserInfo user);

    /**
     * This clears download_table, not usersInfo, even though it is declared on the user DAO.
     */
    @android.arch.persistence.room.u_2(a = "DELETE FROM download_table")
    void clearDownloads();

    /**
     * Emits a single user. If no row has this login, the value is null.
     */
    @android.arch.persistence.room.u_2(a = "SELECT * FROM usersInfo WHERE login = :login")
    LiveData<UserInfo> getUserInfo(String login);
}
