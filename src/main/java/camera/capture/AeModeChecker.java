/*
 * Reports whether any capture request in a batch asks for an auto-exposure mode that fires the
 * flash. The check runs only on devices where the device quirk registry holds an AutoFlashQuirk,
 * and that lookup happens once, at construction.
 */
package camera.capture;

import android.hardware.camera2.CaptureRequest;

import java.util.ArrayList;
import java.util.Iterator;

import quirks.AutoFlashQuirk;
import quirks.DeviceQuirkRegistry;

public final class AeModeChecker {
    public final boolean supportsAeMode;

    public AeModeChecker() {
        AutoFlashQuirk aeModeQuirk = (AutoFlashQuirk) DeviceQuirkRegistry.get(AutoFlashQuirk.class);
        supportsAeMode = aeModeQuirk != null;
    }

    /**
     * Returns false at once if the quirk is absent or enabled is false. Otherwise it scans
     * requests in order and stops at the first whose CONTROL_AE_MODE is 2 or 3, so an empty list
     * gives false.
     */
    public final boolean hasAutoAeRequest(ArrayList requests, boolean enabled) {
        if (supportsAeMode) {
            if (!enabled) {
                return false;
            } else {
                Iterator requestIterator = requests.iterator();

                CaptureRequest captureRequest;
                int aeMode;
                do {
                    if (!requestIterator.hasNext()) {
                        return false;
                    }

                    captureRequest = (CaptureRequest)requestIterator.next();
                    aeMode = (Integer)captureRequest.get(CaptureRequest.CONTROL_AE_MODE);
                    // 2 and 3 are the AE modes that fire the flash automatically or always
                } while(aeMode != 2 && aeMode != 3);

                return true;
            }
        } else {
            return false;
        }
    }
}
