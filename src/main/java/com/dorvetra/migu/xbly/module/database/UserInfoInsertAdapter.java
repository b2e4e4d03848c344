package com.dorvetra.migu.xbly.module.database;

import com.dorvetra.migu.xbly.module.database.table.UserInfo;

class UserInfoInsertAdapter extends android.arch.persistence.room.j<UserInfo> {
    final UserInfoDaoImpl dao;

    UserInfoInsertAdapter(UserInfoDaoImpl userInfoDaoImpl, android.arch.persistence.room.x database) {
        super(database);
        this.dao = userInfoDaoImpl;
    }

    /**
     * Indexes 1 to 23 follow the column list in a() exactly. Adding, removing or reordering a
     * column means changing both together. Null strings bind SQL NULL, and int fields widen to
     * long. Booleans are stored as 1 or 0, so isYearVip() true binds 1 at index 21. childBirthday
     * and vipExpiryTime are bound as long with no cast.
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
    }

    @Override
    public String a() {
        // On a conflict with an existing row, that row is replaced rather than the insert failing.
        return "INSERT OR REPLACE INTO `usersInfo`(`login`,`suberId`,`nickName`,`mdn`,`icon`,`gender`,`childNickName`,`childGender`,`childBirthday`,`vipFlag`,`payMsisdn`,`uSessionId`,`uid`,`mobilePhone`,`vipType`,`point`,`userInfoPoint`,`userState`,`vipExpiryTime`,`todayIsSigned`,`yearVip`,`foreverVip`,`dorvetraVpn`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }
}
