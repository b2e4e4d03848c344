/*
 * Runs on the IO executor for UserManager.saveUser. It inserts the user into the database and then
 * posts it to userData, holding a lock on the manager so concurrent saves run one at a time. The
 * post happens even when the insert fails.
 */
package com.dorvetra.migu.xbly.module.user;

import android.database.sqlite.SQLiteFullException;

import com.dorvetra.migu.xbly.home.XbApplication;
import com.dorvetra.migu.xbly.module.cache.VideoCacheManager;
import com.dorvetra.migu.xbly.module.database.table.UserInfo;
import com.dorvetra.migu.xbly.utils.FileUtils;
import com.dorvetra.migu.xbly.utils.ToastUtils;

import java.io.File;

class UserSaveTask implements Runnable {

    final UserInfo user;

    UserSaveTask(UserManager observable, UserInfo user) {
        this.manager = observable;
        this.user = user;
    }

    @Override
    public void run() {
        synchronized (manager) {
            try {
                XbApplication.getDatabase().userInfoDao().insert(user);
            } catch (SQLiteFullException e){
                ToastUtils.show("磁盘内存不足,部分功能无法使用!");
                try {
                    FileUtils.deleteRecursively(new File(VideoCacheManager.audioCacheDir));
                }catch (Exception exception){
                    exception.printStackTrace();
                }
            }catch (Exception e) {

            }
            // postValue is used because this is not the main thread; several posts before dispatch
            // deliver only the latest one.
            manager.userData.postValue(user);
        }

    }


    final UserManager manager;

}
