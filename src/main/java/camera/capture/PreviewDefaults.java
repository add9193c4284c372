/*
 * Holds preview defaults: a 320 by 240 size, a FlagOption built with false, and a PreviewSizeQuirk
 * looked up per instance.
 */
package camera.capture;

import android.util.Size;

import options.FlagOption;

import quirks.DeviceQuirkRegistry;
import quirks.PreviewSizeQuirk;

public final class PreviewDefaults {
    public final PreviewSizeQuirk sizeQuirk = DeviceQuirkRegistry.get(PreviewSizeQuirk.class);

    public static final Size previewSize = new Size(320, 240);

    public static final FlagOption emptyOption = new FlagOption(false);
}
