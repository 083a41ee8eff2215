/*
 * Reports a request's result Bundle by int id, with or without an error message.
 */
package app.params;

import android.os.Bundle;

public interface BundleCallback {
    void onResult(int requestId, Bundle data);

    void onResultWithMessage(int requestId, Bundle data, String errorMsg);
}
