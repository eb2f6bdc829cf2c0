/*
 * Pairs a video URL with a screenshot string, both public and unchecked for null.
 */
package com.zennoria.repairhui.event;

public class VideoResultEvent {
    public String videoUrl;
    public String videoScreenshot;
    public VideoResultEvent(String videoUrl, String videoScreenshot) {
        this.videoUrl = videoUrl;
        this.videoScreenshot = videoScreenshot;
    }
}
