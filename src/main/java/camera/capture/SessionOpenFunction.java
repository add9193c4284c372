/*
 * Second stage of CaptureSessionManager.openAfterSessions. Once earlier sessions' opening futures
 * resolve, it opens a new session on the stored camera device with the stored spec and surfaces.
 */
package camera.capture;

import android.hardware.camera2.CameraDevice;

import concurrent.CancellationPropagator;

import futures.AsyncTransform;

import java.util.List;

import session.SessionSpec;

import app.camera.CallbackDispatcher;
import util.SessionOpener;

public final class SessionOpenFunction implements AsyncTransform {
    public final CaptureSessionManager.SessionSource sessionSource;
    public final CameraDevice cameraDevice;
    public final SessionSpec outputConfig;
    public final List surfaces;

    public SessionOpenFunction(CallbackDispatcher sessionSource, CameraDevice cameraDevice, SessionSpec outputConfig, List surfaces) {
        this.sessionSource = sessionSource;
        this.cameraDevice = cameraDevice;
        this.outputConfig = outputConfig;
        this.surfaces = surfaces;
    }

    @Override
    public final CancellationPropagator apply(Object input) {
        // The list of earlier results is unused. The SessionOpener comes from the target of the
        // CallbackDispatcher given to the constructor, so apply casts sessionSource back to that
        // type.
        List openedSessions = (List)input;
        SessionOpener sessionProvider = (SessionOpener) ((CallbackDispatcher) this.sessionSource).target;
        SessionSpec sessionParams = this.outputConfig;
        return SessionOpener.openSession(sessionProvider, this.cameraDevice, sessionParams, surfaces);
    }
}
