package app.views;

/**
 * The plan fetch, the purchase and the coupon fetch of the subscription screens.
 */
public interface SessionCallback {
    public void fetchPlans();
    public void purchasePlan(String planId, String couponCode);
    public void fetchCoupons();
}
