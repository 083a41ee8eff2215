/*
 * Generic wrapper for a JSON reply, read by Gson under the serialized names: a status code,
 * message, totals, page, a payload of type T and a URL. It is Parcelable, but only code, message,
 * totals and page are written, so data and url come back null after a parcel round trip.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ApiResponse<T> implements Parcelable {

    @Expose
    @SerializedName("code")
    private Integer code;

    @Expose
    @SerializedName("msg")
    private String message;

    @Expose
    @SerializedName("totals")
    public int totals;


    @Expose
    @SerializedName("page")
    public int page;


    public Integer getCode() {
        return code;
    }

    @Expose
    @SerializedName("data")
    private T data;

    @Expose
    @SerializedName("url")
    public String url;


    public T getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }


    /**
     * Reads in the exact order writeToParcel writes; a leading 0 byte means code was null and no
     * int follows.
     */
    protected ApiResponse(Parcel in) {
        if (in.readByte() == 0) {
            code = null;
        } else {
            code = in.readInt();
        }
        message = in.readString();
        totals = in.readInt();
        page = in.readInt();

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (code == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(code);
        }
        dest.writeString(message);
        dest.writeInt(totals);
        dest.writeInt(page);

    }


    /**
     * A raw-typed creator, since it cannot know T, and the payload is not parceled anyway.
     */
    public static final Creator<ApiResponse> CREATOR = new Creator<ApiResponse>() {
        @Override
        public ApiResponse createFromParcel(Parcel in) {
            return new ApiResponse(in);
        }

        @Override
        public ApiResponse[] newArray(int size) {
            return new ApiResponse[size];
        }
    };
}
