package com.fenvolin.im.audio;

/**
 * Whether the voice recorder is idle or recording.
 */
public enum IMAudioRecorder$RecordStatus {
    STATUS_NORMAL,
    STATUS_RECORDING
}
