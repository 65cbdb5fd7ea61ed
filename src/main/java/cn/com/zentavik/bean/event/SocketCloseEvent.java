/*
 * Event carrying the closed Socket itself, so listeners can match it by identity against sockets
 * they hold.
 */
package cn.com.zentavik.bean.event;

import java.net.Socket;

/**
 * A device socket was closed.
 */
public class SocketCloseEvent {
    private final Socket socket;

    public SocketCloseEvent(Socket socket) {
        this.socket = socket;
    }

    public Socket getSocket() {
        return socket;
    }
}
