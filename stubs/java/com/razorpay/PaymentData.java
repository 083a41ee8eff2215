// Stand-in for Razorpay (billing; no registry serves it): what a checkout answers with.
package com.razorpay;

public class PaymentData {
    private final String paymentId;
    private final String orderId;

    public PaymentData(String paymentId, String orderId) {
        this.paymentId = paymentId;
        this.orderId = orderId;
    }
}
