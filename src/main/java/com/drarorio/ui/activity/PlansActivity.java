/*
 * Lets the user pick a subscription plan, optionally attach a coupon, and pay through the Razorpay
 * Checkout screen. On creation it binds views, installs click handlers and asks an AuthPresenter
 * for coupons and plans. The presenter answers through the SubscriptionView callbacks showPlans,
 * showCoupons, showPayment, onError and showMessage. Choosing a plan or a coupon goes through
 * applyCoupon, which keeps the two coupon panels and the pay button's amount in step with
 * selectedPackage and appliedCoupon. Tapping pay sends the plan id and coupon code to
 * purchasePlan, showPayment then opens checkout, and Razorpay reports back through
 * onPaymentSuccess or onPaymentError.
 */
package com.drarorio.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.store.StoreProvider;
import app.dialog.CouponCodeDialog;
import app.model.Coupon;
import app.model.Payment;
import app.model.Plan;
import app.session.SessionManager;
import app.navigation.Navigator;
import app.episodes.PlanSelectAdapter;
import app.views.SessionCallback;
import app.views.SubscriptionView;
import app.auth.AuthPresenter;
import app.params.AppUtils;

import com.ilexpandablelayoutlibrary.ExpandableLayout;
import com.razorpay.Checkout;
import com.razorpay.PaymentData;
import com.razorpay.PaymentResultWithDataListener;
import com.drarorio.R;
import com.drarorio.app.AnalyticsLogger;

import java.util.List;

import org.json.JSONObject;

public class PlansActivity extends BaseActivity implements SubscriptionView, PaymentResultWithDataListener {
    /**
     * True exactly when appliedCoupon is non-null; applyCoupon sets both together.
     */
    private boolean couponApplied;
    private Coupon appliedCoupon;
    private List<Coupon> coupons;

    @BindView(R.id.apply)
    TextView apply;

    @BindView(R.id.coupon_select_view)
    ExpandableLayout coupon_select_view;

    @BindView(R.id.coupon_selected_view)
    ExpandableLayout coupon_selected_view;

    @BindView(R.id.cpn_box)
    LinearLayout cpn_box;

    @BindView(R.id.get_cpn)
    TextView get_cpn;

    /**
     * Despite its name, this holds the price left to pay after the coupon, which is the figure the
     * pay button shows.
     */
    float discountAmount = 0;
    /**
     * Passed to openCoupons and matched again in onActivityResult, so both uses must stay the same
     * value.
     */
    int couponRequestCode = 1001;
    /**
     * Set by showCoupons; decides whether the coupon picker panel may expand while no coupon is
     * applied.
     */
    private boolean couponsAvailable = false;

    /**
     * Offers the coupons against the loaded plans. The dialog is shown only when setCoupons
     * returns true, and any exception thrown while building or showing it just skips the dialog.
     */
    public void showCouponDialog() {
        try {
            CouponCodeDialog dialog = new CouponCodeDialog(this);
            if(dialog.setCoupons(packageAdapter.items, coupons)) {
                dialog.show();
            }
        } catch (Exception e) {
            // the coupon dialog is optional; failures are ignored
        }
    }

    /**
     * When this screen is the root of its task, the dashboard is opened first and the whole
     * affinity is finished. Otherwise a plain finish returns to the screen below.
     */
    public void closeScreen() {
        if(isTaskRoot()) {
            Navigator.getInstance().openDashboard(this);
            finishAffinity();
        } else {
            finish();
        }
    }

    /**
     * Throws NullPointerException if the id is not in the current layout.
     */
    private void setTextById(int id, String text) {
        TextView textView = findViewById(id);
        textView.setText(text);
    }

