package com.dorvetra.migu.xbly.module.database;

import android.arch.lifecycle.LiveData;

import com.dorvetra.migu.xbly.module.database.table.UserInfo;

/**
 * Writes follow the order beginTransaction(), then the adapter, then setTransactionSuccessful(), with
 * endTransaction() in finally. setTransactionSuccessful() is reached
 * only when the adapter call does not throw.
 */
public class UserInfoDaoImpl implements UserInfoDao {
    final android.arch.persistence.room.RoomDatabase database;
    private final android.arch.persistence.room.EntityInsertionAdapter insertionAdapter;
    private final android.arch.persistence.room.EntityDeletionOrUpdateAdapter deletionAdapter;
    private final android.arch.persistence.room.EntityDeletionOrUpdateAdapter updateAdapter;
    private final android.arch.persistence.room.SharedSQLiteStatement clearStatement;

    public UserInfoDaoImpl(android.arch.persistence.room.RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new UserInfoInsertAdapter(this, database);
        this.deletionAdapter = new UserInfoDeleteAdapter(this, database);
        this.updateAdapter = new UserInfoUpdateAdapter(this, database);
        this.clearStatement = new UserInfoClearStatement(this, database);
    }

    /**
     * The override drops the throws clause, which is allowed because SQLiteFullException is
     * unchecked. The exception still propagates after endTransaction() has run.
     */
    @Override
    public void insert(UserInfo userInfo) {
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(userInfo);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void delete(UserInfo userInfo) {
        this.database.beginTransaction();
        try {
            this.deletionAdapter.handle(userInfo);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void update(UserInfo userInfo) {
        this.database.beginTransaction();
        try {
            this.updateAdapter.handle(userInfo);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void clearDownloads() {
        // The statement is borrowed before the try and returned in finally after endTransaction(), on both
        // success and failure.
        final android.arch.persistence.db.SupportSQLiteStatement stmt = this.clearStatement.acquire();
        this.database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.clearStatement.release(stmt);
        }
    }

    @Override
    public LiveData<UserInfo> getUserInfo(String login) {
        // There is one bind argument. A null login binds NULL, which matches no row, so the
        // LiveData then holds null.
        final android.arch.persistence.room.RoomSQLiteQuery _statement = android.arch.persistence.room.RoomSQLiteQuery.acquire("SELECT * FROM usersInfo WHERE login = ?", 1);
        if (login == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, login);
        }
        return new UserInfoLiveData(this, _statement).getLiveData();
    }
}
