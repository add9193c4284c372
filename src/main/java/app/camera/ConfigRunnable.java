/*
 * One Runnable type serves several unrelated deferred actions. kind picks the branch, and target,
 * payload and extra are cast to that branch's types, so the constructor arguments must follow the
 * order the chosen branch expects. Kind 0 registers a capture callback with the executor it should
 * run on, and kind 1 forwards a session surface event to a wrapped state callback. Any other kind
 * outside 0 to 3 builds a gauge metric and hands it to a dispatcher.
 */
package app.camera;

import android.hardware.camera2.CameraCaptureSession;
import android.view.Surface;

import java.util.concurrent.Executor;

public final class ConfigRunnable implements Runnable {
    /**
     * Values 0 to 3 have their own branches and every other value falls to the metric branch. A
     * mismatched target then fails with ClassCastException at the cast.
     */
    public final int kind;
    public final Object target;
    public final Object payload;
    public final Object extra;

    public ConfigRunnable(int kind, Object target, Object payload, Object extra) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object extra = this.extra;
        Object payload = this.payload;
        Object target = this.target;
        switch (kind) {
            case 0:
                {
                    AppStoreModel control = (AppStoreModel) target;
                    Executor executor = (Executor) payload;
                    camerabase.CaptureCallback callback = (camerabase.CaptureCallback) extra;
                    AppStoreModel.CallbackSet callbacks = control.callbacks;
                    // The list and the executor map are both updated, so the callback is recorded
                    // in the list together with the executor it was registered with.
                    callbacks.list.add(callback);
                    callbacks.executors.put(callback, executor);
                    return;
                }
            case 1:
                {
                    sessions.SessionWrapper.StateCallback stateCallback = (sessions.SessionWrapper.StateCallback) target;
                    CameraCaptureSession session = (CameraCaptureSession) payload;
                    Surface surface = (Surface) extra;
                    // Forwards the stored session and surface to the callback wrapped inside the
                    // state callback.
                    sessions.SessionCompat.forward(stateCallback.callback, session, surface);
                    return;
                }
            case 2:
                {
                    query.QueryRunner runner = (query.QueryRunner) target;
                    statements.Statement statement = (statements.Statement) payload;
                    query.QueryCallback callback = (query.QueryCallback) extra;
                    runner.getClass();
                    statement.execute();
                    callback.getClass();
                    throw null;
                }
            case 3:
                {
                    ((query.QueryRunner) target).getClass();
                    throw null;
                }
            default:
                {
                    transport.MetricDispatcher dispatcher = (transport.MetricDispatcher) target;
                    perfdata.Gauge gauge = (perfdata.Gauge) payload;
                    perfdata.Origin origin = (perfdata.Origin) extra;
                    diagnostics.ConsoleLogger logger = transport.MetricDispatcher.LOGGER;
                    dispatcher.getClass();
                    perfdata.Metric.Builder builder = perfdata.Metric.newBuilder();
                    // The builder is prepared before the gauge is set on its instance, and the
                    // filled builder is then dispatched with its origin.
                    builder.prepare();
                    perfdata.Metric.setGauge(builder.instance, gauge);
                    dispatcher.dispatch(builder, origin);
                    return;
                }
        }
    }
}
