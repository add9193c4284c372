package app.callcontrol

import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors

/**
 * Plays the call waiting tone described by [ToneGeneratorInfo].
 */
internal class ToneController {
    val player by lazy { TonePlayer() }

    var playbackLatch: CountDownLatch? = null

    /**
     * Each call replaces playbackLatch with a fresh count-1 latch and uses a new single-thread
     * executor. The lambda reads playbackLatch when the task runs, not when it is queued.
     */
    fun start(info: ToneGeneratorInfo) {
        playbackLatch = CountDownLatch(1)
        // The tone is played on its own thread
        Executors.newSingleThreadExecutor().execute { player.play(info, playbackLatch) }
    }

    data class ToneGeneratorInfo(
        val tone: Int = 22,
        val volume: Int = 80,
        val toneLengthMillis: Long = Long.MAX_VALUE,
        val stream: Int = 0
    )
}
