package com.dorvetra.migu.xbly.module.database;

import android.arch.lifecycle.LiveData;

import com.dorvetra.migu.xbly.module.database.table.UserInfo;

/**
 * Writes follow the order g(), then the adapter, then i(), with h() in finally. i() is reached
 * only when the adapter call does not throw.
 */
public class UserInfoDaoImpl implements UserInfoDao {
    final android.arch.persistence.room.x database;
    private final android.arch.persistence.room.j insertionAdapter;
    private final android.arch.persistence.room.i deletionAdapter;
    private final android.arch.persistence.room.i updateAdapter;
    private final android.arch.persistence.room.ac clearStatement;

    public UserInfoDaoImpl(android.arch.persistence.room.x database) {
        this.database = database;
        this.insertionAdapter = new UserInfoInsertAdapter(this, database);
        this.deletionAdapter = new UserInfoDeleteAdapter(this, database);
        this.updateAdapter = new UserInfoUpdateAdapter(this, database);
        this.clearStatement = new UserInfoClearStatement(this, database);
    }

    /**
     * The override drops the throws clause, which is allowed because SQLiteFullException is
     * unchecked. The exception still propagates after h() has run.
     */
    @Override
    public void insert(UserInfo userInfo) {
        this.database.g();
        try {
            this.insertionAdapter.a(userInfo);
            this.database.i();
        } finally {
            this.database.h();
        }
    }

    @Override
    public void delete(UserInfo userInfo) {
        this.database.g();
        try {
            this.deletionAdapter.a(userInfo);
            this.database.i();
        } finally {
            this.database.h();
        }
    }

    @Override
    public void update(UserInfo userInfo) {
        this.database.g();
        try {
            this.updateAdapter.a(userInfo);
            this.database.i();
        } finally {
            this.database.h();
        }
    }

    @Override
    public void clearDownloads() {
        // The statement is borrowed before the try and returned in finally after h(), on both
        // success and failure.
        final android.arch.persistence.a.i stmt = this.clearStatement.c();
        this.database.g();
        try {
            stmt.c();
            this.database.i();
        } finally {
            this.database.h();
            this.clearStatement.a(stmt);
        }
    }

    @Override
    public LiveData<UserInfo> getUserInfo(String login) {
        // There is one bind argument. A null login binds NULL, which matches no row, so the
        // LiveData then holds null.
        final android.arch.persistence.room.aa _statement = android.arch.persistence.room.aa.a("SELECT * FROM usersInfo WHERE login = ?", 1);
        if (login == null) {
            _statement.a(1);
        } else {
            _statement.a(1, login);
        }
        return new UserInfoLiveData(this, _statement).a();
    }
}
