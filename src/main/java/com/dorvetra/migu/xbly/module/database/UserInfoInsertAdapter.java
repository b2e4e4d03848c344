/*
 * Writes a whole UserInfo row into usersInfo: bind() copies 23 values into the positional
 * parameters of one INSERT OR REPLACE statement built from createQuery(). Because login is the
 * table's primary key, inserting a login that already exists replaces that row in full instead of
 * failing.
 */
package com.dorvetra.migu.xbly.module.database;

import com.dorvetra.migu.xbly.module.database.table.UserInfo;

class UserInfoInsertAdapter extends android.arch.persistence.room.EntityInsertionAdapter<UserInfo> {
    final UserInfoDaoImpl dao;

    UserInfoInsertAdapter(UserInfoDaoImpl userInfoDaoImpl, android.arch.persistence.room.RoomDatabase database) {
        super(database);
        this.dao = userInfoDaoImpl;
    }

    /**
     * Indexes 1 to 23 follow the column list in createQuery() exactly. Adding, removing or reordering a
     * column means changing both together. Null strings bind SQL NULL, and int fields widen to
     * long. Booleans are stored as 1 or 0, so isYearVip() true binds 1 at index 21. childBirthday
     * and vipExpiryTime are bound as long with no cast.
     */
    @Override
    public void bind(android.arch.persistence.db.SupportSQLiteStatement stmt, UserInfo value) {
        // Login is read as a field, not through a getter. The table declares login NOT NULL, so a
        // null login here makes the insert throw, and the caller's transaction does not commit.
        if (value.login == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, value.login);
        }
        if (value.getSuberId() == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, value.getSuberId());
        }
        if (value.getNickName() == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, value.getNickName());
        }
        if (value.getMdn() == null) {
            stmt.bindNull(4);
        } else {
            stmt.bindString(4, value.getMdn());
        }
        if (value.getIcon() == null) {
            stmt.bindNull(5);
        } else {
            stmt.bindString(5, value.getIcon());
        }
        stmt.bindLong(6, (long) value.getGender());
        if (value.getChildNickName() == null) {
            stmt.bindNull(7);
        } else {
            stmt.bindString(7, value.getChildNickName());
        }
        stmt.bindLong(8, (long) value.getChildGender());
        stmt.bindLong(9, value.getChildBirthday());
        stmt.bindLong(10, (long) value.getVipFlag());
        if (value.getPayMsisdn() == null) {
            stmt.bindNull(11);
        } else {
            stmt.bindString(11, value.getPayMsisdn());
        }
        if (value.getUSessionId() == null) {
            stmt.bindNull(12);
        } else {
            stmt.bindString(12, value.getUSessionId());
        }
        if (value.getUid() == null) {
            stmt.bindNull(13);
        } else {
            stmt.bindString(13, value.getUid());
        }
        // Getters and direct fields are mixed: isMobilePhone() is a getter, while userState,
        // vipExpiryTime and todayIsSigned at indexes 18 to 20 are read as fields.
        stmt.bindLong(14, (long) (value.isMobilePhone()?1:0));
        stmt.bindLong(15, (long) value.getVipType());
        stmt.bindLong(16, (long) value.getPoint());
        stmt.bindLong(17, (long) (value.isUserInfoPoint()?1:0));
        stmt.bindLong(18, (long) value.userState);
        stmt.bindLong(19, value.vipExpiryTime);
        stmt.bindLong(20, (long) (value.todayIsSigned?1:0));
        stmt.bindLong(21, (long) (value.isYearVip()?1:0));
        stmt.bindLong(22, (long) (value.isForeverVip()?1:0));
        if (value.getDorvetraVpn() == null) {
            stmt.bindNull(23);
        } else {
            stmt.bindString(23, value.getDorvetraVpn());
        }
    }

    @Override
    public String createQuery() {
        // Every column name here must also exist in the usersInfo DDL in XbDatabase_Impl. An
        // unknown name makes the statement fail when it is compiled.
        return "INSERT OR REPLACE INTO `usersInfo`(`login`,`suberId`,`nickName`,`mdn`,`icon`,`gender`,`childNickName`,`childGender`,`childBirthday`,`vipFlag`,`payMsisdn`,`uSessionId`,`uid`,`mobilePhone`,`vipType`,`point`,`userInfoPoint`,`userState`,`vipExpiryTime`,`todayIsSigned`,`yearVip`,`foreverVip`,`dorvetraVpn`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }
}