    /**
     * Passing null removes any coupon. Worked example with a price of 500 and calculateDiscount
     * returning 99.5: discountAmount becomes 400.5, the pay button reads "400 Securely" because
     * toInt truncates, and tv_amount_removed shows 500 - 400 = 100.
     */
    private void applyCoupon(Coupon coupon) {
        if (packageAdapter != null) {
            packageAdapter.setCoupon(coupon);
        }
        appliedCoupon = coupon;
        this.couponApplied = coupon != null ? true : false;
        // The picker shows only while no coupon is applied and coupons exist; the applied-coupon
        // panel is its mirror.
        coupon_select_view.setExpanded(!couponApplied && couponsAvailable);
        coupon_selected_view.setExpanded(couponApplied);
        float discountPercentage = 0;
        if(couponApplied) {
            setTextById(R.id.tv_code_name, "Code "+ coupon.getCouponCode() + " applied!");
            setTextById(R.id.tv_offer_name, AppUtils.getOfferTitle(coupon));
            if(selectedPackage != null) {
                discountPercentage = AppUtils.calculateDiscount(coupon, selectedPackage.price);
                discountAmount = selectedPackage.price - discountPercentage;
                int discount = selectedPackage.price - toInt(discountAmount);
                setTextById(R.id.tv_amount_removed, discount + "");
            }
        }
        // Recomputes the same payable amount so the button text uses the discounted price; with no
        // coupon it falls back to the plan price.
        if(couponApplied && selectedPackage != null) {
            discountAmount = selectedPackage.price - discountPercentage;
            payment.setText("" + toInt(discountAmount) + " Securely");
        } else {
            // With no plan selected there is no price to show, so the button text is left as it
            // was.
            if(selectedPackage == null) return;
            payment.setText("" + selectedPackage.price + " Securely");
        }
    }

    /**
     * The cast rounds toward zero and drops any fraction, so 400.9 becomes 400.
     */
    int toInt(float number) {
        return (int) number;
    }

    /**
     * Holds the plan list; applyCoupon also hands it the current coupon.
     */
    private PlanSelectAdapter packageAdapter;
    private LinearLayoutManager layoutManager;

    @BindView(R.id.payment)
    public Button payment;


    @BindView(R.id.packages_list)
    RecyclerView recyclerView;

    /**
     * Bound to the back view as well as the system back key. The exit is logged to analytics, with
     * 0 and false, after the screen is closed.
     */
    @Override
    @OnClick(R.id.back)
    public void onBackPressed() {
        super.onBackPressed();
        closeScreen();
        AnalyticsLogger.logPayment(sessionId, 0 , false, "back from payment screen" );

    }

    /**
     * Adapter updates are posted through runOnUiThread so they happen on the main thread, whatever
     * thread the presenter calls from.
     */
    @Override
    public void showPlans(List<Plan> subscriptions) {
        hideLoadingDialog();
        runOnUiThread(() -> {
            packageAdapter.setItems(subscriptions);
            packageAdapter.notifyDataSetChanged();
            // showPlans and showCoupons share loadCount. Whichever of them runs second sees 1 and
            // opens the coupon dialog, so the dialog appears only once both plans and coupons are
            // in.
            if(loadCount == 1) {
                showCouponDialog();
            }
            loadCount++;
        });
    }

    int loadCount = 0;

    @Override
    public void showCoupons(boolean available , List<Coupon> coupons) {
        runOnUiThread(() -> {
            couponsAvailable = available;
            coupon_select_view.setExpanded(available);
            // Stored before the loadCount check so showCouponDialog sees this coupon list.
            this.coupons = coupons;
            if(loadCount == 1) {
                showCouponDialog();
            }
            loadCount++;
        });
    }

