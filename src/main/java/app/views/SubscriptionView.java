package app.views;

import app.model.Coupon;
import app.model.Payment;
import app.model.Plan;

import java.util.List;

/**
 * Subscription screen callbacks. showPlans receives false and null when there are no coupons.
 */
public interface SubscriptionView {
    public void showPlan(Payment payment);
    public void showPlans(boolean success,List<Coupon> coupons);
    public void showSubscriptions(List<Plan> list);
    public void showMessage(String message);
    public void onError(String message);
}
