/*
 * Holds a titled row of Content items with a tag string, as Gson reads it from title, tags and
 * data, and passes it between components through a Parcel. The constructor reads the title, the
 * tags and then the list, in the same order that writeToParcel writes them.
 */
package app.content;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Shelf implements Parcelable {

    @SerializedName("title")
    @Expose
    public String title;

    /**
     * Gson fills this from either tags or tag_string, and writes it back under tags.
     */
    @SerializedName(value = "tags", alternate = "tag_string")
    @Expose
    public String tags;

    @SerializedName("data")
    @Expose
    public List<Content> data = null;

    protected Shelf(Parcel in) {
        title = in.readString();
        tags = in.readString();
        // A null data list round-trips as null; each item is rebuilt through Content.CREATOR.
        data = in.createTypedArrayList(Content.CREATOR);
    }

    public static final Creator<Shelf> CREATOR = new Creator<Shelf>() {
        @Override
        public Shelf createFromParcel(Parcel in) {
            return new Shelf(in);
        }

        @Override
        public Shelf[] newArray(int size) {
            return new Shelf[size];
        }
    };

    public Shelf() {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(tags);
        dest.writeTypedList(data);
    }
}
