package com.dorvetra.migu.xbly.module.database;

import com.dorvetra.migu.xbly.module.database.table.UserInfo;

class UserInfoDeleteAdapter extends android.arch.persistence.room.i<UserInfo> {
    final UserInfoDaoImpl dao;

    UserInfoDeleteAdapter(UserInfoDaoImpl userInfoDaoImpl, android.arch.persistence.room.x database) {
        super(database);
        this.dao = userInfoDaoImpl;
    }

    /**
     * The match is on login only. A null login binds NULL, and `login` = NULL is never true, so
     * nothing is deleted.
     */
    @Override
    public void a(android.arch.persistence.a.i stmt, UserInfo value) {
        if (value.login == null) {
            stmt.a(1);
        } else {
            stmt.a(1, value.login);
        }
    }

    @Override
    public String a() {
        return "DELETE FROM `usersInfo` WHERE `login` = ?";
    }
}
