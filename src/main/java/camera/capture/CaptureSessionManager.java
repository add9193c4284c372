/*
 * Coordinates capture-session startup for cameras whose quirk set contains CaptureStartQuirk, and
 * chains the opening of a new session behind existing ones. On such cameras initFuture comes from
 * CallbackToFutureAdapter with a MultiCallback built on this manager, and captureCallback settles
 * pendingCompleter when a capture starts or the sequence aborts. On other cameras initFuture is
 * already complete with null. openAfterSessions gathers each session's opening future into one
 * list future and hands its result to SessionOpenFunction.
 */
package camera.capture;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;

import androidx.datastore.preferences.protobuf.h1_2;

import adapter.CallbackToFutureAdapter;

import compat.QuirkSet;

import concurrent.CancellationPropagator;

import futures.FutureChain;
import futures.FutureUtils;
import futures.ListFuture;

import java.util.ArrayList;
import java.util.List;

import quirks.CaptureStartQuirk;

import session.SessionSpec;

import app.camera.CallbackDispatcher;
import util.CaptureSession;
import app.camera.MultiCallback;

public final class CaptureSessionManager {
    public final CancellationPropagator<Void> initFuture;
    public final Object lock = new Object();
    public final boolean hasCapability;
    public CallbackToFutureAdapter.Completer<Void> pendingCompleter;
    public boolean captureStarted;
    /**
     * Whichever callback fires first consumes pendingCompleter and sets it to null, so a later
     * start or abort event does nothing.
     */
    public final CameraCaptureSession.CaptureCallback captureCallback =
            new CameraCaptureSession.CaptureCallback() {
                @Override
                public void onCaptureSequenceAborted(CameraCaptureSession session,
                        int sequenceId) {
                    if (pendingCompleter != null) {
                        // On abort the completer is flagged through d and its future is cancelled.
                        // Its references are cleared only when that cancel reports success, but
                        // the field is dropped either way.
                        pendingCompleter.d = true;

                        CallbackToFutureAdapter.d_2 pendingFuture = pendingCompleter.b;
                        boolean cancelled =
                                pendingFuture != null && pendingFuture.n.cancel(true);
                        if (cancelled) {
                            pendingCompleter.a = null;
                            pendingCompleter.b = null;
                            pendingCompleter.c = null;
                        }
                        pendingCompleter = null;
                    }
                }

                @Override
                public void onCaptureStarted(CameraCaptureSession session,
                        CaptureRequest request, long timestamp, long frameNumber) {
                    if (pendingCompleter != null) {
                        // The first started capture completes the pending completer with a null
                        // value.
                        pendingCompleter.a(null);
                        pendingCompleter = null;
                    }
                }
            };

    public CaptureSessionManager(QuirkSet cameraInfo) {
        this.hasCapability =
                cameraInfo.contains(CaptureStartQuirk.class);
        if (this.hasCapability) {
            this.initFuture =
                    CallbackToFutureAdapter.a(new MultiCallback(this, 2));
        } else {
            this.initFuture = FutureUtils.immediate(null);
        }

    }

    /**
     * Waits for every session's opening future, then opens a new session on the device.
     */
    public static FutureChain openAfterSessions(CameraDevice device, SessionSpec sessionSpec,
            CallbackDispatcher dispatcher, List surfaces, ArrayList sessions) {
        ArrayList openingFutures = new ArrayList<>();
        for (CaptureSession session : (ArrayList<CaptureSession>) sessions) {
            openingFutures.add(session.openingFuture());
        }
        // SessionOpenFunction runs only after the combined future of all opening futures
        // completes, and it receives that list as input.
        return FutureChain.from(new ListFuture<>(new ArrayList<>(openingFutures), false, h1_2.S()))
                .transformAsync(new SessionOpenFunction(dispatcher, device, sessionSpec, surfaces), h1_2.S());
    }

    public interface SessionSource {
    }
}
