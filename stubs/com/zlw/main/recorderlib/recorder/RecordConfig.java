// Stand-in for RecorderLib's RecordConfig: the formats a recording can be asked for.
package com.zlw.main.recorderlib.recorder;

public class RecordConfig {
    public enum RecordFormat { MP3 }
}
