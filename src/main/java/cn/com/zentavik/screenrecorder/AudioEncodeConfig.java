package cn.com.zentavik.screenrecorder;

/** The sound of a screen recording; ScreenRecorderUtil records none, so it passes no config. */
public class AudioEncodeConfig {
}
