/*
 * Formats epoch milliseconds with SimpleDateFormat, keeping one formatter per pattern, and picks
 * the pattern by comparing a time with the current clock.
 */
package app.cache2

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object DateFormatter {
    private val calendar = Calendar.getInstance()
    private val nowCalendar = Calendar.getInstance()
    /**
     * Keyed by pattern string; entries are added on first use and never removed, and each
     * formatter keeps the default locale current when it was created.
     */
    private val formatCache = LinkedHashMap<String, SimpleDateFormat>()

    fun format(
        format: String,
        timeInMillis: Long
    ): String {
        var formatter = formatCache[format]
        if (formatter == null) {
            formatter = SimpleDateFormat(format, Locale.getDefault())
            formatCache[format] = formatter
        }
        return formatter.format(Date(timeInMillis))
    }

    fun formatRelative(timeInMillis: Long): String {
        calendar.timeInMillis = timeInMillis
        nowCalendar.timeInMillis = System.currentTimeMillis()
        // The year is checked first, so a different year shows month and year even when the day of
        // year matches.
        val pattern = when {
            calendar[Calendar.YEAR] != nowCalendar[Calendar.YEAR] -> "MMM yyyy"
            calendar[Calendar.DAY_OF_YEAR] != nowCalendar[Calendar.DAY_OF_YEAR] -> "MMM d"
            else -> "hh:mm aaa"
        }
        return format(pattern, timeInMillis)
    }
}
