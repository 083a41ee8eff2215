/*
 * WatchProgress maps a progress record that links a user id to a content id from JSON through
 * Gson, and carries it between components as a Parcelable. writeToParcel and the Parcel
 * constructor walk the same twelve fields in the same order. endTime and totalTime are doubles,
 * playedPer is an int, and the two flags are single bytes.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WatchProgress implements Parcelable {
    @Expose
    @SerializedName("_id")
    public String id;
    /**
     * endTime and totalTime keep the JSON numbers as doubles, so fractional values are preserved.
     * The code does not convert them or check their units.
     */
    @Expose
    @SerializedName("end_time")
    public double endTime;
    @Expose
    @SerializedName("total_time")
    public double totalTime;
    /**
     * Stored exactly as the JSON gives it. Nothing here derives it from endTime and totalTime or
     * keeps it in step with them.
     */
    @Expose
    @SerializedName("played_per")
    public int playedPer;
    @Expose
    @SerializedName("is_finished")
    public boolean isFinished;
    @Expose
    @SerializedName("is_deleted")
    public boolean isDeleted;
    @Expose
    @SerializedName("created_on")
    public String createdOn;
    @Expose
    @SerializedName("created_timestamp")
    public long createdTimestamp;
    @Expose
    @SerializedName("updated_timestamp")
    public long updatedTimestamp;
    @Expose
    @SerializedName("user_id")
    public String userId;
    @Expose
    @SerializedName("content_id")
    public String contentId;
    @Expose
    @SerializedName("__v")
    public int version;

    protected WatchProgress(Parcel in) {
        id = in.readString();
        // Read with readDouble to match writeDouble. readInt here would consume fewer bytes than
        // were written and misalign every later field.
        endTime = in.readDouble();
        totalTime = in.readDouble();
        playedPer = in.readInt();
        // isFinished comes before isDeleted, matching writeToParcel.
        isFinished = in.readByte() != 0;
        isDeleted = in.readByte() != 0;
        createdOn = in.readString();
        createdTimestamp = in.readLong();
        updatedTimestamp = in.readLong();
        userId = in.readString();
        contentId = in.readString();
        version = in.readInt();
    }

    public static final Creator<WatchProgress> CREATOR = new Creator<WatchProgress>() {
        @Override
        public WatchProgress createFromParcel(Parcel in) {
            return new WatchProgress(in);
        }

        @Override
        public WatchProgress[] newArray(int size) {
            return new WatchProgress[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeDouble(endTime);
        dest.writeDouble(totalTime);
        dest.writeInt(playedPer);
        dest.writeByte((byte) (isFinished ? 1 : 0));
        dest.writeByte((byte) (isDeleted ? 1 : 0));
        dest.writeString(createdOn);
        dest.writeLong(createdTimestamp);
        dest.writeLong(updatedTimestamp);
        dest.writeString(userId);
        dest.writeString(contentId);
        dest.writeInt(version);
    }
}
