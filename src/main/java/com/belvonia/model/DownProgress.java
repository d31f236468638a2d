/*
 * Carries a download's URL, its progress as a fraction and a paused flag; each constructor sets
 * only two of the three fields and leaves the third at its default.
 */
package com.belvonia.model;

public class DownProgress {
    float progress;
    String url;
    boolean isPaused;

    public float getProgress() {
        return progress;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public DownProgress(boolean isPaused, String url) {
        this.isPaused = isPaused;
        this.url = url;
    }


    public boolean isPaused() {
        return isPaused;
    }

    public void setPaused(boolean paused) {
        isPaused = paused;
    }

    /**
     * Takes a percentage and divides it by 100, so 45 is stored as 0.45; setProgress stores its
     * argument unscaled.
     */
    public DownProgress(float progress, String url) {
        this.progress = progress / 100;
        this.url = url;

    }

}
