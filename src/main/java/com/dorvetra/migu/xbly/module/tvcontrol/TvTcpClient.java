package com.dorvetra.migu.xbly.module.tvcontrol;

import com.dorvetra.migu.xbly.module.rxbus.RxBus;
import com.dorvetra.migu.xbly.module.rxbus.RxEven;
import com.dorvetra.migu.xbly.module.tvcontrol.bean.DeviceBean;
import com.dorvetra.migu.xbly.module.tvcontrol.bean.DorvetraBean;
import com.dorvetra.migu.xbly.module.tvcontrol.bean.EventBean;
import com.dorvetra.migu.xbly.utils.LogUtil;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The TCP link to the chosen TV box: EventBeans as lines of JSON, written in order on one
 * thread. What the box reports is posted on RxBus: payment needed 540030, book ended 540031,
 * voice/autoplay changed 540032 (message "6".."9"), box gone 540033.
 */
public class TvTcpClient {

    private static final String TAG = "RxTcpUtils";
    private static TvTcpClient instance;

    private final Gson gson = new Gson();
    /** Every link change and message runs here, in call order. */
    private final ExecutorService writer = Executors.newSingleThreadExecutor();
    private Socket socket;
    private DeviceBean device;
    /** The book on the TV, played again when a lost link is made again. */
    private DorvetraBean currentBean;
    /** A book to play as soon as the link is up (at once when it is). */
    private DorvetraBean nextBean;

    public static synchronized TvTcpClient getInstance() {
        if (instance == null) {
            instance = new TvTcpClient();
        }
        return instance;
    }

    /** Links to the box unless already linked to it. */
    public void connect(final DeviceBean target) {
        writer.execute(new Runnable() {
            @Override
            public void run() {
                if (target.equals(device) && socket != null) {
                    return;
                }
                if (!target.equals(device)) {
                    nextBean = null; // a book kept for replay belongs to the box it was on
                    if (socket != null) {
                        Socket old = socket;
                        socket = null;
                        close(old);
                    }
                }
                device = target;
                open();
            }
        });
    }

    public void setCurrentBean(final DorvetraBean bean) {
        writer.execute(new Runnable() {
            @Override
            public void run() {
                currentBean = bean;
            }
        });
    }

    public void setNextBean(final DorvetraBean bean) {
        writer.execute(new Runnable() {
            @Override
            public void run() {
                nextBean = bean;
                if (socket != null) {
                    flushNext();
                }
            }
        });
    }

    public void sendPlay(DorvetraBean bean) {
        send(new EventBean(EventBean.PLAY, bean, 0));
    }

    public void sendStop(DorvetraBean bean) {
        send(new EventBean(EventBean.STOP, bean, 0));
    }

    /** A remote command: code "1" next page ... "11" back to playing, type 3. */
    public void sendCommand(String code, int type) {
        send(new EventBean(type, code, 0));
    }

    /** Closes the link after what was sent before, and forgets the box and its books. */
    public void disconnect() {
        writer.execute(new Runnable() {
            @Override
            public void run() {
                Socket s = socket;
                socket = null;
                device = null;
                currentBean = null;
                nextBean = null;
                if (s != null) {
                    close(s);
                }
            }
        });
    }

    private void send(final EventBean event) {
        writer.execute(new Runnable() {
            @Override
            public void run() {
                write(event);
            }
        });
    }

    /** On the writer thread; a lost link to the chosen box is made again first. */
    private void write(EventBean event) {
        String line = gson.toJson(event) + "\n";
        if (socket == null && device != null) {
            open();
        }
        if (event.getType() == EventBean.PLAY) {
            currentBean = (DorvetraBean) event.getData();
        }
        Socket s = socket;
        if (s == null) {
            LogUtil.debugWithTag(TAG, "not linked, dropped: " + line);
            return;
        }
        try {
            OutputStream out = s.getOutputStream();
            out.write(line.getBytes(StandardCharsets.UTF_8));
            out.flush();
        } catch (IOException e) {
            dropped(s);
        }
    }

    /** On the writer thread: links to the box, starts reading it and plays a waiting book. */
    private void open() {
        try {
            Socket s = new Socket();
            s.connect(new InetSocketAddress(device.getIp(), device.getPort()), 5000);
            socket = s;
            new Thread(new Reader(s), "tv-box-reader").start();
            flushNext();
        } catch (IOException e) {
            LogUtil.debugWithTag(TAG, "cannot link to " + device.getIp() + ": " + e);
        }
    }

    private void flushNext() {
        if (nextBean != null) {
            DorvetraBean bean = nextBean;
            nextBean = null;
            write(new EventBean(EventBean.PLAY, bean, 0));
        }
    }

    /** On the writer thread: the link broke; the box counts as gone. */
    private void dropped(Socket s) {
        if (socket == s) {
            socket = null;
            // the book on the TV is played again when the link is made again
            if (nextBean == null) {
                nextBean = currentBean;
            }
            RxBus.getInstance().post(new RxEven(540033));
        }
        close(s);
    }

    private static void close(Socket s) {
        try {
            s.close();
        } catch (IOException ignored) {
        }
    }

    /** Reads the box's reports until the link closes. */
    class Reader implements Runnable {
        final Socket s;

        Reader(Socket s) {
            this.s = s;
        }

        @Override
        public void run() {
            try {
                BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
                String line;
                while ((line = in.readLine()) != null) {
                    report(line);
                }
            } catch (IOException ignored) {
            }
            writer.execute(new Runnable() {
                @Override
                public void run() {
                    dropped(s);
                }
            });
        }

        void report(String line) {
            try {
                JsonObject o = new JsonParser().parse(line).getAsJsonObject();
                JsonElement data = o.get("data");
                String message = data == null || data.isJsonNull() ? null : data.isJsonPrimitive() ? data.getAsString() : data.toString();
                switch (o.get("type").getAsInt()) {
                    case EventBean.PAY:
                        RxBus.getInstance().post(new RxEven(540030, message));
                        break;
                    case EventBean.PLAY_END:
                        RxBus.getInstance().post(new RxEven(540031, message));
                        break;
                    case EventBean.SYNC:
                        RxBus.getInstance().post(new RxEven(540032, message));
                        break;
                    case EventBean.EXIT:
                        RxBus.getInstance().post(new RxEven(540033, message));
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                LogUtil.debugWithTag(TAG, "unreadable report: " + line);
            }
        }
    }
}
