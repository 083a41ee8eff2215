/*
 * Banner holds one server record that Gson fills from the JSON keys named in the @SerializedName
 * tags, and Android passes it between components as a Parcelable. writeToParcel writes the fields
 * in one fixed order, and the Parcel constructor, reached through CREATOR, reads them back in that
 * same order. The two lists must change together, or values land in the wrong fields.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Banner implements Parcelable {
    @Expose
    @SerializedName("_id")
    public String id;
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
    @SerializedName("image_name")
    public String imageName;
    @Expose
    @SerializedName("popup_image")
    public String popupImage;
    @Expose
    @SerializedName("updated_on")
    public String updatedOn;
    @Expose
    @SerializedName("__v")
    public int version;

    protected Banner(Parcel in) {
        id = in.readString();
        // The boolean travels as one byte: 1 for true and 0 for false. Any nonzero byte reads back
        // as true.
        isDeleted = in.readByte() != 0;
        createdOn = in.readString();
        createdTimestamp = in.readLong();
        updatedTimestamp = in.readLong();
        imageName = in.readString();
        popupImage = in.readString();
        updatedOn = in.readString();
        version = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        // This must stay the second value written, so that it matches the read order in the Parcel
        // constructor.
        dest.writeByte((byte) (isDeleted ? 1 : 0));
        dest.writeString(createdOn);
        dest.writeLong(createdTimestamp);
        dest.writeLong(updatedTimestamp);
        dest.writeString(imageName);
        dest.writeString(popupImage);
        dest.writeString(updatedOn);
        dest.writeInt(version);
    }

    /**
     * Android calls createFromParcel to rebuild a Banner from a parcel, and calls newArray to
     * allocate typed arrays of Banner.
     */
    public static final Creator<Banner> CREATOR = new Creator<Banner>() {
        @Override
        public Banner createFromParcel(Parcel in) {
            return new Banner(in);
        }

        @Override
        public Banner[] newArray(int size) {
            return new Banner[size];
        }
    };
}
