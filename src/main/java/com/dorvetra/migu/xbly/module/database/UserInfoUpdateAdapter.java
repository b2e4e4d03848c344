/*
 * Rewrites every column of an existing usersInfo row from a UserInfo. bind() fills the 24
 * placeholders of an UPDATE OR ABORT statement: indexes 1 to 23 are the SET values, in the table's
 * column order, and 24 is the login used in the WHERE clause.
 */
package com.dorvetra.migu.xbly.module.database;

import com.dorvetra.migu.xbly.module.database.table.UserInfo;

class UserInfoUpdateAdapter extends android.arch.persistence.room.EntityDeletionOrUpdateAdapter<UserInfo> {
    final UserInfoDaoImpl dao;

    UserInfoUpdateAdapter(UserInfoDaoImpl userInfoDaoImpl, android.arch.persistence.room.RoomDatabase database) {
        super(database);
        this.dao = userInfoDaoImpl;
    }

    /**
     * The first 23 binds match UserInfoInsertAdapter.bind() one for one. A field added to the
     * entity needs the same change in both adapters, in each createQuery(), and in the table
     * definition.
     */
    @Override
    public void bind(android.arch.persistence.db.SupportSQLiteStatement stmt, UserInfo value) {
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
        // Booleans bind 1 for true and 0 for false, the encoding that UserInfoLiveData reads back
        // with a nonzero test.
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
        // Index 24 repeats the login from index 1, so the row is found by the object's own login
        // and login is rewritten to the same value. If no row has that login, nothing matches and
        // no error is raised.
        if (value.login == null) {
            stmt.bindNull(24);
        } else {
            stmt.bindString(24, value.login);
        }
    }

    @Override
    public String createQuery() {
        // OR ABORT makes a constraint violation, such as NULL in a NOT NULL column, fail the
        // statement. The exception reaches UserInfoDaoImpl.update(), whose transaction then does
        // not commit.
        return "UPDATE OR ABORT `usersInfo` SET `login` = ?,`suberId` = ?,`nickName` = ?,`mdn` = ?,`icon` = ?,`gender` = ?,`childNickName` = ?,`childGender` = ?,`childBirthday` = ?,`vipFlag` = ?,`payMsisdn` = ?,`uSessionId` = ?,`uid` = ?,`mobilePhone` = ?,`vipType` = ?,`point` = ?,`userInfoPoint` = ?,`userState` = ?,`vipExpiryTime` = ?,`todayIsSigned` = ?,`yearVip` = ?,`foreverVip` = ?,`dorvetraVpn` = ? WHERE `login` = ?";
    }
}
