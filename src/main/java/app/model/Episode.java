/*
 * Holds one episode, parsed from JSON under the serialized names and passed between Android
 * components as a Parcel. The Parcel constructor reads every field in the same order writeToParcel
 * writes it: strings, longs, four booleans as single bytes, string lists, and the version last.
 * Adding or moving a field means changing both methods together, or every later field would be
 * read from the wrong position.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Episode implements Parcelable {

    @Expose
    @SerializedName("_id")
    public String id;

    @Expose
    @SerializedName("season_id")
    public String seasonId;

    @Expose
    @SerializedName("episode_title")
    public String title;

    @Expose
    @SerializedName("slug")
    public String slug;

    @Expose
    @SerializedName("episode_poster_image_landscape")
    public String posterLandscape;

    @Expose
    @SerializedName("episode_poster_image_portrait")
    public String posterPortrait;

    @Expose
    @SerializedName("episode_description")
    public String description;

    @Expose
    @SerializedName("episode_release_date")
    public String releaseDate;

    @Expose
    @SerializedName("episode_url")
    public String url;

    @Expose
    @SerializedName("episode_duration")
    public String duration;

    /**
     * A numeric duration kept alongside the duration string; both are parceled.
     */
    @Expose
    @SerializedName("episode_duration_in_minutes")
    public long durationInMinutes;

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
    public boolean deleted;

    @Expose
    @SerializedName("is_coming_soon_episode")
    public boolean comingSoon;

    @Expose
    @SerializedName("is_trial_pack_episode")
    public boolean trialPack;

    @Expose
    @SerializedName("is_visible_for_watching")
    public boolean visibleForWatching;

    /**
     * Lists stay null when the JSON omits them. writeStringList writes a null list as a -1 length,
     * and createStringArrayList turns that back into null.
     */
    @Expose
    @SerializedName("directors")
    public List<String> directors = null;

    @Expose
    @SerializedName("writers")
    public List<String> writers = null;

    @Expose
    @SerializedName("cast")
    public List<String> cast = null;

    @Expose
    @SerializedName("episode_trailer")
    public List<String> trailers = null;

    @Expose
    @SerializedName("no_of_views")
    public int viewCount;

    @Expose
    @SerializedName("content_type")
    public String contentType;

    @Expose
    @SerializedName("episode_qualities")
    public List<String> qualities = null;

    /**
     * Filled from the JSON key __v and parceled like the other longs.
     */
    @Expose
    @SerializedName("__v")
    public long version;

    /**
     * The only constructor, and protected, so code outside this package and its subclasses gets
     * instances from Gson or CREATOR.
     */
    protected Episode(Parcel in) {
        id = in.readString();
        seasonId = in.readString();
        title = in.readString();
        slug = in.readString();
        posterLandscape = in.readString();
        posterPortrait = in.readString();
        description = in.readString();
        releaseDate = in.readString();
        url = in.readString();
        duration = in.readString();
        durationInMinutes = in.readLong();
        updatedTimestamp = in.readLong();
        updatedOn = in.readString();
        createdTimestamp = in.readLong();
        createdOn = in.readString();
        // Each boolean is one byte, and any non-zero value reads as true.
        deleted = in.readByte() != 0;
        comingSoon = in.readByte() != 0;
        trialPack = in.readByte() != 0;
        visibleForWatching = in.readByte() != 0;
        directors = in.createStringArrayList();
        writers = in.createStringArrayList();
        cast = in.createStringArrayList();
        trailers = in.createStringArrayList();
        // viewCount is an int, read with readInt to match writeInt; reading it as a long would
        // shift every later field.
        viewCount = in.readInt();
        contentType = in.readString();
        qualities = in.createStringArrayList();
        version = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(seasonId);
        dest.writeString(title);
        dest.writeString(slug);
        dest.writeString(posterLandscape);
        dest.writeString(posterPortrait);
        dest.writeString(description);
        dest.writeString(releaseDate);
        dest.writeString(url);
        dest.writeString(duration);
        dest.writeLong(durationInMinutes);
        dest.writeLong(updatedTimestamp);
        dest.writeString(updatedOn);
        dest.writeLong(createdTimestamp);
        dest.writeString(createdOn);
        dest.writeByte((byte) (deleted ? 1 : 0));
        dest.writeByte((byte) (comingSoon ? 1 : 0));
        dest.writeByte((byte) (trialPack ? 1 : 0));
        dest.writeByte((byte) (visibleForWatching ? 1 : 0));
        dest.writeStringList(directors);
        dest.writeStringList(writers);
        dest.writeStringList(cast);
        dest.writeStringList(trailers);
        dest.writeInt(viewCount);
        dest.writeString(contentType);
        dest.writeStringList(qualities);
        dest.writeLong(version);
    }

    /**
     * Parcel readers use this creator to rebuild an Episode through the protected constructor.
     */
    public static final Creator<Episode> CREATOR = new Creator<Episode>() {
        @Override
        public Episode createFromParcel(Parcel in) {
            return new Episode(in);
        }

        @Override
        public Episode[] newArray(int size) {
            return new Episode[size];
        }
    };
}
