// Stand-in for Razorpay (billing; no registry serves it).
package com.razorpay;

public interface PaymentResultWithDataListener {
    void onPaymentSuccess(String razorpayPaymentID, PaymentData paymentData);

    void onPaymentError(int code, String message, PaymentData data);
}
