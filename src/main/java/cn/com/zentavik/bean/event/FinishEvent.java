package cn.com.zentavik.bean.event;

/**
 * Asks the device set-up screens to close.
 */
public class FinishEvent {
}
