/*
 * Wraps a String-keyed HashMap so it can be passed through a Parcel. writeToParcel and the Parcel
 * constructor must stay in step, and both handle only the map.
 */
package com.dorvetra.migu.xbly.utils;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

public class SerializableMap<T> implements Parcelable {

    private HashMap map;

    public HashMap<String, T> getMap() {
        return map;
    }

    public void setMap(HashMap<String, T> map) {
        this.map = map;
    }

    public SerializableMap() {
        map = new HashMap<String, T>();
    }

    public static final Creator<SerializableMap> CREATOR = new SerializableMapCreator();


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeMap(map);

    }

    protected SerializableMap(Parcel in) {
        // Values come back through Parcel's generic value reading, so they must be types that
        // writeMap can write.
        this.map = in.readHashMap(HashMap.class.getClassLoader());
    }
}
