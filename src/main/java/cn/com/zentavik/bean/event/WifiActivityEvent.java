package cn.com.zentavik.bean.event;

import java.net.Socket;

/**
 * A step of the Wi-Fi set-up on socket; state says which.
 */
public class WifiActivityEvent {
    private final int state;
    private final String data;
    private final Socket socket;

    public WifiActivityEvent(int state, String data, Socket socket) {
        this.state = state;
        this.data = data;
        this.socket = socket;
    }

    public int getState() {
        return state;
    }

    public String getData() {
        return data;
    }

    public Socket getSocket() {
        return socket;
    }
}
