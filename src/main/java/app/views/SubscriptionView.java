package app.views;

import app.model.Coupon;
import app.model.Payment;
import app.model.Plan;

import java.util.List;

/**
 * Subscription screen callbacks. showCoupons receives false and null when there are no coupons.
 */
public interface SubscriptionView {
    public void showPayment(Payment payment);
    public void showCoupons(boolean success,List<Coupon> coupons);
    public void showPlans(List<Plan> list);
    public void showMessage(String message);
    public void onError(String message);
}
