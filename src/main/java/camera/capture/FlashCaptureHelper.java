/*
 * Provides two flash helpers. A static builder copies a capture configuration with FLASH_MODE set
 * to 0, and a check looks for requests whose FLASH_MODE is 2, active only when the device quirk
 * registry holds a FlashModeQuirk.
 */
package camera.capture;

import android.hardware.camera2.CaptureRequest;

import androidx.camera.core.impl.DeferrableSurface;

import camera2.CaptureOptions;

import java.util.ArrayList;
import java.util.Iterator;

import quirks.DeviceQuirkRegistry;
import quirks.FlashModeQuirk;

public final class FlashCaptureHelper {
    public final boolean hasFlashControl;

    public FlashCaptureHelper() {
        FlashModeQuirk flashModeQuirk = DeviceQuirkRegistry.get(FlashModeQuirk.class);
        hasFlashControl = flashModeQuirk != null;
    }

    public static androidx.camera.core.impl.d_2 withFlashOff(androidx.camera.core.impl.d_2 config) {
        androidx.camera.core.impl.d_2.a_2 builder = new androidx.camera.core.impl.d_2.a_2();
        // The copy takes config.c, each surface from config.a() and config.b, then adds one more
        // CaptureOptions set holding only FLASH_MODE = 0.
        builder.c = config.c;
        Iterator surfaceIterator = config.a().iterator();

        while(surfaceIterator.hasNext()) {
            DeferrableSurface surface = (DeferrableSurface)surfaceIterator.next();
            builder.a.add(surface);
        }

        builder.c(config.b);
        androidx.camera.core.impl.m_2 flashOptions = androidx.camera.core.impl.m_2.B();
        flashOptions.E(CaptureOptions.optionFor(CaptureRequest.FLASH_MODE), 0);
        builder.c(new CaptureOptions(androidx.camera.core.impl.n_2.A(flashOptions)));
        return builder.d();
    }

    /**
     * Returns false without looking at requests when the quirk is absent or enabled is false.
     * Otherwise it returns true at the first request whose FLASH_MODE equals 2, skipping requests
     * that leave it null.
     */
    public final boolean hasFlashOnRequest(ArrayList requests, boolean enabled) {
        if (hasFlashControl) {
            if (!enabled) {
                return false;
            } else {
                Iterator requestIterator = requests.iterator();

                Integer flashMode;
                do {
                    if (!requestIterator.hasNext()) {
                        return false;
                    }

                    CaptureRequest captureRequest = (CaptureRequest)requestIterator.next();
                    flashMode = (Integer)captureRequest.get(CaptureRequest.FLASH_MODE);
                } while(flashMode == null || flashMode != 2);

                return true;
            }
        } else {
            return false;
        }
    }
}
