/*
 * Event with final fields bundling the reply text, the sender's IP and the Socket it came in on;
 * the socket is passed on by reference, so receivers share the same connection object.
 */
package cn.com.zentavik.bean.event;

import java.net.Socket;

/**
 * A device on the LAN answered with its info text.
 */
public class LocalDeviceEvent {
    private final String data;
    private final String ip;
    private final Socket socket;

    public LocalDeviceEvent(String data, String ip, Socket socket) {
        this.data = data;
        this.ip = ip;
        this.socket = socket;
    }

    public String getData() {
        return data;
    }

    public String getIp() {
        return ip;
    }

    public Socket getSocket() {
        return socket;
    }
}
