package app.lazylayout.pinning

import java.util.concurrent.CancellationException

/**
 * Extends CancellationException, so coroutines treat it as cancellation, not failure; it carries
 * the priority and the interrupted animation.
 */
class AnimationCancelledException(
    val priority: Int,
    val previousAnimation: u0.k<Float, u0.l_2>
) : CancellationException()
