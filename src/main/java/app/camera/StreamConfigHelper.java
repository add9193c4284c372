/*
 * Returns the output formats the stream configuration map allows for one fixed input format.
 */
package app.camera;

import android.hardware.camera2.params.StreamConfigurationMap;

public final class StreamConfigHelper {
    public static int[] getValidOutputFormats(StreamConfigurationMap streamConfig) {
        return streamConfig.getValidOutputFormatsForInput(34);
    }
}
