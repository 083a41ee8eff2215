/*
 * Callbacks the login presenter uses to report loading, success and errors.
 */
package app.views;

public interface AuthResultListener {
    void onSuccess();
    void onLoading();
    void onError(String message);
    void onSuccessMessage(String message);
}
