package app.callcontrol

import android.media.ToneGenerator
import android.util.Log
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * Plays one tone on the controller's executor thread until its length runs out or the latch is
 * counted down, then releases the generator and counts the latch down.
 */
internal class TonePlayer {
    fun play(info: ToneController.ToneGeneratorInfo, latch: CountDownLatch?) {
        var toneGenerator: ToneGenerator? = null
        try {
            toneGenerator = ToneGenerator(info.stream, info.volume)
            toneGenerator.startTone(info.tone)
            // Block until the playback is complete.
            latch?.await(info.toneLengthMillis, TimeUnit.MILLISECONDS)
        } catch (e: InterruptedException) {
            Log.d("EPhoneLogTag", "Interrupted while playing in-call tone.")
        } finally {
            toneGenerator?.release()
            // Signal that the tone playback has completed.
            latch?.countDown()
        }
    }
}
