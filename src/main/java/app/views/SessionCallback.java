package app.views;

/**
 * AuthPresenter maps showLoading to the plan fetch, onResult to the purchase and hideLoading to
 * the coupon fetch.
 */
public interface SessionCallback {
    public void showLoading();
    public void onResult(String planId, String couponCode);
    public void hideLoading();
}
