/*
 * Records once, at construction, whether the camera's quirk set contains SupportFlagQuirk.
 */
package camera.capture;

import compat.QuirkSet;

import quirks.SupportFlagQuirk;

public final class QuirkFlags {
    public final boolean supported;

    public QuirkFlags(QuirkSet cameraInfo) {
        this.supported = cameraInfo.contains(SupportFlagQuirk.class);
    }
}
