/*
 * Keeps one process-wide map of TCP sockets keyed by an IP string, and runs the connect, write and
 * read steps on sockets that callers pass in. connect opens a Socket to port 9910 of an IP,
 * setSocket stores it under that IP, and send and the three receive methods then work on a given
 * socket. On an I/O error they close that socket themselves. The last streams they used are kept
 * in shared fields, which clearSocket closes after closing and forgetting every mapped socket.
 */
package cn.com.zentavik.utils;

import cn.com.zentavik.bean.event.SocketCloseEvent;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class NewSendSocket {

    /**
     * The key is the IP string given to setSocket; deleteSocket compares it with the socket's
     * remote host address, so both must use the same textual form.
     */
    private HashMap<String, Socket> socketMap = new HashMap<>();

    /**
     * Overwritten by each send or receive call with the stream of the socket it was given; only
     * closeStream reads them.
     */
    private OutputStream osSend;
    private InputStream isRead;

    private static volatile NewSendSocket sendSocket;

    private NewSendSocket() {
    }

    /**
     * The device's address on its own hotspot. A preference, so that a run can point it elsewhere.
     */
    public static String getHotspotIp() {
        return UserSPUtils.INSTANCE.getString("hotspotIp", "192.168.10.123");
    }

    /** The scan's probes register their sockets from parallel workers: one at a time, or a HashMap can drop one. */
    public synchronized void setSocket(String ip, Socket socket) {
        socketMap.put(ip, socket);
    }

    public Socket getSocket(String ip) {
        return socketMap.get(ip);
    }

    public ArrayList<Socket> getAllSocket() {
        ArrayList<Socket> list = new ArrayList<>();
        for (Map.Entry<String, Socket> entry : socketMap.entrySet()) {
            list.add(entry.getValue());
        }
        return list;
    }

    public void deleteSocket(Socket socket) {
        // Removal goes through the iterator because the map is changed during the walk. Only the
        // first entry whose key equals the socket's address is removed, and a null socket removes
        // nothing.
        for (Iterator<Map.Entry<String, Socket>> it = socketMap.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, Socket> item = it.next();
            if (socket != null && socket.getInetAddress().getHostAddress().equals(item.getKey())) {
                it.remove();
                break;
            }
        }
    }

    /**
     * closeSocket deletes entries while this loop runs, which does not disturb it because it walks
     * the copy from getAllSocket. The clear then drops any entry whose key did not match its
     * socket's address.
     */
    public void clearSocket() {
        for (Socket socket : getAllSocket()) {
            closeSocket(socket);
        }
        socketMap.clear();
        closeStream();
    }

    /**
     * The second null test inside the lock stops two threads that both saw null from creating two
     * instances.
     */
    public static NewSendSocket getInstance() {
        if (sendSocket == null) {
            synchronized (NewSendSocket.class) {
                if (sendSocket == null) {
                    sendSocket = new NewSendSocket();
                }
            }
        }
        return sendSocket;
    }

    /**
     * connect(address) has no timeout, so this blocks until the system's attempt succeeds or
     * fails. Any failure, including an unresolvable host, closes the socket, which cannot be
     * connected again, and returns false.
     */
    public boolean connect(Socket socket, String ip) {
        InetSocketAddress socketAddress = new InetSocketAddress(ip, 9910);
        try {
            MyLog.e("meixi", "connect  ip==" + ip);
            socket.connect(socketAddress);
            MyLog.e("meixi", "socket.isConnected()==" + socket.isConnected());
            return socket.isConnected();
        } catch (Exception e) {
            e.printStackTrace();
            MyLog.e("meixi", "connect  e" + e.getLocalizedMessage());
            close(socket);
        }
        return false;
    }

    public boolean isConnect(Socket socket) {
        return socket.isConnected();
    }

    public synchronized void send(Socket socket,byte[] bytes, int index, int len) {
        try {
            if (socket != null && socket.isConnected()) {
                osSend = socket.getOutputStream();
                osSend.write(bytes, index, len);
                osSend.flush();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A sticky post, so a subscriber that registers later still receives the last close
            // event.
            EventBus.getDefault().postSticky(new SocketCloseEvent(socket));
            MyLog.e("meixi", "send  e" + e.getLocalizedMessage());
            close(socket);
        }
    }

    /**
     * Reads only what available() reports as already buffered, so it never waits, and an empty
     * buffer gives an empty string. Returns "" for a null or unconnected socket, and "close" after
     * an error, which also closes the socket.
     */
    public synchronized String receive(Socket socket) {
        try {
            if (socket != null && socket.isConnected()) {
                isRead = socket.getInputStream();
                int count = isRead.available();
                byte[] bytes = new byte[count];
                isRead.read(bytes);
                // A frame starting with 0x7e, ending with 0x7f and at least 7 bytes long loses its
                // first 6 bytes and its last byte. For example, 10 bytes give the 3 bytes at
                // indices 6 to 8, decoded with the platform default charset.
                if (count >= 7 && bytes[0] == 0x7e && bytes[count - 1] == 0x7f) {
                    byte by[] = new byte[count - 7];
                    System.arraycopy(bytes, 6, by, 0, by.length);
                    return new String(by);
                }
                return new String(bytes);
            } else {
                return "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            MyLog.e("meixi", "receive  e" + e.getLocalizedMessage());
            close(socket);
        }
        return "close";
    }

    /**
     * The byte is sign-extended, so 0x80 returns -128. It returns 0 when fewer than 7 bytes are
     * buffered, and -1 for a null or unconnected socket or after an IOException. The rest of what
     * was read is discarded.
     */
    public synchronized int receivePayloadByte(Socket socket) {
        try {
            if (socket != null && socket.isConnected()) {
                isRead = socket.getInputStream();
                int count = isRead.available();
                byte[] bytes = new byte[count];
                isRead.read(bytes);
                if (count >= 7) {
                    return bytes[6];
                } else {
                    return 0;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            MyLog.e("meixi", "receivePayloadByte  e" + e.getLocalizedMessage());
            close(socket);
        }
        return -1;
    }

    /**
     * Same as receivePayloadByte, but reads byte 5 and needs at least 6 bytes.
     */
    public synchronized int receiveCommandByte(Socket socket) {
        try {
            if (socket != null && socket.isConnected()) {
                isRead = socket.getInputStream();
                int count = isRead.available();
                byte[] bytes = new byte[count];
                isRead.read(bytes);
                if (count >= 6) {
                    return bytes[5];
                } else {
                    return 0;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            MyLog.e("meixi", "receiveCommandByte  e" + e.getLocalizedMessage());
            close(socket);
        }
        return -1;
    }

    public void close(Socket socket) {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Closing a socket's stream also closes that socket. Nulling the fields makes a second call do
     * nothing.
     */
    private void closeStream() {
        try {
            if (osSend != null) {
                osSend.close();
                osSend = null;
            }
            if (isRead != null) {
                isRead.close();
                isRead = null;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void closeSocket(Socket socket) {
        if (socket != null) {
            try {
                deleteSocket(socket);
                socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
