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
     * executor. The lambda uses the latch created by the same call, captured when it is queued.
     */
    fun start(info: ToneGeneratorInfo) {
        val latch = CountDownLatch(1)
        playbackLatch = latch
        // The tone is played on its own thread
        val executor = Executors.newSingleThreadExecutor()
        executor.execute { player.play(info, latch) }
        executor.shutdown()
    }

    data class ToneGeneratorInfo(
        val tone: Int = 22,
        val volume: Int = 80,
        val toneLengthMillis: Long = Long.MAX_VALUE,
        val stream: Int = 0
    )
}
