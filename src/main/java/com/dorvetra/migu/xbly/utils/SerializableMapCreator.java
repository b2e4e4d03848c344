/*
 * Parcelable creator for SerializableMap: createFromParcel passes the parcel to SerializableMap's
 * parcel constructor, and newArray returns an array of the given size with every slot null.
 */
package com.dorvetra.migu.xbly.utils;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a SerializableMap from a Parcel.
 */
class SerializableMapCreator implements Parcelable.Creator<SerializableMap> {

    @Override
    public SerializableMap createFromParcel(Parcel source) {
        return new SerializableMap(source);
    }

    @Override
    public SerializableMap[] newArray(int size) {
        return new SerializableMap[size];
    }
}
