/*
 * Holds one named group of Content items that Gson fills from the category_name and category_data
 * keys, and passes it between Android components through a Parcel. The Parcel constructor must
 * read the fields in the same order that writeToParcel writes them: name first, then the list.
 */
package app.content;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Category implements Parcelable {

    @SerializedName("category_name")
    @Expose
    public String categoryName;

    @SerializedName("category_data")
    @Expose
    public List<Content> categoryData = null;

    protected Category(Parcel in) {
        categoryName = in.readString();
        // A null list is written as null and read back as null; each item is rebuilt through
        // Content.CREATOR, so Content's own field order applies inside the list.
        categoryData = in.createTypedArrayList(Content.CREATOR);
    }

    public static final Creator<Category> CREATOR = new Creator<Category>() {
        @Override
        public Category createFromParcel(Parcel in) {
            return new Category(in);
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    };

    public Category() {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(categoryName);
        dest.writeTypedList(categoryData);
    }
}
