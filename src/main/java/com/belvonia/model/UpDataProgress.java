package com.belvonia.model;

/**
 * EventBus event of the package download: progress in percent, 100 when done.
 */
public class UpDataProgress {

    private int progress;

    public UpDataProgress(int progress) {
        this.progress = progress;
    }

    public int getProgress() {
        return progress;
    }
}
