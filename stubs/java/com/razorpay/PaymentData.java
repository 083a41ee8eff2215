// Stand-in for Razorpay (billing; no registry serves it): what a checkout answers with, which the app reads nothing of.
package com.razorpay;

/**
 * Empty, unlike Razorpay's PaymentData, which gives the payment id, order id and signature.
 */
public class PaymentData {
}
