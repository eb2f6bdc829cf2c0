// Stand-in for the unserved com.mabeijianxi.smallvideorecord2 MediaRecorderConfig (small-video
// recorder library): how long MediaRecorderActivity records, built with its Buidler and passed to
// the activity as a Serializable extra.
package com.mabeijianxi.smallvideorecord2.model;

import java.io.Serializable;

public class MediaRecorderConfig implements Serializable {
    private final int recordTimeMax;
    private final int recordTimeMin;

    private MediaRecorderConfig(Buidler buidler) {
        recordTimeMax = buidler.recordTimeMax;
        recordTimeMin = buidler.recordTimeMin;
    }

    /**
     * Milliseconds after which recording stops by itself.
     */
    public int getRecordTimeMax() {
        return recordTimeMax;
    }

    /**
     * Milliseconds before which recording can't be stopped.
     */
    public int getRecordTimeMin() {
        return recordTimeMin;
    }

    public static class Buidler {
        private int recordTimeMax = 10 * 1000;
        private int recordTimeMin = 1000;

        public Buidler recordTimeMax(int recordTimeMax) {
            this.recordTimeMax = recordTimeMax;
            return this;
        }

        public Buidler recordTimeMin(int recordTimeMin) {
            this.recordTimeMin = recordTimeMin;
            return this;
        }

        public MediaRecorderConfig build() {
            return new MediaRecorderConfig(this);
        }
    }
}
