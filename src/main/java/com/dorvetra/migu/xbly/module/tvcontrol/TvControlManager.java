package com.dorvetra.migu.xbly.module.tvcontrol;

import android.content.Context;
import android.net.wifi.WifiManager;

import com.dorvetra.migu.xbly.module.tvcontrol.bean.DeviceBean;
import com.dorvetra.migu.xbly.module.tvcontrol.bean.EventBean;
import com.dorvetra.migu.xbly.utils.LogUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Searches the local network for TV boxes: the search EventBean goes out as a UDP datagram to the
 * discovery address (system property "xbmg.tvbox" = host:port, else the LAN broadcast on port
 * 8688) once a second; each box answers with an EventBean whose data is its DeviceBean. The first
 * answer (or none, when the search ends empty) goes to onDevicesFound, later new boxes to
 * onDevicesChanged. Runs on a background thread until SEARCH_MILLIS pass or setStopped(true).
 */
public class TvControlManager implements Runnable {

    public interface TvSearchListener {
        void onDevicesFound(Set devices);

        void onDevicesChanged(Set devices);

        void onSearchStopped();
    }

    static final int SEARCH_MILLIS = 4000;

    private static volatile boolean stopped = false;

    private final Context context;
    private final TvSearchListener listener;
    private final EventBean query;

    public TvControlManager(Context context, TvSearchListener listener, EventBean query) {
        this.context = context.getApplicationContext();
        this.listener = listener;
        this.query = query;
    }

    public static void setStopped(boolean stop) {
        stopped = stop;
    }

    @Override
    public void run() {
        Set<DeviceBean> devices = new LinkedHashSet<>();
        boolean reported = false;
        WifiManager.MulticastLock lock = null;
        try (DatagramSocket socket = new DatagramSocket()) {
            // Android drops broadcast answers unless a multicast lock is held.
            WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            if (wifi != null) {
                lock = wifi.createMulticastLock("tvsearch");
                lock.acquire();
            }
            String[] address = System.getProperty("xbmg.tvbox", "255.255.255.255:8688").split(":");
            InetAddress host = InetAddress.getByName(address[0]);
            int port = Integer.parseInt(address[1]);
            byte[] out = new Gson().toJson(query).getBytes(StandardCharsets.UTF_8);
            socket.setBroadcast(true);
            socket.setSoTimeout(250);
            byte[] in = new byte[2048];
            long end = System.currentTimeMillis() + SEARCH_MILLIS;
            long nextSend = 0;
            while (!stopped && System.currentTimeMillis() < end) {
                if (System.currentTimeMillis() >= nextSend) {
                    socket.send(new DatagramPacket(out, out.length, host, port));
                    nextSend = System.currentTimeMillis() + 1000;
                }
                DatagramPacket packet = new DatagramPacket(in, in.length);
                try {
                    socket.receive(packet);
                } catch (SocketTimeoutException e) {
                    continue;
                }
                DeviceBean device = parse(new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8));
                if (device == null) {
                    continue;
                }
                if (device.getIp() == null || device.getIp().isEmpty()) {
                    device.setIp(packet.getAddress().getHostAddress());
                }
                if (devices.add(device)) {
                    if (reported) {
                        listener.onDevicesChanged(new LinkedHashSet<>(devices));
                    } else {
                        reported = true;
                        listener.onDevicesFound(new LinkedHashSet<>(devices));
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.debugWithTag("TvControlManager", "search failed: " + e);
        } finally {
            if (lock != null && lock.isHeld()) {
                lock.release();
            }
        }
        if (!reported) {
            listener.onDevicesFound(devices);
        }
        listener.onSearchStopped();
    }

    /** A box's answer, or null for anything else (e.g. our own broadcast). */
    static DeviceBean parse(String json) {
        try {
            JsonObject o = new JsonParser().parse(json).getAsJsonObject();
            if (o.get("type").getAsInt() != EventBean.SEARCH || !o.has("data") || !o.get("data").isJsonObject()) {
                return null;
            }
            JsonObject d = o.getAsJsonObject("data");
            return new DeviceBean(d.has("name") ? d.get("name").getAsString() : "", d.has("ip") ? d.get("ip").getAsString() : null, d.get("port").getAsInt());
        } catch (Exception e) {
            return null;
        }
    }
}
