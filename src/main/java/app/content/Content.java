/*
 * Describes one content item, such as a title, an episode or a season, as Gson reads it from JSON,
 * and copies it through an Android Parcel. Some values come under two sets of keys, for example
 * content_title and title, or content_genres and genres, so both sets are kept as separate fields.
 * Episodes and seasons are themselves Content objects, so a parcel can nest items to any depth.
 * The Parcel constructor and writeToParcel must keep one field order. The transient marks and the
 * download status are not parcelled, so a copy rebuilt from a Parcel starts with their defaults.
 */
package app.content;

import android.os.Parcel;
import android.os.Parcelable;

import app.model.Season;
import app.model.WatchProgress;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.drarorio.db.DownloadStrand;

import java.io.Serializable;
import java.util.List;

public class Content implements Parcelable, Serializable {

    /**
     * Gson accepts either _id or id when it reads JSON, and writes the field back under _id.
     */
    @SerializedName(value = "_id", alternate = "id")
    @Expose
    public String id;

    @SerializedName("content_title")
    @Expose
    public String contentTitle;

    @SerializedName("slug")
    @Expose
    public String slug;

    @SerializedName("content_poster_image_landscape")
    @Expose
    public String posterLandscape;

    @SerializedName("content_poster_image_portrait")
    @Expose
    public String posterPortrait;

    @SerializedName("content_banner_image")
    @Expose
    public String bannerImage;

    @SerializedName("content_description")
    @Expose
    public String description;

    @SerializedName("content_release_date")
    @Expose
    public String releaseDate;

    @SerializedName("content_type")
    @Expose
    public String contentType;

    @SerializedName("content_url")
    @Expose
    public String contentUrl;

    @SerializedName("content_duration")
    @Expose
    public String duration;

    /**
     * This is held as a long, so the parcel code uses writeLong and readLong for it, not the int
     * calls used for version and viewCount.
     */
    @SerializedName("content_duration_in_minutes")
    @Expose
    public long durationMinutes;

    @SerializedName("__v")
    @Expose
    public int version;

    @SerializedName("is_deleted")
    @Expose
    public boolean deleted;

    @SerializedName("is_set_to_banner")
    @Expose
    public boolean setToBanner;

    @SerializedName("is_coming_soon_content")
    @Expose
    public boolean comingSoon;

    @SerializedName("is_trial_pack_content")
    @Expose
    public boolean trialPack;

    @SerializedName("is_visible_for_watching")
    @Expose
    public boolean visibleForWatching;

    /**
     * Each list stays null when its key is missing from the JSON, and a null list comes back as
     * null after parcelling, so callers must check for null before reading any of them.
     */
    @SerializedName("directors")
    @Expose
    public List<String> directors = null;

    @SerializedName("writers")
    @Expose
    public List<String> writers = null;

    @SerializedName("cast")
    @Expose
    public List<String> cast = null;

    @SerializedName("content_trailer")
    @Expose
    public List<String> contentTrailers = null;

    @SerializedName("no_of_views")
    @Expose
    public int viewCount;

    @SerializedName("content_genres")
    @Expose
    public List<String> contentGenres = null;

    @SerializedName("content_category")
    @Expose
    public List<String> contentCategories = null;

    @SerializedName("content_qualities")
    @Expose
    public List<String> contentQualities = null;

    /**
     * These are Season objects, not Content, so they are parcelled with Season.CREATOR.
     */
    @SerializedName("seasons_details")
    @Expose
    public List<Season> seasonsDetails = null;

    @SerializedName("tag_string")
    @Expose
    public String tagString;

    @SerializedName("poster")
    @Expose
    public String poster;

    @SerializedName("banner")
    @Expose
    public String banner;

    @SerializedName("overview")
    @Expose
    public String overview;

    @SerializedName("trailers")
    @Expose
    public List<String> trailers = null;

    @SerializedName("country")
    @Expose
    public String country;

    @SerializedName("casts")
    @Expose
    public List<String> casts = null;

    @SerializedName("year")
    @Expose
    public String year;

    @SerializedName("runtime")
    @Expose
    public String runtime;

