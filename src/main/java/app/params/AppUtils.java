/*
 * Static helpers for coupon discount maths and offer text, input validation, time and date
 * formatting, clickable text spans, user and device property Bundles, clipboard copies and
 * clearing files. Some share state held by singletons: isRefreshDue reads and rewrites Scope's
 * stored timestamp, showPopupIfAvailable checks Scope's popupShown flag, and getUserProperties
 * adds SessionManager's login data to the Bundle from getDeviceProperties. The popup path fetches
 * a banner on a new thread, preloads its image through ImageLoader and shows PopupImageDialog back
 * on the UI thread. clearExternalCache hands its directory to deleteRecursively.
 */
package app.params;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.store.StoreProvider;
import app.dialog.PopupImageDialog;
import app.model.Banner;
import app.model.Coupon;
import app.model.User;
import app.navigation.Navigator;
import app.session.SessionManager;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.drarorio.app.Scope;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppUtils {
    private static String dateFormat = "dd MMMM yyyy";

    /**
     * Returns the amount to take off, not the final price: a percentage coupon of 20 on a special
     * price of 500 gives 0.2 * 500 = 100. A flat coupon returns its value whatever the price, and
     * any other discount type gives 0.
     */
    public static float calculateDiscount(Coupon couponCode, float specialPrice) {
        if (couponCode.getDiscountType().equals(Coupon.DiscountType.percentage.toString())) {
            return (couponCode.getDiscountValue() / 100f) * specialPrice;
        } else if (couponCode.getDiscountType().equals(Coupon.DiscountType.flat.toString())) {
            return couponCode.getDiscountValue();
        }
        return 0;
    }


    /**
     * This method converts dp unit to equivalent pixels, depending on device density.
     *
     * @param context Context used to get the DisplayMetrics. can be null.
     * @param dp      A value in dp (density independent pixels) unit. Which we need to convert into pixels
     * @return A int value to represent Pixels equivalent to dp according to device or zero when context is null
     */
    public static int dpToPx(Context context, int dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: density 2.75 and 10 dp give
        // 27.5 + 0.5 = 28.
        if (context != null) {
            Resources r = context.getResources();
            return (int) ((r.getDisplayMetrics().density * dp) + 0.5f);
        } else {
            return 0;
        }
    }

    public static boolean isValidLength(String phone) {
        return phone.length() >= 10;
    }

    /**
     * Any exception during decryption returns null, so callers must check for it; spaces in the
     * decrypted text are replaced with %20.
     */
    public static String decryptParam(String param) {
        try {
            String decrypted = AesDecryptor.decrypt("ENCRYPTION_KEY_PLACEHOLDER", param);
            return decrypted.replaceAll(" ", "%20");
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns true when the stored interval has passed since the last recorded time,
     * and records the current time in that case.
     */
    public static boolean isRefreshDue() {
        // The gap since Scope's stored time is in milliseconds, so the default timeout is read as
        // milliseconds. Because a due call stores the current time, an immediate second call
        // returns false.
        if (System.currentTimeMillis() - Scope.getInstance().getTimeout() > Scope.getInstance().getDefaultTimeout()) {
            Scope.getInstance().setTimeout(System.currentTimeMillis());
            return true;
        }
        return false;
    }

    /**
     * Every value is stored with putString, so booleans and plan numbers are turned into text by
     * appending an empty string, e.g. true becomes "true".
     */
    public static Bundle getUserProperties() {
        Bundle bundle = getDeviceProperties();
        boolean loggedIn = SessionManager.getInstance().isLoggedIn();
        User user = SessionManager.getInstance().getLoginData();

        // With no login data a blank User is used so the reads below have an object; is_user_login
        // still reports the session state on its own.
        if (user == null) {
            user = new User();
            user.setEmail("");
            user.setDob("");
            user.setFname("");
            user.setGender("");
            user.setId("");
        }

        bundle.putString("email", user.getEmail());
        bundle.putString("user_id", user.getID());
        bundle.putString("name", user.getName());
        bundle.putString("is_premium_user", user.isPremiumUser + "");
        bundle.putString("is_free_trial_activated", user.isFreeTrialActivated + "");
        bundle.putString("updated_on", user.getUpdatedOn());

        // Without a current plan the three plan keys are still written as empty strings, so
        // readers find the same keys either way.
        if (user.currentPlan != null) {
            bundle.putString("current_plan__id", user.currentPlan.getID());
            bundle.putString("current_plan_id", user.currentPlan.getPlanId() + "");
            bundle.putString("current_plan_end", user.currentPlan.getSubscriptionEndOn() + "");

        } else {
            bundle.putString("current_plan__id", "");
            bundle.putString("current_plan_id", "");
            bundle.putString("current_plan_end", "");
        }


        bundle.putString("is_user_login", loggedIn + "");
        return bundle;
    }

    /**
     * Treats d as whole seconds, pads minutes and seconds to two digits and appends a fixed ":00":
     * 307 gives minute 5, second 7 and "05:07:00". Minutes are not folded into hours, so 3700
     * gives "61:40:00".
     */
    public static String formatTime(long d) {
        int minute = (int) (d / 60);
        int second = (int) (d % 60);
        String str = "";
        if (minute < 10) {
            str += "" + 0;
        }

        str += "" + minute + ":";
        if (second < 10) {
            str += "0" + second;
        } else {
            str += second;
        }
        str += ":" + "00";
        return str;
    }

    /**
     * Returns an empty string when the coupon or its type is null or the type is neither
     * percentage nor flat; only flat coupons get the rupee sign.
     */
    public static String getOfferTitle(Coupon coupon) {
        String title = "";

        if (coupon != null && coupon.getDiscountType() != null) {
            if (coupon.getDiscountType().equals(Coupon.DiscountType.percentage.toString())) {
                title = "Get " + coupon.getDiscountValue() + "% OFF.";
            } else if (coupon.getDiscountType().equals(Coupon.DiscountType.flat.toString())) {
                title = "Get ₹ " + coupon.getDiscountValue() + " OFF.";
            }
        }

        return title;
    }

    public static boolean isValidEmail(String target) {
        if (target == null || target.isEmpty()) {
            return false;
        } else {
            return android.util.Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }

    public static boolean isValidPhone(String phone) {
        // The length check runs first, so the platform PHONE pattern only sees strings of 10 or
        // more characters.
        return isValidLength(phone) && android.util.Patterns.PHONE.matcher(phone).matches();
    }

    /**
     * Validate that the password is a valid password with minimum 8 length.
     *
     * @param password Password string.
     * @return True for valid password, false for invalid password.
     */
    public static boolean isValidPassword(final String password) {

        // The lookaheads require at least one lowercase letter, one uppercase letter and one
        // digit, and the character class allows only letters, digits and @$!%*#?&, 8 or more in
        // total. "Abcdefg1" passes, "abcdefg1" fails for lack of an uppercase letter, and "Abcdef
        // 12" fails because of the space.
        String PASSWORD_PATTERN = "^(?=.*[a-z])(?=.*[A-Z])(?=.*\\d)[A-Za-z\\d@$!%*#?&]{8,}$";

        Pattern pattern;

        pattern = Pattern.compile(PASSWORD_PATTERN);
        Matcher matcher = pattern.matcher(password);

        return matcher.matches();
    }

    public static String capitalize(String text) {
        if (text != null && text.length() > 1 && text.length() > 0) {
            return text.substring(0, 1).toUpperCase() + text.substring(1);
        } else {
            return null;
        }
    }

    public static List<String> capitalizeAll(List<String> list) {
        // The list is copied first, so the caller's list is left unchanged; null elements stay
        // null because capitalize returns null for them.
        List<String> newList = new ArrayList<>(list);
        for (int i = 0; i < newList.size(); i++) {
            newList.set(i, capitalize(newList.get(i)));
        }

        return newList;
    }

    public static void copyToClipboard(Context mContext, String textToCopy, String desc) {
        if (mContext != null) {
            ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText(desc, textToCopy);
            if (clipboard != null && clip != null) {
                clipboard.setPrimaryClip(clip);
                Toast.makeText(mContext, "Code copied to clipboard", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public static void setClickableSpan(TextView mTextView, String mText, String mClickableText, int color) {
        // LinkMovementMethod lets the view deliver touches to the span, and the SPANNABLE buffer
        // type lets getText be cast to Spannable.
        mTextView.setMovementMethod(LinkMovementMethod.getInstance());
        mTextView.setText(mText, TextView.BufferType.SPANNABLE);
        Spannable mSpannable = (Spannable) mTextView.getText();
        // Only the first occurrence of mClickableText is made clickable, and it must occur in
        // mText, since a start of -1 makes setSpan throw.
        int mStart = mText.indexOf(mClickableText);

        ClickableSpan mClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {

                Navigator.getInstance().sendFeedbackEmail(widget.getContext(), mClickableText);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(color);
                ds.setUnderlineText(true);
            }
        };

        mSpannable.setSpan(mClickableSpan, mStart, mStart + mClickableText.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public static void setClickableSpanWithAction(TextView mTextView, String mText, String mClickableText, int color, String url) {
        mTextView.setMovementMethod(LinkMovementMethod.getInstance());
        mTextView.setText(mText, TextView.BufferType.SPANNABLE);
        Spannable mSpannable = (Spannable) mTextView.getText();
        // Same span setup as setClickableSpan, but a click opens the given url through Navigator
        // instead of the feedback email.
        int mStart = mText.indexOf(mClickableText);

        ClickableSpan mClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {

                Navigator.getInstance().openUrl(widget.getContext(), url);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(color);
                ds.setUnderlineText(true);
            }
        };

        mSpannable.setSpan(mClickableSpan, mStart, mStart + mClickableText.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Same discount-type branching as getOfferTitle, with a line break after "Use Promo Code" and
     * an empty string for a null coupon, a null type or an unknown type.
     */
    public static String getPromoDescription(Coupon coupon) {
        String description = "";

        if (coupon != null && coupon.getDiscountType() != null) {
            if (coupon.getDiscountType().equals(Coupon.DiscountType.percentage.toString())) {
                description = "Use Promo Code \nGet " + coupon.getDiscountValue() + "% Discount.";
            } else if (coupon.getDiscountType().equals(Coupon.DiscountType.flat.toString())) {
                description = "Use Promo Code \nGet ₹ " + coupon.getDiscountValue() + " OFF Discount.";
            }
        }

        return description;
    }

    public static boolean isContextAlive(Context context) {
        // A null context, or an Activity that is finishing or destroyed, counts as not alive; any
        // other non-null Context, such as an application context, counts as alive.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing())
                return false;
            if (activity.isDestroyed())
                return false;
        } else if (context == null)
            return false;

        return true;
    }


    /**
     * The context must be an Activity, since it is cast to reach the window manager; the result is
     * the default display's width in pixels.
     */
    public static int getScreenWidth(Context context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }

    private static Bundle getDeviceProperties() {
        Bundle bundle = new Bundle();
        bundle.putString("MODEL", Build.MODEL);
        bundle.putString("MANUFACTURER", Build.MANUFACTURER);
        bundle.putString("BRAND", Build.BRAND);
        bundle.putString("VERSION_NAME", "1.0.11");
        return bundle;
    }

    /**
     * The context is cast to Activity when the listener is attached, so it must be one; the
     * attached listener ignores the task result.
     */
    public static void signOutGoogle(Context activity) {
        GoogleSignInOptions signInOptions =
                new GoogleSignInOptions.a_2(GoogleSignInOptions.q)
                        .b()
                        .a();

        com.google.android.gms.auth.api.signin.a_2.a(activity, signInOptions).k()
                .a((Activity) activity, (c.c.a.c.i.c_2<Void>) task -> {
                });
    }

    /**
     * "rm -r" runs in a separate process that is not waited for, so the method returns before
     * deletion finishes and reports no failure. An IOException from starting it is ignored, and a
     * path that doesn't exist does nothing.
     */
    public static void deleteRecursively(String path) {

        File file = new File(path);
        if (file.exists()) {
            // Separate arguments so a path containing spaces stays a single argument
            String[] deleteCmd = {"rm", "-r", path};
            Runtime runtime = Runtime.getRuntime();
            try {
                runtime.exec(deleteCmd);
            } catch (IOException e) {
            }
        }
    }

    /**
     * Logs out Facebook.
     */
    public static void logOutFacebook() {
        com.facebook.login.m.b().a();
    }

    /**
     * Deletes the app's external files directory on a background thread.
     *
     * @param context
     */
    public static void clearExternalCache(Context context) {
        // Scope's application context supplies the external files directory, which is removed,
        // folder included, only when it is a directory.
        new Thread(() -> {
            File media = new File(Scope.getInstance().getApplicationContext().getExternalFilesDir(null).getAbsolutePath());
            Log.d("File", media.getAbsolutePath());
            if (media.isDirectory()) {
                deleteRecursively(media.getAbsolutePath());
            }
        }).start();
    }

    /**
     * Splits on ":" and labels the parts by count: "5" gives "5 mins", "5:30" gives "5 mins 30
     * secs" and "1:05:30" gives "1 hr 05 mins 30 secs". Four or more parts give an empty string,
     * and any exception, such as from null input, returns the input unchanged.
     */
    public static String formatMinutesLabel(String textToCheck) {
        try {
            String str = "";

            String[] len = textToCheck.split(":");

            switch (len.length) {
                case 1:
                    str = len[0] + " mins";
                    break;
                case 2:
                    str = len[0] + " mins " + len[1] + " secs";
                    break;
                case 3:
                    str = len[0] + " hr " + len[1] + " mins " + len[2] + " secs";
                    break;

            }

            return str;
        } catch (Exception e) {
            return textToCheck;
        }
    }

    public static void showPopupIfAvailable(Context context) {
        try {
            // Returns at once when Scope's popupShown flag is set; this method only reads the flag
            // and does not set it.
            if (Scope.getInstance().popupShown) {
                return;
            }

            // The try block covers only starting the thread; exceptions thrown later inside the
            // fetch or image callbacks are not caught here.
            new Thread(() -> {
                StoreProvider.getContentStore().fetchBanner(context, 1, new BundleCallback() {
                    @Override
                    public void onResult(int requestId, Bundle data) {
                        Banner banner = (Banner) data.get("success");
                        if (banner != null && banner.popupImage != null) {
                            // The image is preloaded before the dialog is built. The context is
                            // checked for being alive after the load, and it must be an Activity,
                            // since it is cast to post the dialog to the UI thread.
                            ImageLoader.loadImageWithCallback(context, banner.popupImage, loaded -> {
                                if (loaded && AppUtils.isContextAlive(context)) {
                                    ((Activity) context).runOnUiThread(() -> {

                                        PopupImageDialog popupImageDialog = new PopupImageDialog(context);
                                        popupImageDialog.setImageUrl(banner.popupImage);
                                        popupImageDialog.show();
                                    });
                                }
                            });
                        }
                    }

                    @Override
                    public void onResultWithMessage(int requestId, Bundle data, String errorMsg) {

                    }
                });
            }).start();
        } catch (Exception e) {

        }
    }

    /**
     * The trailing Z in the input pattern is matched as a literal character. Parsed text is
     * formatted with dateFormat after "Release Date : ", and text that doesn't parse is returned
     * unchanged.
     */
    public static String formatReleaseDate(String releaseDate) {
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);
        SimpleDateFormat outputFormat = new SimpleDateFormat(dateFormat);

        Date date = null;
        try {
            date = inputFormat.parse(releaseDate);
            releaseDate = "Release Date : " + outputFormat.format(date);
        } catch (ParseException e) {
            return releaseDate;
        }
        return releaseDate;
    }
}
