/*
 * Copies a use-case config onto a session-config builder. It starts from the template of q_2.a()
 * and the options n_2.A. When the config carries a session config, it takes that session config's
 * template, implementation options, capture callbacks, and device and session state callbacks
 * instead. Lookups in the config then set the template and add one more device state callback,
 * session state callback and a wrapped capture callback. Three option entries, then a0 options
 * built from the config, are merged last.
 */
package app.camera;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;

import androidx.camera.core.impl.a_2;
import androidx.camera.core.impl.d_2;
import androidx.camera.core.impl.f_2;
import androidx.camera.core.impl.m_2;
import androidx.camera.core.impl.n_2;
import androidx.camera.core.impl.q_2;
import androidx.camera.core.impl.s_2;

import java.util.List;

public final class Camera2CaptureOptionsApplier implements q_2.d_2 {
    public static final Camera2CaptureOptionsApplier INSTANCE = new Camera2CaptureOptionsApplier();

    @Override
    public final void a(s_2<?> config, q_2.b_2 builder) {
        q_2 sessionConfig = config.j();
        f_2 implementationOptions = n_2.A;
        int template = q_2.a().f.c;
        List<CameraDevice.StateCallback> deviceStateCallbacks = builder.c;
        d_2.a_2 captureBuilder = builder.b;
        if (sessionConfig != null) {
            d_2 captureConfig = sessionConfig.f;
            template = captureConfig.c;
            for (CameraDevice.StateCallback callback : sessionConfig.b) {
                // Device state callbacks are appended only when absent, so a callback already on
                // the builder is not registered twice; session state callbacks go through
                // builder.b without that check here.
                if (!deviceStateCallbacks.contains(callback)) {
                    deviceStateCallbacks.add(callback);
                }
            }
            for (CameraCaptureSession.StateCallback callback : sessionConfig.c) {
                builder.b(callback);
            }
            captureBuilder.a((List) captureConfig.d);
            implementationOptions = captureConfig.b;
        }
        captureBuilder.getClass();
        captureBuilder.b = m_2.C(implementationOptions);
        captureBuilder.c = (Integer) config.l(u.a_2.z, Integer.valueOf(template));
        CameraDevice.StateCallback state = config.l(u.a_2.B, new t0_2());
        if (!deviceStateCallbacks.contains(state)) {
            deviceStateCallbacks.add(state);
        }
        builder.b(config.l(u.a_2.C, new r0_2()));
        CameraCaptureSession.CaptureCallback captureCallback = config.l(u.a_2.D, new y_2());
        builder.a(new x0_2(captureCallback));
        m_2 options = m_2.B();
        a_2 key = u.a_2.E;
        u.b_2[] b_2Arr = new u.b_2[0];
        options.E(key, config.l(key, new u.c_2(b_2Arr)));
        options.E(u.a_2.G, config.l(u.a_2.G, null));
        options.E(u.a_2.A, ((Long) config.l(u.a_2.A, -1L)).longValue());
        captureBuilder.c(options);
        captureBuilder.c(a0.d_2.a_2.d(config).c());
    }
}
