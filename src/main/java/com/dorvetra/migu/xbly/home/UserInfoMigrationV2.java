/*
 * Uses the same delegation as UserInfoMigration, running XbApplication.migrationUserInfo, so
 * registering both for different version pairs applies that routine at each step.
 */
package com.dorvetra.migu.xbly.home;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.migration.Migration;

final class UserInfoMigrationV2 extends Migration {

    UserInfoMigrationV2(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        XbApplication.migrationUserInfo(database);
    }
}
