// Stand-in for the unserved com.mabeijianxi.smallvideorecord2 MediaRecorderConfig (small-video
// recorder library): how long MediaRecorderActivity records, built with its Buidler and passed to
// the activity as a Serializable extra.
package com.mabeijianxi.smallvideorecord2.model;

import java.io.Serializable;

public class MediaRecorderConfig implements Serializable {
    private final int recordTimeMax;

    private MediaRecorderConfig(Buidler buidler) {
        recordTimeMax = buidler.recordTimeMax;
    }

    /**
     * Milliseconds after which recording stops by itself.
     */
    public int getRecordTimeMax() {
        return recordTimeMax;
    }

    public static class Buidler {
        private int recordTimeMax = 10 * 1000;

        public Buidler recordTimeMax(int recordTimeMax) {
            this.recordTimeMax = recordTimeMax;
            return this;
        }

        public MediaRecorderConfig build() {
            return new MediaRecorderConfig(this);
        }
    }
}
