/*
 * Plan maps a plan record from JSON through Gson and carries it as a Parcelable, adding an enabled
 * flag that no JSON key sets. writeToParcel and the Parcel constructor mirror each other field by
 * field. enabled is written and read last, so the flag survives when the object passes between
 * components.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Plan implements Parcelable {
    @Expose
    @SerializedName("free_playable")
    public int freePlayable;
    @Expose
    @SerializedName("premier_playable")
    public int premierPlayable;
    @Expose
    @SerializedName("is_deleted")
    public boolean isDeleted;
    @Expose
    @SerializedName("created_on")
    public String createdOn;
    @Expose
    @SerializedName("_id")
    public String id;
    @Expose
    @SerializedName("plan_title")
    public String planTitle;
    @Expose
    @SerializedName("plan_description")
    public String planDescription;
    @Expose
    @SerializedName("price")
    public int price;
    @Expose
    @SerializedName("period")
    public String period;
    @Expose
    @SerializedName("__v")
    public int version;
    // Local state only, not mapped from JSON
    boolean enabled;

    protected Plan(Parcel in) {
        freePlayable = in.readInt();
        premierPlayable = in.readInt();
        // Booleans cross the parcel as one byte, 1 or 0. Any nonzero byte reads back as true.
        isDeleted = in.readByte() != 0;
        createdOn = in.readString();
        id = in.readString();
        planTitle = in.readString();
        planDescription = in.readString();
        price = in.readInt();
        period = in.readString();
        version = in.readInt();
        // Read last because writeToParcel writes it last. Moving either line shifts every value
        // after it.
        enabled = in.readByte() != 0;
    }

    public static final Creator<Plan> CREATOR = new Creator<Plan>() {
        @Override
        public Plan createFromParcel(Parcel in) {
            return new Plan(in);
        }

        @Override
        public Plan[] newArray(int size) {
            return new Plan[size];
        }
    };

    /**
     * Changes the flag on this instance only. Nothing in this class sends it anywhere.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean getEnabled() {
        return enabled;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(freePlayable);
        dest.writeInt(premierPlayable);
        dest.writeByte((byte) (isDeleted ? 1 : 0));
        dest.writeString(createdOn);
        dest.writeString(id);
        dest.writeString(planTitle);
        dest.writeString(planDescription);
        dest.writeInt(price);
        dest.writeString(period);
        dest.writeInt(version);
        dest.writeByte((byte) (enabled ? 1 : 0));
    }
}
