/*
 * Payment maps a payment record from JSON through Gson, keyed by the @SerializedName names, and
 * carries it across Android components as a Parcelable. writeToParcel and the Parcel constructor
 * handle the same fields in the same sequence, with the offers list placed between offerId and
 * status. A field added to one must be added at the same position in the other.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Payment implements Parcelable {
    /**
     * Starts as null and stays null when the JSON has no offers key.
     */
    @Expose
    @SerializedName("offers")
    public List<String> offers = null;
    @Expose
    @SerializedName("notes")
    public List<Object> notes = null;
    @Expose
    @SerializedName("id")
    public String id;
    @Expose
    @SerializedName("entity")
    public String entity;
    @Expose
    @SerializedName("amount")
    public int amount;
    @Expose
    @SerializedName("amount_paid")
    public int amountPaid;
    @Expose
    @SerializedName("amount_due")
    public int amountDue;
    @Expose
    @SerializedName("currency")
    public String currency;
    @Expose
    @SerializedName("receipt")
    public String receipt;
    @Expose
    @SerializedName("offer_id")
    public String offerId;
    @Expose
    @SerializedName("status")
    public String status;
    @Expose
    @SerializedName("attempts")
    public int attempts;
    @Expose
    @SerializedName("created_at")
    public int createdAt;

    protected Payment(Parcel in) {
        id = in.readString();
        entity = in.readString();
        amount = in.readInt();
        amountPaid = in.readInt();
        amountDue = in.readInt();
        currency = in.readString();
        receipt = in.readString();
        offerId = in.readString();
        // writeStringList records a null list as a length of -1, and createStringArrayList turns
        // that back into null, so a null offers list is still null after the round trip.
        offers = in.createStringArrayList();
        status = in.readString();
        attempts = in.readInt();
        createdAt = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(entity);
        dest.writeInt(amount);
        dest.writeInt(amountPaid);
        dest.writeInt(amountDue);
        dest.writeString(currency);
        dest.writeString(receipt);
        dest.writeString(offerId);
        // Written between offerId and status, the same slot the constructor reads it from.
        dest.writeStringList(offers);
        dest.writeString(status);
        dest.writeInt(attempts);
        dest.writeInt(createdAt);
    }

    /**
     * Android uses createFromParcel to rebuild a Payment from the stream and newArray to allocate
     * typed arrays.
     */
    public static final Creator<Payment> CREATOR = new Creator<Payment>() {
        @Override
        public Payment createFromParcel(Parcel in) {
            return new Payment(in);
        }

        @Override
        public Payment[] newArray(int size) {
            return new Payment[size];
        }
    };
}
