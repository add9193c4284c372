/*
 * Completes the owner's pending focus future once a capture result shows the requested autofocus
 * mode on a frame later than a given timestamp. onCaptureResult returns true for that matching
 * result and false for any other.
 */
package app.camera;

import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;

public final class AfModeChecker implements AppStoreModel.CaptureResultListener {
    public final WalletViewEventSource owner;
    public final int afMode;
    public final long frameTimestamp;

    public AfModeChecker(WalletViewEventSource owner, int afMode, long frameTimestamp) {
        this.owner = owner;
        this.afMode = afMode;
        this.frameTimestamp = frameTimestamp;
    }

    @Override
    public final boolean onCaptureResult(TotalCaptureResult result) {
        WalletViewEventSource owner = this.owner;
        owner.getClass();
        boolean matched;
        // Both checks must pass. A later frame still in another AF mode, or the right mode on a
        // frame not after frameTimestamp, gives false.
        if (result.get(CaptureResult.CONTROL_AF_MODE).intValue() == afMode && AppStoreModel.isAfter(result, this.frameTimestamp)) {
            // The completer is cleared right after it is set, so a later matching result finds
            // null and completes nothing a second time.
            futures.CallbackToFutureAdapter.Completer<Void> completer = owner.focusCompleter;
            if (completer != null) {
                completer.set(null);
                owner.focusCompleter = null;
            }
            matched = true;
        } else {
            matched = false;
        }
        return matched;
    }
}
