/*
 * Binds a UserInfo's login into a DELETE on usersInfo, so handle() removes the row with that
 * primary key and ignores every other field.
 */
package com.dorvetra.migu.xbly.module.database;

import com.dorvetra.migu.xbly.module.database.table.UserInfo;

class UserInfoDeleteAdapter extends android.arch.persistence.room.EntityDeletionOrUpdateAdapter<UserInfo> {
    final UserInfoDaoImpl dao;

    UserInfoDeleteAdapter(UserInfoDaoImpl userInfoDaoImpl, android.arch.persistence.room.RoomDatabase database) {
        super(database);
        this.dao = userInfoDaoImpl;
    }

    @Override
    public void bind(android.arch.persistence.db.SupportSQLiteStatement stmt, UserInfo value) {
        // Login is read as a field. A null login binds NULL, which matches no row, so nothing is
        // deleted.
        if (value.login == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, value.login);
        }
    }

    @Override
    public String createQuery() {
        return "DELETE FROM `usersInfo` WHERE `login` = ?";
    }
}
