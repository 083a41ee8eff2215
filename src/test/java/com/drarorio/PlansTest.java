/*
 * Exercises the subscription plans screens against the test server. It covers plan order and
 * price, coupons and the promo dialog, the amounts sent in orders, a free plan activated without
 * an order, and the active-plan screen. plans() builds the screen and waits until both the plans
 * and the coupons have answered. pick selects a row between main-looper idles. applyCoupon drives
 * CouponsActivity and returns its result to the plans screen. order pays and reads back the order
 * the server recorded. Checkout.setPayment changes how checkout answers, which decides the success
 * path.
 */
package com.drarorio;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.session.SessionManager;

import com.drarorio.app.Scope;
import com.drarorio.ui.activity.CouponsActivity;
import com.drarorio.ui.activity.MyActivePlansActivity;
import com.drarorio.ui.activity.PlansActivity;
import com.google.gson.JsonObject;
import com.razorpay.Checkout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PlansTest extends AppTest {

    private static PlansActivity plans() {
        PlansActivity plans = Robolectric.buildActivity(PlansActivity.class).setup().get();
        RecyclerView list = plans.findViewById(R.id.packages_list);
        // Requiring three adapter items and three laid-out children makes sure the rows exist
        // before anything clicks them.
        waitFor("the plans", () -> list.getAdapter().getItemCount() == 3 && list.getChildCount() == 3);
        // The promo dialog shows once the coupons have answered too, so no later dialog covers a test's own.
        waitFor("the coupons", () -> ShadowDialog.getLatestDialog() instanceof app.dialog.CouponCodeDialog);
        return plans;
    }

    private static void pick(PlansActivity plans, int row) {
        // Idling before the click lets pending layout finish so getChildAt finds the row. Idling
        // after it lets the selection update the payment button.
        shadowOf(Looper.getMainLooper()).idle();
        ((RecyclerView) plans.findViewById(R.id.packages_list)).getChildAt(row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String pay(PlansActivity plans) {
        // The payment button's text carries the selected plan's price, as in 1499 Securely.
        return ((TextView) plans.findViewById(R.id.payment)).getText().toString();
    }

    @Test
    public void plansShowCheapestFirstAndTheSelectedPrice() throws Exception {
        signIn();
        PlansActivity plans = plans();
        List<String> texts = texts(plans.findViewById(R.id.packages_list));
        // The plans must be listed from cheapest to dearest, so row 2 is Yearly and costs 1499.
        assertTrue(texts.indexOf("Free Pass") < texts.indexOf("Monthly") && texts.indexOf("Monthly") < texts.indexOf("Yearly"));
        pick(plans, 2);
        assertEquals("1499 Securely", pay(plans));
    }

    /** Applies the coupon of a row of the coupon screen, opened from the plans screen, and returns that screen's rows. */
    private static RecyclerView applyCoupon(PlansActivity plans, int row) {
        plans.findViewById(R.id.coupon_select_view).performClick();
        // The coupon screen is opened for a result. The test builds it from the recorded intent
        // and later hands its result intent back, as the system would.
        ShadowActivity.IntentForResult request = shadowOf(plans).getNextStartedActivityForResult();
        CouponsActivity coupons = Robolectric.buildActivity(CouponsActivity.class, request.intent).setup().get();
        RecyclerView rows = coupons.findViewById(R.id.rv_coupons);
        waitFor("the coupons", () -> rows.getChildCount() == 3);
        rows.getChildAt(row).findViewById(R.id.tv_apply).performClick();
        // Delivering RESULT_OK with the coupon screen's result intent is what lets the plans
        // screen apply the chosen code.
        shadowOf(plans).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(coupons).getResultIntent());
        return rows;
    }

    /** Pays for the selected plan, and returns the order that the server made for it; the checkout answers unpaid. */
    private JsonObject order(PlansActivity plans) {
        // Counting orders before paying lets the wait spot exactly one new order.
        int count = server.orders.size();
        plans.findViewById(R.id.payment).performClick();
        waitFor("the order", () -> server.orders.size() == count + 1);
        // The second wait needs the screen still open and the latest dialog hidden, so the unpaid
        // answer has been handled before the caller continues.
        waitFor("the checkout's answer", () -> !plans.isFinishing() && ShadowDialog.getLatestDialog() != null
                && !ShadowDialog.getLatestDialog().isShowing());
        return server.orders.get(count);
    }

    @Test
    public void couponsShowInTheBoxThePromoDialogAndApplyToThePriceAndTheOrder() throws Exception {
        signIn();
        PlansActivity plans = plans();
        waitFor("the promo dialog", () -> ShadowDialog.getLatestDialog() != null);
        List<String> promo = texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(promo.contains("WELCOME20"));
        assertTrue(promo.contains("Use Promo Code \nGet 20% Discount."));
        ShadowDialog.getLatestDialog().dismiss();
        assertEquals(View.VISIBLE, plans.findViewById(R.id.coupon_select_view).getVisibility());
        pick(plans, 1);

        RecyclerView rows = applyCoupon(plans, 0);
        assertTrue(texts(rows).contains("FLAT50"));
        // The third coupon row is laid out with zero height, which hides it on this screen.
        assertEquals(0, rows.getChildAt(2).getLayoutParams().height);
        rows.getChildAt(0).findViewById(R.id.tv_coupon_name_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) Scope.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("WELCOME20", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(texts(plans.getWindow().getDecorView()).contains("Code WELCOME20 applied!"));
        // Row 1 costs 199, and WELCOME20 takes 20%, which is 39.8, shown as 40. That leaves 159,
        // and the order amount is 159 × 100 = 15900.
        assertEquals("40", ((TextView) plans.findViewById(R.id.tv_amount_removed)).getText().toString());
        assertEquals("159 Securely", pay(plans));
        assertEquals(15900, order(plans).get("amount").getAsInt());

        // Removing the code must restore 199. The second coupon row then takes 50 off, giving 149,
        // and an order of 14900.
        plans.findViewById(R.id.tv_remove).performClick();
        assertEquals("199 Securely", pay(plans));
        applyCoupon(plans, 1);
        assertEquals("149 Securely", pay(plans));
        assertEquals(14900, order(plans).get("amount").getAsInt());
    }

    @Test
    public void payingWithoutAPaymentLeavesThePlanInactive() throws Exception {
        signIn();
        PlansActivity plans = plans();
        // Resetting ShadowDialog drops the promo dialog, so the next dialog read is the package
        // prompt.
        ShadowDialog.reset();
        plans.findViewById(R.id.payment).performClick();
        // Paying before any row is picked must only prompt for a package and create no order.
        assertTrue(dialogTexts().contains("Please select an Package"));
        dialog().findViewById(R.id.btn_positive).performClick();
        pick(plans, 1);
        // Row 1 at 199 gives an order of 19900. With checkout answering unpaid, the user's
        // current_plan must stay JSON null on the server.
        assertEquals(19900, order(plans).get("amount").getAsInt());
        assertTrue(server.user("demo@drarorio.example").get("current_plan").isJsonNull());
    }

    @Test
    public void aPaymentReachesTheSuccessPath() throws Exception {
        signIn();
        PlansActivity plans = plans();
        pick(plans, 2);
        // A payment id set on Checkout before paying must lead to the success dialog with
        // Subscription added.
        Checkout.setPayment("pay_test_1");
        plans.findViewById(R.id.payment).performClick();
        waitFor("the success dialog", () -> dialogTexts().contains("SUCCESS"));
        assertTrue(dialogTexts().contains("Subscription added"));
    }

    @Test
    public void aFreePlanIsActivatedWithoutCheckoutAndShowsAsTheActivePlan() throws Exception {
        signIn();
        PlansActivity plans = plans();
        pick(plans, 0);
        plans.findViewById(R.id.payment).performClick();
        waitFor("the success dialog", () -> dialogTexts().contains("SUCCESS"));
        // The free row skips checkout entirely, so no order reaches the server, and the session's
        // plan id must contain plan_free.
        assertTrue(server.orders.isEmpty());
        assertTrue(String.valueOf(SessionManager.getInstance().getUserData().currentPlan.getPlanId()).contains("plan_free"));

        MyActivePlansActivity active = Robolectric.buildActivity(MyActivePlansActivity.class).setup().get();
        // The active-plan screen then lists Free Pass. Without any plan it shows tv_empty instead,
        // as the next test checks.
        waitFor("the active plan", () -> texts(active.findViewById(R.id.packages_list)).contains("Free Pass"));
    }

    @Test
    public void withoutAPlanTheActivePlanScreenSaysSo() throws Exception {
        signIn();
        MyActivePlansActivity active = Robolectric.buildActivity(MyActivePlansActivity.class).setup().get();
        waitFor("the empty message", () -> active.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
    }
}
