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

import k.b_2;
import k.z.a_2;
import k.z.d_2;
import k.z.e_2;
import k.z.f_2;
import k.z.h_2;
import k.z.m;
import k.z.n;
import k.z.s;

/**
 * Each call returns a b_2 of ApiResponse. The type argument is what getData() yields, which
 * ResponseCallback files as a list or as a single Parcelable. Calls typed as a raw ApiResponse
 * leave the data untyped.
 */
public interface ApiService {

    @f_2("app/dashboard")
    b_2<ApiResponse<List<Shelf>>> getDashboard();

    @f_2("contents")
    b_2<ApiResponse<List<Content>>> getContents(@s HashMap<String, Object> params);

    @f_2("contents/search")
    b_2<ApiResponse<List<Content>>> searchContents(@s HashMap<String, Object> params);

    @f_2("popupimage/get_present_popup_image")
    b_2<ApiResponse<Banner>> getPresentPopupImage();

    @m("users/login")
    b_2<ApiResponse<User>> login(@a_2 HashMap<String, Object> params);

    @m("users/social_login")
    b_2<ApiResponse<User>> socialLogin(@a_2 HashMap<String, Object> params);

    @e_2
    @m("users/register")
    b_2<ApiResponse<User>> register(@d_2 HashMap<String, Object> params);

    @e_2
    @m("users/send_reset_password")
    b_2<ApiResponse> sendResetPassword(@d_2 HashMap<String, Object> params);

    @m("users/sync_device_token")
    b_2<ApiResponse> syncDeviceToken(@s HashMap<String, Object> params);

    @f_2("users/get_watchlaters")
    b_2<ApiResponse<List<Content>>> getWatchlaters(@s HashMap<String, Object> params);

    @e_2
    @m("users/add_to_watchlater")
    b_2<ApiResponse> addToWatchlater(@d_2 HashMap<String, Object> params);

    @e_2
    @h_2(method = "DELETE", path = "users/remove_from_watchlater", hasBody = true)
    b_2<ApiResponse> removeFromWatchlater(@d_2 HashMap<String, Object> params);

    @f_2("seasons/get_all_seasons")
    b_2<ApiResponse<List<Content>>> getAllSeasons(@s HashMap<String, Object> params);

    @f_2("users/get_user_details")
    b_2<ApiResponse<User>> getUserDetails();

    @f_2("contents/get_content_details")
    b_2<ApiResponse<Content>> getContentDetails(@s HashMap<String, Object> params);

    @f_2("plans/get_all_plans")
    b_2<ApiResponse<List<Plan>>> getAllPlans();

    @f_2("coupons/get_active_coupons")
    b_2<ApiResponse<List<Coupon>>> getActiveCoupons(@s HashMap<String, Object> params);

    @e_2
    @m("users/change_plan")
    b_2<ApiResponse<Payment>> changePlan(@d_2 HashMap<String, Object> params);

    @f_2("app/play_content")
    b_2<ApiResponse<Content>> playContent(@s HashMap<String, Object> params);

    @f_2("app/play_content_guest_user")
    b_2<ApiResponse<Content>> playContentGuestUser(@s HashMap<String, Object> params);

    @e_2
    @m("app/update_played_duration")
    b_2<ApiResponse> updatePlayedDuration(@d_2 HashMap<String, Object> params);

    @e_2
    @n("users/update_profile")
    b_2<ApiResponse<User>> updateProfile(@d_2 HashMap<String, Object> params);
}