    /**
     * Created at the end of onCreate; the pay button's handler reads it only when tapped, after it
     * has been set.
     */
    private SessionCallback paymentPresenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plans);
        setUnbinder(ButterKnife.bind(this));
        // Opens the coupon list for a result, which comes back in onActivityResult.
        coupon_select_view.setOnClickListener(view -> Navigator.getInstance().openCoupons(this, couponRequestCode));
        coupon_select_view.setExpanded(false);
        // Both the remove label and the removed-amount label clear the coupon.
        findViewById(R.id.tv_remove).setOnClickListener(view -> applyCoupon(null));
        findViewById(R.id.tv_amount_removed).setOnClickListener(view -> applyCoupon(null));
        sessionId = SessionManager.getInstance().getUserName();
        // Sends the coupon code only when one is applied. The loading dialog stays up until
        // showPayment or onError hides it.
        payment.setOnClickListener(view -> {
            if(selectedPackage != null) {
                boolean coupon = couponApplied;
                showLoadingDialog();
                if(!coupon) {
                    paymentPresenter.purchasePlan(selectedPackage.id, null);
                } else {
                    paymentPresenter.purchasePlan(selectedPackage.id, appliedCoupon.getCouponCode());
                }
            } else {
                showErrorDialog("Please select an Package", null);
            }
        });
        layoutManager = new LinearLayoutManager(this);
        packageAdapter = new PlanSelectAdapter();
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(packageAdapter);
        // Re-running applyCoupon with the current coupon recomputes the discount and the button
        // text for the newly chosen plan.
        packageAdapter.setListener(new PlanSelectAdapter.SelectionListener() {

            @Override
            public void onSelect(Plan sp) {
                selectedPackage = sp;
                coupon_select_view.setExpanded(!couponApplied && couponsAvailable);
                applyCoupon(appliedCoupon);
            }
        });
        // loadCount does not depend on which of the two fetch callbacks comes first.
        showLoadingDialog();
        paymentPresenter = new AuthPresenter(this, this);
        paymentPresenter.fetchCoupons();
        paymentPresenter.fetchPlans();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    private String sessionId = "";

    /**
     * Runs after a successful payment. On a background thread it refreshes the logged-in user's
     * details, handing msg to PlansCallback with request code 101. Nothing happens when no user is
     * logged in.
     */
    @Override
    public void showMessage(String msg) {
        new Thread(() -> {
            if(SessionManager.getInstance().isLoggedIn()) {
                StoreProvider.getAccountStore().loadUserDetails(this, new PlansCallback(this, msg), 101);
            }
        }).start();

    }


    @Override
    public void onError(String msg) {
        hideLoadingDialog();
        showErrorDialog(msg, null);
    }

    private Plan selectedPackage;

    /**
     * Receives the order created by purchasePlan; checkout is then opened on the main thread.
     */
    @Override
    public void showPayment(Payment plan) {
        hideLoadingDialog();
        runOnUiThread(() -> {openCheckout(plan);});
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result other than RESULT_OK keeps the current coupon. A RESULT_OK intent without a
        // "result" coupon clears it, because getParcelableExtra yields null and applyCoupon(null)
        // removes any coupon.
        if(requestCode == couponRequestCode && resultCode == Activity.RESULT_OK) {
            Coupon coupon = data.getParcelableExtra("result");
            applyCoupon(coupon);
        }
    }

    /**
     * Builds the Checkout options from selectedPackage and the order fields of plan, so
     * selectedPackage must still be set. Any exception, including a JSON error, is shown as a
     * toast instead of opening checkout.
     */
    public void openCheckout(Payment plan) {
        AnalyticsLogger.logPayment(sessionId, 0 , true, "Razopay screen opens" );

        final Activity activity = this;
        final Checkout co = new Checkout();

        try {
            JSONObject options = new JSONObject();
            options.put("name", selectedPackage.planTitle);
            options.put("description", getString(R.string.app_name));
            options.put("key", "");

            // The order id, currency, amount and offer id are passed on unchanged from the Payment
            // the presenter returned.
            options.put("order_id", plan.id);
            options.put("currency", plan.currency);
            options.put("amount", plan.amount);
            options.put("offer_id", plan.offerId);
            JSONObject prefill = new JSONObject();

            options.put("notes", plan.notes);

            JSONObject theme = new JSONObject();
            theme.put("color", "");
            options.put("theme", theme);
            co.open(activity, options);
        } catch (Exception e) {
            Toast.makeText(activity, "Error in payment: " + e.getMessage(), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsLogger.logScreenView(this);
    }


    /**
     * Razorpay calls this because the activity implements PaymentResultWithDataListener; the user
     * refresh then runs through showMessage.
     */
    @Override
    public void onPaymentSuccess(String razorpayPaymentID, PaymentData paymentData) {
        showMessage("Subscription added");
    }


    /**
     * Logs the failure with status 2 and clears the loading dialog; the screen stays open.
     */
    @Override
    public void onPaymentError(int code, String message, PaymentData data) {
        AnalyticsLogger.logPayment(sessionId, 2 , true, message + " Payment Error from Razopay" );
        hideLoadingDialog();
    }

}
