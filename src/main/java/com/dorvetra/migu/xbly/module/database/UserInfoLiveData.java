/*
 * Backs the LiveData returned by getUserInfo(): each compute() runs the login-bound query and maps
 * the first row, if there is one, to a new UserInfo. On its first load it registers an observer on
 * usersInfo, which calls invalidate() on any change so the value is recomputed. The bound query
 * belongs to this instance until finalize() releases it, so it is not released after each load.
 */
package com.dorvetra.migu.xbly.module.database;

import android.database.Cursor;

import com.dorvetra.migu.xbly.module.database.table.UserInfo;

class UserInfoLiveData extends android.arch.lifecycle.ComputableLiveData {
    private android.arch.persistence.room.InvalidationTracker.Observer observer;
    final UserInfoDaoImpl dao;
    /**
     * UserInfoDaoImpl.getUserInfo() has already bound it to a login, and it is reused on every
     * recompute.
     */
    final android.arch.persistence.room.RoomSQLiteQuery statement;

    UserInfoLiveData(UserInfoDaoImpl userInfoDaoImpl, android.arch.persistence.room.RoomSQLiteQuery statement) {
        this.dao = userInfoDaoImpl;
        this.statement = statement;
    }

    protected UserInfo loadUserInfo() {
        // Register once so changes to the table trigger a reload.
        if (this.observer == null) {
            this.observer = new UserInfoObserver(this, "usersInfo");
            this.dao.database.getInvalidationTracker().addWeakObserver(this.observer);
        }
        // One scratch flag serves the five boolean columns, each stored as an integer.
        boolean _tmpFlag;
        // The query runs on the same RoomDatabase the DAO writes through, reached through the
        // DAO's database field.
        Cursor _cursor = this.dao.database.query(this.statement);
        try {
            // Every column index is resolved by name before any row is read. If the table lacks
            // one of these 23 columns, getColumnIndexOrThrow throws, and the finally block still
            // closes the cursor.
            int _cursorIndexOfLogin = _cursor.getColumnIndexOrThrow("login");
            int _cursorIndexOfSuberId = _cursor.getColumnIndexOrThrow("suberId");
            int _cursorIndexOfNickName = _cursor.getColumnIndexOrThrow("nickName");
            int _cursorIndexOfMdn = _cursor.getColumnIndexOrThrow("mdn");
            int _cursorIndexOfIcon = _cursor.getColumnIndexOrThrow("icon");
            int _cursorIndexOfGender = _cursor.getColumnIndexOrThrow("gender");
            int _cursorIndexOfChildNickName = _cursor.getColumnIndexOrThrow("childNickName");
            int _cursorIndexOfChildGender = _cursor.getColumnIndexOrThrow("childGender");
            int _cursorIndexOfChildBirthday = _cursor.getColumnIndexOrThrow("childBirthday");
            int _cursorIndexOfVipFlag = _cursor.getColumnIndexOrThrow("vipFlag");
            int _cursorIndexOfPayMsisdn = _cursor.getColumnIndexOrThrow("payMsisdn");
            int _cursorIndexOfUSessionId = _cursor.getColumnIndexOrThrow("uSessionId");
            int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
            int _cursorIndexOfMobilePhone = _cursor.getColumnIndexOrThrow("mobilePhone");
            int _cursorIndexOfVipType = _cursor.getColumnIndexOrThrow("vipType");
            int _cursorIndexOfPoint = _cursor.getColumnIndexOrThrow("point");
            int _cursorIndexOfUserInfoPoint = _cursor.getColumnIndexOrThrow("userInfoPoint");
            int _cursorIndexOfUserState = _cursor.getColumnIndexOrThrow("userState");
            int _cursorIndexOfVipExpiryTime = _cursor.getColumnIndexOrThrow("vipExpiryTime");
            int _cursorIndexOfTodayIsSigned = _cursor.getColumnIndexOrThrow("todayIsSigned");
            int _cursorIndexOfYearVip = _cursor.getColumnIndexOrThrow("yearVip");
            int _cursorIndexOfForeverVip = _cursor.getColumnIndexOrThrow("foreverVip");
            int _cursorIndexOfDorvetraVpn = _cursor.getColumnIndexOrThrow("dorvetraVpn");
            // Stays null when no row matches the login, so observers receive a null UserInfo in
            // that case.
            UserInfo _result = null;
            // Only the first row is read. Login is the primary key, so a match yields at most one
            // row.
            if (_cursor.moveToFirst()) {
                _result = new UserInfo();
                // login, userState, vipExpiryTime and todayIsSigned are assigned as fields, and
                // the rest go through setters.
                _result.login = _cursor.getString(_cursorIndexOfLogin);
                _result.setSuberId(_cursor.getString(_cursorIndexOfSuberId));
                _result.setNickName(_cursor.getString(_cursorIndexOfNickName));
                _result.setMdn(_cursor.getString(_cursorIndexOfMdn));
                _result.setIcon(_cursor.getString(_cursorIndexOfIcon));
                _result.setGender(_cursor.getInt(_cursorIndexOfGender));
                _result.setChildNickName(_cursor.getString(_cursorIndexOfChildNickName));
                _result.setChildGender(_cursor.getInt(_cursorIndexOfChildGender));
                _result.setChildBirthday(_cursor.getLong(_cursorIndexOfChildBirthday));
                _result.setVipFlag(_cursor.getInt(_cursorIndexOfVipFlag));
                _result.setPayMsisdn(_cursor.getString(_cursorIndexOfPayMsisdn));
                _result.setUSessionId(_cursor.getString(_cursorIndexOfUSessionId));
                _result.setUid(_cursor.getString(_cursorIndexOfUid));
                // Any nonzero integer maps to true, so a stored 2 reads as true and is written
                // back as 1 by the next insert or update.
                _tmpFlag = _cursor.getInt(_cursorIndexOfMobilePhone) == 0 ? false : true;
                _result.setMobilePhone(_tmpFlag);
                _result.setVipType(_cursor.getInt(_cursorIndexOfVipType));
                _result.setPoint(_cursor.getInt(_cursorIndexOfPoint));
                _tmpFlag = _cursor.getInt(_cursorIndexOfUserInfoPoint) == 0 ? false : true;
                _result.setUserInfoPoint(_tmpFlag);
                _result.userState = _cursor.getInt(_cursorIndexOfUserState);
                // Read as long, matching the long bind in the insert and update adapters.
                _result.vipExpiryTime = _cursor.getLong(_cursorIndexOfVipExpiryTime);
                _tmpFlag = _cursor.getInt(_cursorIndexOfTodayIsSigned) == 0 ? false : true;
                _result.todayIsSigned = _tmpFlag;
                _tmpFlag = _cursor.getInt(_cursorIndexOfYearVip) == 0 ? false : true;
                _result.setYearVip(_tmpFlag);
                _tmpFlag = _cursor.getInt(_cursorIndexOfForeverVip) == 0 ? false : true;
                _result.setForeverVip(_tmpFlag);
                _result.setDorvetraVpn(_cursor.getString(_cursorIndexOfDorvetraVpn));
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }

    @Override
    protected void finalize() {
        // Runs statement.release() when this object is finalized. The garbage collector decides when
        // that happens.
        this.statement.release();
    }

    /**
     * ComputableLiveData calls compute() for each new value, and this delegates to loadUserInfo().
     */
    @Override
    protected Object compute() {
        return loadUserInfo();
    }
}
