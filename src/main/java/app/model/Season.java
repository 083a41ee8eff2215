/*
 * Season maps one season record from JSON through Gson, including its nested episode list, and
 * carries it as a Parcelable. writeToParcel writes nineteen values in a fixed order, and the
 * Parcel constructor reads them back in that order. The four flags are single bytes, the trailer
 * list is a string list, and the episodes are a typed list rebuilt through Episode.CREATOR.
 * Because the list is nested, Episode must itself be Parcelable, and any change to its parcel
 * format changes every Season parcel.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Season implements Parcelable {

    @Expose
    @SerializedName("_id")
    public String id;
    @Expose
    @SerializedName("show_id")
    public String showId;
    @Expose
    @SerializedName("season_title")
    public String seasonTitle;
    @Expose
    @SerializedName("season_number")
    public int seasonNumber;
    @Expose
    @SerializedName("season_description")
    public String seasonDescription;
    @Expose
    @SerializedName("season_release_date")
    public String seasonReleaseDate;
    @Expose
    @SerializedName("updated_timestamp")
    public long updatedTimestamp;
    @Expose
    @SerializedName("updated_on")
    public String updatedOn;
    @Expose
    @SerializedName("created_timestamp")
    public long createdTimestamp;
    @Expose
    @SerializedName("created_on")
    public String createdOn;
    @Expose
    @SerializedName("is_deleted")
    public boolean isDeleted;
    @Expose
    @SerializedName("is_coming_soon_season")
    public boolean isComingSoonSeason;
    @Expose
    @SerializedName("is_trial_pack_season")
    public boolean isTrialPackSeason;
    @Expose
    @SerializedName("is_visible_for_watching")
    public boolean isVisibleForWatching;
    /**
     * Null until Gson finds a season_trailer key. A null list is written as length -1 and read
     * back as null.
     */
    @Expose
    @SerializedName("season_trailer")
    public List<String> seasonTrailer = null;
    @Expose
    @SerializedName("no_of_views")
    public int noOfViews;
    @Expose
    @SerializedName("content_type")
    public String contentType;
    /**
     * Here version is a long, written with writeLong and read with readLong, so the two calls must
     * keep matching types. Reading it as an int would misalign every value that follows.
     */
    @Expose
    @SerializedName("__v")
    public long version;
    /**
     * Gson builds each Episode from the nested JSON objects under episodes_details. The list stays
     * null when that key is absent.
     */
    @Expose
    @SerializedName("episodes_details")
    public List<Episode> episodesDetails = null;


    protected Season(Parcel in) {
        id = in.readString();
        showId = in.readString();
        seasonTitle = in.readString();
        seasonNumber = in.readInt();
        seasonDescription = in.readString();
        seasonReleaseDate = in.readString();
        updatedTimestamp = in.readLong();
        updatedOn = in.readString();
        createdTimestamp = in.readLong();
        createdOn = in.readString();
        // The four flags are read in the order isDeleted, isComingSoonSeason, isTrialPackSeason,
        // isVisibleForWatching, one byte each, matching writeToParcel.
        isDeleted = in.readByte() != 0;
        isComingSoonSeason = in.readByte() != 0;
        isTrialPackSeason = in.readByte() != 0;
        isVisibleForWatching = in.readByte() != 0;
        seasonTrailer = in.createStringArrayList();
        noOfViews = in.readInt();
        contentType = in.readString();
        version = in.readLong();
        // Hands each element to Episode.CREATOR. A null list written by writeTypedList comes back
        // as null here.
        episodesDetails = in.createTypedArrayList(Episode.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(showId);
        dest.writeString(seasonTitle);
        dest.writeInt(seasonNumber);
        dest.writeString(seasonDescription);
        dest.writeString(seasonReleaseDate);
        dest.writeLong(updatedTimestamp);
        dest.writeString(updatedOn);
        dest.writeLong(createdTimestamp);
        dest.writeString(createdOn);
        dest.writeByte((byte) (isDeleted ? 1 : 0));
        dest.writeByte((byte) (isComingSoonSeason ? 1 : 0));
        dest.writeByte((byte) (isTrialPackSeason ? 1 : 0));
        dest.writeByte((byte) (isVisibleForWatching ? 1 : 0));
        dest.writeStringList(seasonTrailer);
        dest.writeInt(noOfViews);
        dest.writeString(contentType);
        dest.writeLong(version);
        // writeTypedList calls writeToParcel on each Episode in turn, so the list length and every
        // element's fields follow version in the stream.
        dest.writeTypedList(episodesDetails);
    }

    public static final Creator<Season> CREATOR = new Creator<Season>() {
        @Override
        public Season createFromParcel(Parcel in) {
            return new Season(in);
        }

        @Override
        public Season[] newArray(int size) {
            return new Season[size];
        }
    };
}
