package app.util

import kotlin.time.Duration.Companion.milliseconds

/**
 * A call's or a recording's elapsed time in milliseconds, as the app words durations (app.cache2.formatDuration).
 */
fun formatDuration(mills: Long): String = app.cache2.formatDuration(mills.milliseconds)
