/*
 * Gives every timing command a describeContents of zero, meaning their parcels hold no file
 * descriptors.
 */
package app.media.timing;

import android.os.Parcelable;

/**
 * Base of the timing commands, which travel as Parcelables.
 */
public abstract class TimeBase implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
