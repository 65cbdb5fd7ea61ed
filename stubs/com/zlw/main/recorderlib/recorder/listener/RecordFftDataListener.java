// Stand-in for RecorderLib's RecordFftDataListener: level data for a waveform while recording.
package com.zlw.main.recorderlib.recorder.listener;

public interface RecordFftDataListener {
    void onFftData(byte[] data);
}
