/*
 * Holds one coupon as parsed from JSON under the serialized names, and copies it through an
 * Android Parcel field by field in a fixed order.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Coupon  implements Parcelable{

    @Expose
    @SerializedName("is_deleted")
    private Boolean deleted;


    @Expose
    @SerializedName("_id")
    private String id;

    @Expose
    @SerializedName("coupon_code")
    private String couponCode;

    @Expose
    @SerializedName("discount_type")
    private String discountType;

    @Expose
    @SerializedName("discount_value")
    private Integer discountValue;


    @Expose
    @SerializedName("is_public_visible")
    private  boolean publicVisible;

    /**
     * A no-argument constructor lets Gson build instances by calling it.
     */
    public Coupon() {

    }

    public String getCouponCode() {
        return couponCode;
    }

    public String getDiscountType() {
        return discountType;
    }

    public Integer getDiscountValue() {
        return discountValue;
    }

    public boolean isPublicVisible() {
        return publicVisible;
    }

    public enum DiscountType
    {
        percentage, flat
    }
    protected Coupon(Parcel in) {
        // deleted is stored as a three-way byte: 0 is null, 1 is true, 2 is false, matching
        // writeToParcel.
        byte tmpDeleted = in.readByte();
        deleted = tmpDeleted == 0 ? null : tmpDeleted == 1;
        id = in.readString();
        couponCode = in.readString();
        discountType = in.readString();
        // A flag byte comes before discountValue: 0 means null and no int follows, 1 means an int
        // follows.
        if (in.readByte() == 0) {
            discountValue = null;
        } else {
            discountValue = in.readInt();
        }
        // Any non-zero byte reads as true, though writeToParcel writes only 0 or 1.
        publicVisible = in.readByte()!=0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Example: deleted = false writes 2, which the constructor reads back as false, because 2
        // is not 0 and not 1.
        dest.writeByte((byte) (deleted == null ? 0 : deleted ? 1 : 2));
        dest.writeString(id);
        dest.writeString(couponCode);
        dest.writeString(discountType);
        if (discountValue == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(discountValue);
        }
        dest.writeByte((byte) (publicVisible ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Coupon> CREATOR = new Creator<Coupon>() {
        @Override
        public Coupon createFromParcel(Parcel in) {
            return new Coupon(in);
        }

        @Override
        public Coupon[] newArray(int size) {
            return new Coupon[size];
        }
    };
}
