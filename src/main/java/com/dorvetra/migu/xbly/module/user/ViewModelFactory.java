/*
 * Process-wide ViewModelProvider factory that builds the app's view models and passes the
 * Application to the constructors that take it. getInstance uses double-checked locking on a
 * volatile field, so the first Application passed in is kept until resetInstance clears it.
 */
package com.dorvetra.migu.xbly.module.user;

import android.annotation.SuppressLint;
import android.app.Application;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.support.annotation.VisibleForTesting;

import com.dorvetra.migu.xbly.module.setttings.SettingsViewModle;
import com.dorvetra.migu.xbly.module.tvcontrol.viewmodle.TvControlViewModle;
import com.dorvetra.migu.xbly.module.user.viewmodle.LoginViewModel;
import com.dorvetra.migu.xbly.module.user.viewmodle.UserProfileViewModle;
import com.dorvetra.migu.xbly.module.xingbookplayer.viewmodle.PlayerViewModel;
import com.dorvetra.migu.xbly.module.xingbookplayer.viewmodle.DorvetraPlayerViewModel;

public class ViewModelFactory extends ViewModelProvider.NewInstanceFactory {

  /**
   * The static field holds an Application rather than an Activity.
   */
  @SuppressLint("StaticFieldLeak")
  private static volatile ViewModelFactory sInstance;

  private final Application application;

  public static ViewModelFactory getInstance(Application application) {

    // The unlocked first check skips synchronization once the instance exists; the second check
    // inside the lock stops two threads from both creating one.
    if (sInstance == null) {
      synchronized (ViewModelFactory.class) {
        if (sInstance == null) {
          sInstance = new ViewModelFactory(application);
        }
      }
    }
    return sInstance;
  }

  @VisibleForTesting
  public static void resetInstance() {
    sInstance = null;
  }

  private ViewModelFactory(Application application) {
    this.application = application;
  }

  @SuppressWarnings("unchecked")
  @Override
  public <T extends ViewModel> T create(Class<T> modelClass) {
    // isAssignableFrom matches the listed class or any superclass of it, and the first match wins.
    // A request for a superclass shared by two entries therefore gets whichever is tested first.
    if (modelClass.isAssignableFrom(LoginViewModel.class)) {
      return (T) new LoginViewModel(application);
    }else if (modelClass.isAssignableFrom(UserProfileViewModle.class)) {
      return (T) new UserProfileViewModle();
    } else if (modelClass.isAssignableFrom(SettingsViewModle.class)) {
      return (T) new SettingsViewModle();
    } else if (modelClass.isAssignableFrom(DorvetraPlayerViewModel.class)) {
      return (T) new DorvetraPlayerViewModel();
    }else if (modelClass.isAssignableFrom(PlayerViewModel.class)) {
      return (T) new PlayerViewModel(application);
    }else if (modelClass.isAssignableFrom(TvControlViewModle.class)) {
      return (T) new TvControlViewModle(application);
    } else {
      // Any other class throws here instead of falling back to the parent factory's reflective
      // creation.
      throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
    }
  }
}
