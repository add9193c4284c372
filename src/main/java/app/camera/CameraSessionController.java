/*
 * Contract for a camera session: readiness and activity checks, auto-flash and torch switches, and
 * reading or submitting the current request.
 */
package app.camera;

public interface CameraSessionController {
    public void setCallback(androidx.camera.core.impl.q_2.b_2 config);

    public boolean isReady();

    public boolean isActive();

    public void setAutoFlash(boolean setter);

    public void setTorchEnabled(boolean setter);

    public androidx.camera.core.j_2 getCurrentRequest();

    public boolean submitRequest(androidx.camera.core.j_2 cameraRequest);
}
