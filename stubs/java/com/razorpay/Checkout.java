// Stand-in for Razorpay checkout (billing; no registry serves it): nothing is paid, so a checkout
// answers the activity with a payment error, unless a test's own call has set a payment with
// setPayment; that payment answers one checkout.
package com.razorpay;

import android.app.Activity;

import org.json.JSONObject;

public class Checkout {
    public static final int PAYMENT_CANCELED = 0;
    private static String payment;

    public static synchronized void setPayment(String paymentId) {
        payment = paymentId;
    }

    /**
     * Ignores the options, from which Razorpay's checkout takes the amount and order id.
     */
    public void open(Activity activity, JSONObject options) {
        PaymentResultWithDataListener listener = (PaymentResultWithDataListener) activity;
        String paymentId;
        synchronized (Checkout.class) {
            paymentId = payment;
            payment = null;
        }
        activity.runOnUiThread(() -> {
            if (paymentId != null) {
                listener.onPaymentSuccess(paymentId, new PaymentData());
            } else {
                listener.onPaymentError(PAYMENT_CANCELED, "Payment cancelled", new PaymentData());
            }
        });
    }
}
