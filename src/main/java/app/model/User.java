/*
 * User holds an account profile that Gson maps from JSON and that is passed between components as
 * a Parcelable. Every String field starts as an empty string. Gson uses the public no-arg
 * constructor when it exists, so a User built that way keeps "" rather than null for any key the
 * JSON lacks. writeToParcel and the Parcel constructor share one order that mixes strings with the
 * four flags, and the two must stay aligned.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class User implements Parcelable{
    /**
     * The "" default holds only until the field is assigned. The Parcel constructor overwrites it
     * with whatever readString returns, which is null if null was written.
     */
    @Expose
    @SerializedName("_id")
    public String id="";
    @Expose
    @SerializedName("email")
    public String email="";
    @Expose
    @SerializedName("first_name")
    public String firstName="";
    @Expose
    @SerializedName("name")
    public String name="";
    @Expose
    @SerializedName("last_name")
    public String lastName="";
    @Expose
    @SerializedName("joining_date")
    public String joiningDate="";
    @Expose
    @SerializedName("updated_on")
    public String updatedOn="";
    @Expose
    @SerializedName("token")
    public String token="";
    @Expose
    @SerializedName("role")
    public String role="";
    @Expose
    @SerializedName("profile_pic")
    public String profilePic="";
    @Expose
    @SerializedName("mobile")
    public String mobile="";
    @Expose
    @SerializedName("dob")
    public String dob="";
    @Expose
    @SerializedName("gender")
    public String gender="";

    /**
     * Gson calls this constructor when it is present, so the field initializers run before JSON
     * values are applied.
     */
    public User() {
    }

    protected User(Parcel in) {
        id = in.readString();
        email = in.readString();
        firstName = in.readString();
        name = in.readString();
        lastName = in.readString();
        // Three of the flags sit between lastName and joiningDate in the stream, and
        // isFirstTimeLogin is read last. Where the flag fields are declared further down has no
        // effect on this sequence.
        isPremiumUser = in.readByte() != 0;
        isFreeTrialActivated = in.readByte() != 0;
        isDeleted = in.readByte() != 0;
        joiningDate = in.readString();
        updatedOn = in.readString();
        token = in.readString();
        role = in.readString();
        profilePic = in.readString();
        mobile = in.readString();
        dob = in.readString();
        gender = in.readString();
        isFirstTimeLogin = in.readByte() != 0;
    }

    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel in) {
            return new User(in);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };

    /**
     * Gson fills this from a nested current_plan object, using the field mappings of Subscription.
     */
    @Expose
    @SerializedName("current_plan")
    public Subscription currentPlan;

    @Expose
    @SerializedName("is_premium_user")
    public boolean isPremiumUser;

    @Expose
    @SerializedName("is_free_trial_activated")
    public boolean isFreeTrialActivated;

    @Expose
    @SerializedName("is_deleted")
    public boolean isDeleted;

    @Expose
    @SerializedName("is_first_time_login")
    public boolean isFirstTimeLogin;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(email);
        dest.writeString(firstName);
        dest.writeString(name);
        dest.writeString(lastName);
        dest.writeByte((byte) (isPremiumUser ? 1 : 0));
        dest.writeByte((byte) (isFreeTrialActivated ? 1 : 0));
        dest.writeByte((byte) (isDeleted ? 1 : 0));
        dest.writeString(joiningDate);
        dest.writeString(updatedOn);
        dest.writeString(token);
        dest.writeString(role);
        dest.writeString(profilePic);
        dest.writeString(mobile);
        dest.writeString(dob);
        dest.writeString(gender);
        dest.writeByte((byte) (isFirstTimeLogin ? 1 : 0));
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Returns the value mapped from the _id key.
     */
    public String getID() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns name, not firstName. firstName has only the setter setFname.
     */
    public String getName() {
        return name;
    }

    /**
     * Writes firstName and leaves the name field unchanged.
     */
    public void setFname(String firstName) {
        this.firstName = firstName;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getUpdatedOn() {
        return updatedOn;
    }
}
