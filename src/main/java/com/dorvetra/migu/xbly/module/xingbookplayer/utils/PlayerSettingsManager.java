/*
 * Holds the player's two on/off settings, autoFlip and voice, in one HashMap loaded from a JSON
 * string stored through PreferenceUtil under playersettings. The lazily created single instance
 * loads them in its constructor. The same map is both returned by getSettings and posted to
 * settingsLiveData, so changes to it show through both.
 */
package com.dorvetra.migu.xbly.module.xingbookplayer.utils;

import android.arch.lifecycle.MutableLiveData;

import com.google.common.base.Strings;
import com.google.gson.Gson;
import com.dorvetra.migu.xbly.home.XbApplication;
import com.dorvetra.migu.xbly.module.xingbookplayer.bean.SettingsEvent;
import com.dorvetra.migu.xbly.utils.PreferenceUtil;

import java.util.HashMap;
import java.util.Map;

public class PlayerSettingsManager {

    Gson gson;
    SettingsEvent settingsEvent;
    Map<String, Boolean> settings;
    public static final String settingsKey = "playersettings";


    private MutableLiveData<Map<String, Boolean>> settingsLiveData;

    private PlayerSettingsManager(){
        gson= new Gson();
        settings = new HashMap<>();
        settingsLiveData = new MutableLiveData<>();
        loadSettings();
    }

    public Map<String, Boolean> getSettings() {
        return settings;
    }

    public MutableLiveData<Map<String, Boolean>> getSettingsLiveData() {
        return settingsLiveData;
    }
    // 单例模式
    public static final PlayerSettingsManager getInstance(){
        return PlayerSettingsHolder.INSTANCE;
    }

    public void loadSettings(){

        String settingsString = PreferenceUtil.getString4(XbApplication.getInstance(), settingsKey);
        // When nothing is stored, both settings default to true and are written back as JSON, so
        // the next load takes the other branch.
        if(Strings.isNullOrEmpty(settingsString)) {
            settings.put("autoFlip",true);
            settings.put("voice",true);
            String contentString = gson.toJson(settings);
            PreferenceUtil.putString(XbApplication.getInstance(),settingsKey,contentString.toString());
        }else{
            settingsEvent = gson.fromJson(settingsString,SettingsEvent.class);
            settings.put("autoFlip",settingsEvent.getAutoFlip());
            settings.put("voice",settingsEvent.getVoice());
        }
        // postValue hands the map to the main thread later, so observers see it after this
        // returns, even when called off the main thread.
        settingsLiveData.postValue(settings);
    }

    /**
     * 维护一个静态内部类，来创建对象实例。
     * 调用时，类的静态内部类不会马上加载，而是在显式调用初始化时，才会加载
     */
    private static class PlayerSettingsHolder {
        private static final PlayerSettingsManager INSTANCE = new PlayerSettingsManager();
    }

}
