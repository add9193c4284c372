/*
 * Completes a future once a capture result carrying the target timestamp arrives. matchesResult
 * completes the completer with null and returns true only on that match, and otherwise returns
 * false without touching the completer.
 */
package app.camera;

import android.hardware.camera2.TotalCaptureResult;

public final class CaptureCompletionListener implements AppStoreModel.CaptureResultListener {
    public final long timestamp;
    public final futures.FutureBridge.Completer callback;

    public CaptureCompletionListener(long timestamp, futures.FutureBridge.Completer callback) {
        this.timestamp = timestamp;
        this.callback = callback;
    }

    @Override
    public final boolean matchesResult(TotalCaptureResult result) {
        if (AppStoreModel.matchesTimestamp(result, timestamp)) {
            callback.complete(null);
            return true;
        }
        return false;
    }
}