    /**
     * The JSON key is matched exactly as spelled here; changing the string would stop this field
     * from being filled.
     */
    @SerializedName("orignal_lang")
    @Expose
    public String originalLanguage;

    @SerializedName("genres")
    @Expose
    public List<String> genres = null;

    @SerializedName("is_free")
    @Expose
    public boolean free;

    @SerializedName("is_live")
    @Expose
    public boolean live;

    @SerializedName("created_on")
    @Expose
    public String createdOn;

    @SerializedName("title")
    @Expose
    public String title;

    @SerializedName("release_date")
    @Expose
    public String releaseDateText;

    @SerializedName("type")
    @Expose
    public String type;

    /** Local marks of the My List pages; not sent or parcelled. */
    public transient boolean isFavorite;

    /**
     * Being transient, this flag and isFavorite are skipped by Gson and by Java serialization, and
     * they are also left out of the parcel, so they read false on any copy.
     */
    public transient boolean isWatchLater;

    /**
     * Each element is a full Content object, so parsing and parcelling recurse through the episode
     * list.
     */
    @SerializedName("episodes")
    @Expose
    public List<Content> episodes;

    @SerializedName("seasons_list")
    @Expose
    public List<Content> seasons;

    /**
     * watching history field
     */
    @SerializedName("watch_history")
    @Expose
    WatchProgress watchHistory;

    @SerializedName("age_restriction")
    @Expose
    public String ageRestriction;

    @SerializedName("content_warning")
    @Expose
    public String contentWarning;

    @SerializedName("isTrailerUrlAdded")
    @Expose
    public boolean trailerUrlAdded;

    @SerializedName("isVideoUrlAdded")
    @Expose
    public boolean videoUrlAdded;

    /**
     * The fields from here to hasDownloads have no JSON key mapping, but they are still parcelled,
     * after the contentWarning and URL flags.
     */
    public int sequence;

    public int priority;

    public boolean hasSubtitles;

    public boolean hasDownloads;

    /**
     * Download status; not written to the parcel.
     */
    public DownloadStrand.DownloadStatus status = DownloadStrand.DownloadStatus.NORMAL;

    /**
     * Gson can call this constructor, so the field initializers, such as the null lists and status
     * NORMAL, hold on parsed objects too.
     */
    public Content() {
    }

    /**
     * The reads must match writeToParcel one for one; a single field out of order shifts every
     * later read and corrupts the object. After unparcelling, status is NORMAL again and the
     * transient flags are false, because field initializers run before this body.
     */
    protected Content(Parcel in) {
        id = in.readString();
        contentTitle = in.readString();
        slug = in.readString();
        posterLandscape = in.readString();
        posterPortrait = in.readString();
        bannerImage = in.readString();
        description = in.readString();
        releaseDate = in.readString();
        contentType = in.readString();
        contentUrl = in.readString();
        duration = in.readString();
        durationMinutes = in.readLong();
        version = in.readInt();
        // Booleans travel as one byte each: 1 for true and 0 for false, so any byte other than 0
        // reads back as true.
        deleted = in.readByte() != 0;
        setToBanner = in.readByte() != 0;
        comingSoon = in.readByte() != 0;
        trialPack = in.readByte() != 0;
        visibleForWatching = in.readByte() != 0;
        // A list written as null comes back null here, not as an empty list.
        directors = in.createStringArrayList();
        writers = in.createStringArrayList();
        cast = in.createStringArrayList();
        contentTrailers = in.createStringArrayList();
        viewCount = in.readInt();
        contentGenres = in.createStringArrayList();
        contentCategories = in.createStringArrayList();
        contentQualities = in.createStringArrayList();
        seasonsDetails = in.createTypedArrayList(Season.CREATOR);
        tagString = in.readString();
        poster = in.readString();
        banner = in.readString();
        overview = in.readString();
        trailers = in.createStringArrayList();
        country = in.readString();
        casts = in.createStringArrayList();
        year = in.readString();
        runtime = in.readString();
        originalLanguage = in.readString();
        genres = in.createStringArrayList();
        free = in.readByte() != 0;
        live = in.readByte() != 0;
        createdOn = in.readString();
        title = in.readString();
        releaseDateText = in.readString();
        type = in.readString();
        // Nested items are rebuilt by the same CREATOR, so a season holding episodes is rebuilt
        // level by level.
        episodes = in.createTypedArrayList(Content.CREATOR);
        seasons = in.createTypedArrayList(Content.CREATOR);
        // The WatchProgress class loader lets the parcel find the class whose name writeParcelable
        // recorded; a null watchHistory reads back as null.
        watchHistory = in.readParcelable(WatchProgress.class.getClassLoader());
        ageRestriction = in.readString();
        contentWarning = in.readString();
        trailerUrlAdded = in.readByte() != 0;
        videoUrlAdded = in.readByte() != 0;
        sequence = in.readInt();
        priority = in.readInt();
        hasSubtitles = in.readByte() != 0;
        hasDownloads = in.readByte() != 0;
    }

