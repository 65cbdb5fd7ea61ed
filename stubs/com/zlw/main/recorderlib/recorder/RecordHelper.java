// Stand-in for RecorderLib's RecordHelper: the states a recorder reports.
package com.zlw.main.recorderlib.recorder;

public class RecordHelper {
    public enum RecordState { IDLE, RECORDING, FINISH }
}
