/*
 * Turns durations and instants into short display text, with unit labels looked up by resource key
 * through formatPlain. formatDuration shows only the largest nonzero unit, except under an hour,
 * where it shows minutes and seconds. formatDurationWithSeconds shows days alone, or else the
 * nonzero hours, minutes and optionally seconds. The date and time helpers read fields in the
 * system default time zone.
 */
package app.cache2

import app.constants.ResourceKeys
import app.ui.formatPlain
import java.time.format.TextStyle
import java.util.Locale
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

fun formatDuration(duration: Duration): String {
    val sb = StringBuilder()
    when {
        // Anything over 30 whole days collapses to the single long-ago label, with no number.
        duration.inWholeDays > 30 -> {
            sb.append(formatPlain(ResourceKeys.longTimeAgo))
        }
        duration.inWholeDays > 0 -> {
            sb.append(duration.inWholeDays)
            sb.append(formatPlain(ResourceKeys.settingDays))
        }
        // Days are zero on this branch, so the remainder by 24 leaves the hour count unchanged.
        duration.inWholeHours > 0 -> {
            sb.append(duration.inWholeHours % 24)
            sb.append(formatPlain(ResourceKeys.settingHours))
        }

        else -> {
            // Under an hour both parts can appear, e.g. 90 seconds gives "1" plus the minutes
            // label, then "30" plus the seconds label.
            if (duration.toLong(DurationUnit.MINUTES) > 0) {
                sb.append(duration.toLong(DurationUnit.MINUTES) % 60)
                sb.append(formatPlain(ResourceKeys.settingMinutes))
            }
            if (duration.inWholeSeconds > 0) {
                sb.append(duration.inWholeSeconds % 60)
                sb.append(formatPlain(ResourceKeys.settingSeconds))
            } else {
                // Reached for zero or negative durations, which show the just-now label.
                sb.append(formatPlain(ResourceKeys.justNow))
            }
        }
    }
    return sb.toString()
}

fun formatDurationWithSeconds(duration: Duration, showSeconds: Boolean): String {
    val sb = StringBuilder()
    when {
        duration.inWholeDays > 0 -> {
            sb.append(duration.inWholeDays)
            sb.append(" ")
            sb.append(formatPlain(ResourceKeys.settingDays))
            sb.append(" ")
        }
        else -> {
            // A zero duration, or one whose parts are all hidden, yields an empty string; e.g. 3h
            // 5m 20s without seconds gives "3" plus the hours label, then " 5 " plus the minutes
            // label.
            if (duration.inWholeHours % 24 > 0) {
                sb.append(duration.inWholeHours % 24)
                sb.append(formatPlain(ResourceKeys.settingHours))
                sb.append(" ")
            }

            if (duration.toLong(DurationUnit.MINUTES) % 60 > 0) {
                sb.append(
                    duration.toLong(
                        DurationUnit.MINUTES
                    ) % 60
                )
                sb.append(" ")
                sb.append(formatPlain(ResourceKeys.settingMinutes))
                sb.append(" ")
            }

            if (duration.inWholeSeconds % 60 > 0 && showSeconds) {
                sb.append(duration.inWholeSeconds % 60)
                sb.append(" ")
                sb.append(formatPlain(ResourceKeys.settingSeconds))
            }
        }
    }
    return sb.toString()
}

fun formatMonthDay(instant: Instant): String {
    // Holds the current year, not a full date; it is compared only with the instant's year.
    val today = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()).year
    val date = instant.toLocalDateTime(TimeZone.currentSystemDefault())
    // Month names are always English short forms, whatever the default locale.
    val month = date.month.getDisplayName(TextStyle.SHORT, Locale.ENGLISH)
    return "$month ${date.dayOfMonth}" + if (today == date.year) "" else " ${date.year}"
}

fun formatHourMinute(instant: Instant): String {
    val date = instant.toLocalDateTime(TimeZone.currentSystemDefault())
    // Both fields are zero-padded to two digits on a 24-hour clock, e.g. 9:05 renders as "09:05".
    val hour = if (date.hour < 10) {
        "0${date.hour}"
    } else {
        "${date.hour}"
    }
    val minute = if (date.minute < 10) {
        "0${date.minute}"
    } else {
        "${date.minute}"
    }

    return "$hour:$minute"
}