    /**
     * Android calls this to rebuild Content from a Parcel and to size the arrays for parcelled
     * lists of Content.
     */
    public static final Creator<Content> CREATOR = new Creator<Content>() {
        @Override
        public Content createFromParcel(Parcel in) {
            return new Content(in);
        }

        @Override
        public Content[] newArray(int size) {
            return new Content[size];
        }
    };

    /**
     * Zero means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any field added here must be added at the same position in the Parcel constructor.
        dest.writeString(id);
        dest.writeString(contentTitle);
        dest.writeString(slug);
        dest.writeString(posterLandscape);
        dest.writeString(posterPortrait);
        dest.writeString(bannerImage);
        dest.writeString(description);
        dest.writeString(releaseDate);
        dest.writeString(contentType);
        dest.writeString(contentUrl);
        dest.writeString(duration);
        dest.writeLong(durationMinutes);
        dest.writeInt(version);
        dest.writeByte((byte) (deleted ? 1 : 0));
        dest.writeByte((byte) (setToBanner ? 1 : 0));
        dest.writeByte((byte) (comingSoon ? 1 : 0));
        dest.writeByte((byte) (trialPack ? 1 : 0));
        dest.writeByte((byte) (visibleForWatching ? 1 : 0));
        dest.writeStringList(directors);
        dest.writeStringList(writers);
        dest.writeStringList(cast);
        dest.writeStringList(contentTrailers);
        dest.writeInt(viewCount);
        dest.writeStringList(contentGenres);
        dest.writeStringList(contentCategories);
        dest.writeStringList(contentQualities);
        // writeTypedList writes each Season's own fields without class names, so the reader must
        // know the type, as the Season.CREATOR call does.
        dest.writeTypedList(seasonsDetails);
        dest.writeString(tagString);
        dest.writeString(poster);
        dest.writeString(banner);
        dest.writeString(overview);
        dest.writeStringList(trailers);
        dest.writeString(country);
        dest.writeStringList(casts);
        dest.writeString(year);
        dest.writeString(runtime);
        dest.writeString(originalLanguage);
        dest.writeStringList(genres);
        dest.writeByte((byte) (free ? 1 : 0));
        dest.writeByte((byte) (live ? 1 : 0));
        dest.writeString(createdOn);
        dest.writeString(title);
        dest.writeString(releaseDateText);
        dest.writeString(type);
        dest.writeTypedList(episodes);
        dest.writeTypedList(seasons);
        // Unlike the typed lists, this call records the class name first, which is why the reader
        // needs a class loader.
        dest.writeParcelable(watchHistory, flags);
        dest.writeString(ageRestriction);
        dest.writeString(contentWarning);
        dest.writeByte((byte) (trailerUrlAdded ? 1 : 0));
        dest.writeByte((byte) (videoUrlAdded ? 1 : 0));
        dest.writeInt(sequence);
        dest.writeInt(priority);
        dest.writeByte((byte) (hasSubtitles ? 1 : 0));
        // This is the last value written; a new field appended after it must also be read last in
        // the constructor.
        dest.writeByte((byte) (hasDownloads ? 1 : 0));
    }
}
