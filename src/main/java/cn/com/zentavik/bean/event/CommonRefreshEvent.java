package cn.com.zentavik.bean.event;

/**
 * Asks open lists to reload from the cloud.
 */
public class CommonRefreshEvent {
}
