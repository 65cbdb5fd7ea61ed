package cn.com.zentavik.bean.event;

/**
 * The LAN scan finished.
 */
public class NewLanRefreshEvent {
}
