/*
 * Holds a start and end time in microseconds. readRange builds one from a 33-bit timestamp read
 * from a w source and passes that timestamp to h0.b for the end time; the Parcel code writes and
 * reads both fields in the same order.
 */
package app.media.timing;

import android.os.Parcel;
import android.os.Parcelable;

import c.e.a.a.g1.h0;
import c.e.a.a.g1.w;

public final class TimeRange extends TimeBase {

    public final long startTimeUs;
    public final long endTimeUs;

    private TimeRange(long startTimeUs, long endTimeUs) {
        this.startTimeUs = startTimeUs;
        this.endTimeUs = endTimeUs;
    }

    /*package*/ static long readTimestamp(w source, long timestampOffsetUs) {
        long inputTime = source.u();
        // Bit 0x80 of the first value marks a timestamp as present; without it, w() is never read
        // and the marker -9223372036854775807 comes back.
        if ((inputTime & 0x80) == 0) {
            // time not set
            return -9223372036854775807L;
        }
        // Bit 0 moves to bit 32, so a first value of 0x81 and a second value of 5 give 2^32 + 5.
        long firstBit = (inputTime & 0x01) << 32;
        long secondBit = source.w();

        long outputPtsUs = (firstBit | secondBit) + timestampOffsetUs;

        // keep only the low 33 bits
        final long PTS_WRAPAROUND = (1L << 33) - 1;
        // The offset is added before masking, so a sum of 2^33 + 10 wraps to 10.
        return (outputPtsUs & PTS_WRAPAROUND);
    }

    static TimeRange readRange(w source, long timestampOffsetUs, h0 timestampAdjuster) {
        long startTime = TimeRange.readTimestamp(source, timestampOffsetUs);
        long endTime = timestampAdjuster.b(startTime);
        return new TimeRange(startTime, endTime);
    }

    public static final Parcelable.Creator<TimeRange> CREATOR
            = new Parcelable.Creator<TimeRange>() {
        @Override
        public TimeRange createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the first long read is the start time,
            // matching the write order.
            return new TimeRange(in.readLong(), in.readLong());
        }

        @Override
        public TimeRange[] newArray(int size) {
            return new TimeRange[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.startTimeUs);
        dest.writeLong(this.endTimeUs);
    }
}
