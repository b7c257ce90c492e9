// Stand-in for RecorderManager (com.mingyuechunqiu.recordermanager), not served by the registry: only the members the app calls.
package com.mingyuechunqiu.recordermanager.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What a recording should be like: its longest duration in seconds (30 when not set).
 */
public class RecordVideoRequestOption implements Parcelable {
    private final int maxDuration;

    RecordVideoRequestOption(int maxDuration) {
        this.maxDuration = maxDuration;
    }

    public int getMaxDuration() {
        return maxDuration > 0 ? maxDuration : 30;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(maxDuration);
    }

    public static final Creator<RecordVideoRequestOption> CREATOR = new Creator<RecordVideoRequestOption>() {
        @Override
        public RecordVideoRequestOption createFromParcel(Parcel in) {
            return new RecordVideoRequestOption(in.readInt());
        }

        @Override
        public RecordVideoRequestOption[] newArray(int size) {
            return new RecordVideoRequestOption[size];
        }
    };

    public static class Builder {
        private int maxDuration;

        /**
         * The longest recording, in seconds.
         */
        public Builder setMaxDuration(int maxDuration) {
            this.maxDuration = maxDuration;
            return this;
        }

        public RecordVideoRequestOption build() {
            return new RecordVideoRequestOption(maxDuration);
        }
    }
}
