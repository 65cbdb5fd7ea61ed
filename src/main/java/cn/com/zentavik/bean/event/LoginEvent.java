package cn.com.zentavik.bean.event;

/**
 * The login finished; state is true when it succeeded.
 */
public class LoginEvent {
    private final boolean state;

    public LoginEvent(boolean state) {
        this.state = state;
    }

    public boolean getState() {
        return state;
    }
}
