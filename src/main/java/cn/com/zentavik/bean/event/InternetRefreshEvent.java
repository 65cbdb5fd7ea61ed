package cn.com.zentavik.bean.event;

/**
 * Asks the cloud device list to reload.
 */
public class InternetRefreshEvent {
}
