/*
 * Consumes the first value of the cached-user source. The source is detached in both branches, so
 * later database changes no longer flow through it. userData then gets the cached user, or, when
 * none exists, createDefaultUser saves a new default user.
 */
package com.dorvetra.migu.xbly.module.user;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import com.dorvetra.migu.xbly.module.database.table.UserInfo;

class UserLoadObserver  implements Observer{

     final UserInitTask mTask;

     UserLoadObserver(UserInitTask task) {
        mTask = task;
    }

    @Override
    public void onChanged(@Nullable Object o) {
        onUserLoaded((UserInfo) o);
    }

    public void onUserLoaded(@Nullable UserInfo user){
        if (user == null) {
            //没有用户信息被缓存
            mTask.manager.userData.removeSource(mTask.manager.userSource);
            //创建默认用户
            mTask.manager.createDefaultUser();
        } else {
            //取出用户缓存信息成功
            mTask.manager.userData.removeSource(mTask.manager.userSource);
            mTask.manager.userData.setValue(user);
        }
    }


}
