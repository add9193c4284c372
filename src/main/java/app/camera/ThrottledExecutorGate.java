/*
 * Pairs a serial executor with an on/off flag and a pending counter.
 */
package app.camera;

import java.util.concurrent.Executor;

public final class ThrottledExecutorGate {
    public final Executor gate;
    public boolean enabled = false;
    public final PendingCounter executor = new PendingCounter();

    public ThrottledExecutorGate(AppStoreModel cameraControl, executors.SerialExecutor serialExecutor) {
        this.gate = serialExecutor;
    }

    public final void setEnabled(boolean setter) {
        // Setting the current value again does nothing. Switching on leaves the count as it is,
        // and switching off resets it to 0 under the counter's own lock.
        if (setter == this.enabled) {
            return;
        }
        this.enabled = setter;
        if (!setter) {
            PendingCounter counter = this.executor;
            synchronized (counter.lock) {
                counter.count = 0;
            }
        }
    }
}
