// Stands in for the TV box the phone casts books to (tvcontrol.TvControlManager / TvTcpClient): a box on this machine.
package com.dorvetra.stub.tvbox;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * A TV box on 127.0.0.1: answers the search datagram ({"type":4}) on a UDP port with its name and
 * control port, accepts the phone's TCP link and records every line it receives (EventBean JSON:
 * type 1 play / 2 stop with the book {orid, token, resId}, type 3 a remote command with its code).
 * report() sends the phone what a box reports: 5 payment needed, 6 book ended, 7 voice/autoplay
 * changed ("6".."9"), 8 leaving. Point the app at it with System property
 * "xbmg.tvbox" = discoveryAddress().
 */
public class TvBox {
    private final String name;
    private final DatagramSocket udp;
    private final ServerSocket tcp;
    private final List<JsonObject> received = new ArrayList<>();
    private Socket phone;
    private volatile boolean running = true;

    public static TvBox start(String name) {
        try {
            return new TvBox(name);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private TvBox(String name) throws IOException {
        this.name = name;
        InetAddress local = InetAddress.getByName("127.0.0.1");
        udp = new DatagramSocket(new InetSocketAddress(local, 0));
        tcp = new ServerSocket(0, 5, local);
        thread(this::answerSearches);
        thread(this::acceptPhones);
    }

    /** host:port of the search port, the value of "xbmg.tvbox". */
    public String discoveryAddress() {
        return "127.0.0.1:" + udp.getLocalPort();
    }

    public int controlPort() {
        return tcp.getLocalPort();
    }

    /** Every message received, in order. */
    public synchronized List<JsonObject> received() {
        return new ArrayList<>(received);
    }

    /** The codes of the remote commands (type 3) received, in order. */
    public synchronized List<String> commands() {
        List<String> codes = new ArrayList<>();
        for (JsonObject o : received) {
            if (o.get("type").getAsInt() == 3) {
                codes.add(o.get("data").getAsString());
            }
        }
        return codes;
    }

    /** The resIds of the books sent with the given type (1 play, 2 stop), in order. */
    public synchronized List<String> books(int type) {
        List<String> ids = new ArrayList<>();
        for (JsonObject o : received) {
            if (o.get("type").getAsInt() == type) {
                ids.add(o.getAsJsonObject("data").get("resId").getAsString());
            }
        }
        return ids;
    }

    /** Sends the linked phone a report; false when no phone is linked. */
    public synchronized boolean report(int type, String data) {
        if (phone == null) {
            return false;
        }
        JsonObject o = new JsonObject();
        o.addProperty("type", type);
        o.addProperty("data", data);
        o.addProperty("code", 0);
        try {
            OutputStream out = phone.getOutputStream();
            out.write((o + "\n").getBytes(StandardCharsets.UTF_8));
            out.flush();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public void stop() {
        running = false;
        udp.close();
        try {
            tcp.close();
            synchronized (this) {
                if (phone != null) {
                    phone.close();
                }
            }
        } catch (IOException ignored) {
        }
    }

    private void answerSearches() {
        byte[] buf = new byte[2048];
        while (running) {
            try {
                DatagramPacket in = new DatagramPacket(buf, buf.length);
                udp.receive(in);
                JsonObject q = new JsonParser().parse(new String(in.getData(), 0, in.getLength(), StandardCharsets.UTF_8)).getAsJsonObject();
                if (q.get("type").getAsInt() != 4) {
                    continue;
                }
                JsonObject device = new JsonObject();
                device.addProperty("name", name);
                device.addProperty("ip", "127.0.0.1");
                device.addProperty("port", tcp.getLocalPort());
                JsonObject answer = new JsonObject();
                answer.addProperty("type", 4);
                answer.add("data", device);
                answer.addProperty("code", 0);
                byte[] out = answer.toString().getBytes(StandardCharsets.UTF_8);
                udp.send(new DatagramPacket(out, out.length, in.getSocketAddress()));
            } catch (IOException e) {
                return;
            } catch (RuntimeException e) {
                // not a search: ignored
            }
        }
    }

    private void acceptPhones() {
        while (running) {
            try {
                Socket s = tcp.accept();
                synchronized (this) {
                    phone = s;
                }
                thread(() -> read(s));
            } catch (IOException e) {
                return;
            }
        }
    }

    private void read(Socket s) {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8))) {
            String line;
            while ((line = in.readLine()) != null) {
                JsonObject o = new JsonParser().parse(line).getAsJsonObject();
                synchronized (this) {
                    received.add(o);
                    notifyAll();
                }
            }
        } catch (IOException | RuntimeException ignored) {
        }
    }

    /** Waits up to millis for at least count messages; true when they arrived. */
    public synchronized boolean await(int count, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (received.size() < count && System.currentTimeMillis() < end) {
            wait(Math.max(1, end - System.currentTimeMillis()));
        }
        return received.size() >= count;
    }

    private static void thread(Runnable r) {
        Thread t = new Thread(r, "tvbox");
        t.setDaemon(true);
        t.start();
    }

    public static void main(String[] args) throws InterruptedException {
        TvBox box = start(args.length > 0 ? args[0] : "客厅电视");
        System.out.println("-Dxbmg.tvbox=" + box.discoveryAddress());
        Thread.currentThread().join();
    }
}
