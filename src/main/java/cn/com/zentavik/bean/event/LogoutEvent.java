package cn.com.zentavik.bean.event;

/**
 * The user logged out.
 */
public class LogoutEvent {
}
