package app.common

import android.media.Ringtone
import android.os.Build

/**
 * Readies the default ringtone before the call ringer plays it: from API 28 it loops until the
 * ringer stops it (below that it plays once).
 */
object RingtoneUtils {
    fun release(ringtone: Ringtone) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            ringtone.isLooping = true
        }
    }
}
