/*
 * Declares the REST endpoints as a Retrofit interface; each relative path resolves against the
 * base URL that ApiClient sets. Parameters travel in three ways: @QueryMap entries become URL
 * query parameters, @Body maps are serialized to JSON by the Gson converter, and @FieldMap maps
 * under @FormUrlEncoded become a form-encoded body. No method takes the caller's identity as a
 * parameter; it travels in the headers that ApiClient's interceptor adds.
 */
package app.network.api;

import app.content.Content;
import app.content.Shelf;
import app.model.ApiResponse;
import app.model.Banner;
import app.model.Coupon;
import app.model.Payment;
import app.model.Plan;
import app.model.User;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.QueryMap;

/**
 * Each call returns a Call of ApiResponse. The type argument is what getData() yields, which
 * ResponseCallback files as a list or as a single Parcelable. Calls typed as a raw ApiResponse
 * leave the data untyped.
 */
public interface ApiService {

    @GET("app/dashboard")
    Call<ApiResponse<List<Shelf>>> getDashboard();

    @GET("contents")
    Call<ApiResponse<List<Content>>> getContents(@QueryMap HashMap<String, Object> params);

    @GET("contents/search")
    Call<ApiResponse<List<Content>>> searchContents(@QueryMap HashMap<String, Object> params);

    @GET("popupimage/get_present_popup_image")
    Call<ApiResponse<Banner>> getPresentPopupImage();

    /**
     * login and socialLogin send their params as a JSON body, while register sends form fields.
     */
    @POST("users/login")
    Call<ApiResponse<User>> login(@Body HashMap<String, Object> params);

    @POST("users/social_login")
    Call<ApiResponse<User>> socialLogin(@Body HashMap<String, Object> params);

    @FormUrlEncoded
    @POST("users/register")
    Call<ApiResponse<User>> register(@FieldMap HashMap<String, Object> params);

    @FormUrlEncoded
    @POST("users/send_reset_password")
    Call<ApiResponse> sendResetPassword(@FieldMap HashMap<String, Object> params);

    /**
     * Although this is a POST, its params go in the query string, so the request has no body.
     */
    @POST("users/sync_device_token")
    Call<ApiResponse> syncDeviceToken(@QueryMap HashMap<String, Object> params);

    @GET("users/get_watchlaters")
    Call<ApiResponse<List<Content>>> getWatchlaters(@QueryMap HashMap<String, Object> params);

    @FormUrlEncoded
    @POST("users/add_to_watchlater")
    Call<ApiResponse> addToWatchlater(@FieldMap HashMap<String, Object> params);

    @FormUrlEncoded
    @HTTP(method = "DELETE", path = "users/remove_from_watchlater", hasBody = true)
    Call<ApiResponse> removeFromWatchlater(@FieldMap HashMap<String, Object> params);

    @GET("seasons/get_all_seasons")
    Call<ApiResponse<List<Content>>> getAllSeasons(@QueryMap HashMap<String, Object> params);

    /**
     * Takes no params; the only data identifying the user are the token and user_id headers that
     * ApiClient adds.
     */
    @GET("users/get_user_details")
    Call<ApiResponse<User>> getUserDetails();

    @GET("contents/get_content_details")
    Call<ApiResponse<Content>> getContentDetails(@QueryMap HashMap<String, Object> params);

    @GET("plans/get_all_plans")
    Call<ApiResponse<List<Plan>>> getAllPlans();

    @GET("coupons/get_active_coupons")
    Call<ApiResponse<List<Coupon>>> getActiveCoupons(@QueryMap HashMap<String, Object> params);

    @FormUrlEncoded
    @POST("users/change_plan")
    Call<ApiResponse<Payment>> changePlan(@FieldMap HashMap<String, Object> params);

    @GET("app/play_content")
    Call<ApiResponse<Content>> playContent(@QueryMap HashMap<String, Object> params);

    @GET("app/play_content_guest_user")
    Call<ApiResponse<Content>> playContentGuestUser(@QueryMap HashMap<String, Object> params);

    @FormUrlEncoded
    @POST("app/update_played_duration")
    Call<ApiResponse> updatePlayedDuration(@FieldMap HashMap<String, Object> params);

    @FormUrlEncoded
    @PUT("users/update_profile")
    Call<ApiResponse<User>> updateProfile(@FieldMap HashMap<String, Object> params);
}
