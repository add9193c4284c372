/*
 * Records whether the camera's quirk set holds a FeatureQuirk; enabled starts false and is not
 * changed here.
 */
package camera.capture;

import compat.QuirkSet;

import quirks.FeatureQuirk;

public final class FeatureProbe {
    public final boolean hasFeature;
    public boolean enabled = false;

    public FeatureProbe(QuirkSet cameraInfo) {
        hasFeature = cameraInfo.get(FeatureQuirk.class) != null;
    }
}
