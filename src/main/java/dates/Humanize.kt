package dates

import app.cache2.formatDuration
import app.cache2.formatDurationWithSeconds
import kotlin.time.Duration

/**
 * The duration in words. With humanizeWithFrom the one-tier text that says "just now" or "long time
 * ago" itself; without it the bare days, or hours and minutes, which is blank under a minute.
 */
fun Duration.humanize(humanizeWithFrom: Boolean): String =
    if (humanizeWithFrom) formatDuration(this) else formatDurationWithSeconds(this, showSeconds = false)
