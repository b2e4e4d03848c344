/*
 * Describes one TV box found by the search: its display name plus the IP and port of its control
 * connection, passed between screens as a Parcelable. equals and hashCode use only ip and port, so
 * two answers from one box count as one device.
 */
package com.dorvetra.migu.xbly.module.tvcontrol.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A TV box that answered the search: its name and the address of its control port.
 */
public class DeviceBean implements Parcelable {
    private String name;
    private String ip;
    private int port;

    public DeviceBean(String name, String ip, int port) {
        this.name = name;
        this.ip = ip;
        this.port = port;
    }

    public String getName() {
        return name;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public int getPort() {
        return port;
    }

    /** Two answers from one box (same address) are one device. */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof DeviceBean)) {
            return false;
        }
        DeviceBean other = (DeviceBean) o;
        // A null ip equals only another null ip; name never takes part in the comparison.
        return port == other.port && (ip == null ? other.ip == null : ip.equals(other.ip));
    }

    @Override
    public int hashCode() {
        // Built from the same two fields as equals; since setIp changes the hash, set the ip
        // before the device is stored in a hash-based set or map.
        return (ip == null ? 0 : ip.hashCode()) * 31 + port;
    }

    @Override
    public String toString() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order name, ip, port must match the read order in createFromParcel, or fields
        // come back swapped.
        dest.writeString(name);
        dest.writeString(ip);
        dest.writeInt(port);
    }

    public static final Creator<DeviceBean> CREATOR = new Creator<DeviceBean>() {
        @Override
        public DeviceBean createFromParcel(Parcel in) {
            return new DeviceBean(in.readString(), in.readString(), in.readInt());
        }

        @Override
        public DeviceBean[] newArray(int size) {
            return new DeviceBean[size];
        }
    };
}
