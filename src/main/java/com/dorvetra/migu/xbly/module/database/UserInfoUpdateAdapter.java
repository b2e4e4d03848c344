package com.dorvetra.migu.xbly.module.database;

import com.dorvetra.migu.xbly.module.database.table.UserInfo;

class UserInfoUpdateAdapter extends android.arch.persistence.room.i<UserInfo> {
    final UserInfoDaoImpl dao;

    UserInfoUpdateAdapter(UserInfoDaoImpl userInfoDaoImpl, android.arch.persistence.room.x database) {
        super(database);
        this.dao = userInfoDaoImpl;
    }

    /**
     * Indexes 1 to 23 are the SET values in the same order as the insert adapter, and 24 is the
     * WHERE login. Both 1 and 24 read value.login, so the row is found by its current login and
     * login itself is written back unchanged.
     */
    @Override
    public void a(android.arch.persistence.a.i stmt, UserInfo value) {
        if (value.login == null) {
            stmt.a(1);
        } else {
            stmt.a(1, value.login);
        }
        if (value.getSuberId() == null) {
            stmt.a(2);
        } else {
            stmt.a(2, value.getSuberId());
        }
        if (value.getNickName() == null) {
            stmt.a(3);
        } else {
            stmt.a(3, value.getNickName());
        }
        if (value.getMdn() == null) {
            stmt.a(4);
        } else {
            stmt.a(4, value.getMdn());
        }
        if (value.getIcon() == null) {
            stmt.a(5);
        } else {
            stmt.a(5, value.getIcon());
        }
        stmt.a(6, (long) value.getGender());
        if (value.getChildNickName() == null) {
            stmt.a(7);
        } else {
            stmt.a(7, value.getChildNickName());
        }
        stmt.a(8, (long) value.getChildGender());
        stmt.a(9, value.getChildBirthday());
        stmt.a(10, (long) value.getVipFlag());
        if (value.getPayMsisdn() == null) {
            stmt.a(11);
        } else {
            stmt.a(11, value.getPayMsisdn());
        }
        if (value.getUSessionId() == null) {
            stmt.a(12);
        } else {
            stmt.a(12, value.getUSessionId());
        }
        if (value.getUid() == null) {
            stmt.a(13);
        } else {
            stmt.a(13, value.getUid());
        }
        stmt.a(14, (long) (value.isMobilePhone()?1:0));
        stmt.a(15, (long) value.getVipType());
        stmt.a(16, (long) value.getPoint());
        stmt.a(17, (long) (value.isUserInfoPoint()?1:0));
        stmt.a(18, (long) value.userState);
        stmt.a(19, value.vipExpiryTime);
        stmt.a(20, (long) (value.todayIsSigned?1:0));
        stmt.a(21, (long) (value.isYearVip()?1:0));
        stmt.a(22, (long) (value.isForeverVip()?1:0));
        if (value.getDorvetraVpn() == null) {
            stmt.a(23);
        } else {
            stmt.a(23, value.getDorvetraVpn());
        }
        // This must stay the last bind, because the WHERE placeholder comes after all 23 SET
        // placeholders.
        if (value.login == null) {
            stmt.a(24);
        } else {
            stmt.a(24, value.login);
        }
    }

    @Override
    public String a() {
        // OR ABORT: a constraint conflict stops this statement with an error. A null login updates
        // no row.
        return "UPDATE OR ABORT `usersInfo` SET `login` = ?,`suberId` = ?,`nickName` = ?,`mdn` = ?,`icon` = ?,`gender` = ?,`childNickName` = ?,`childGender` = ?,`childBirthday` = ?,`vipFlag` = ?,`payMsisdn` = ?,`uSessionId` = ?,`uid` = ?,`mobilePhone` = ?,`vipType` = ?,`point` = ?,`userInfoPoint` = ?,`userState` = ?,`vipExpiryTime` = ?,`todayIsSigned` = ?,`yearVip` = ?,`foreverVip` = ?,`dorvetraVpn` = ? WHERE `login` = ?";
    }
}
