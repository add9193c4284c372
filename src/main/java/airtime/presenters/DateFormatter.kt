/*
 * Formats an Instant as a local date-time string in the pattern below, using the default locale
 * and time zone.
 */
package airtime.presenters

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.datetime.Instant

object DateFormatter {

    private val calendar = Calendar.getInstance()
    private val otherCalendar = Calendar.getInstance()

    private val formatCache = mutableMapOf<String, SimpleDateFormat>()

    fun formatDate(date: Instant): String {
        val epochMilli = date.toEpochMilliseconds()
        // The formatter is built on the first call and reused on later calls.
        val format = formatCache.getOrPut(DATE_FORMAT) {
            SimpleDateFormat(DATE_FORMAT, Locale.getDefault()) //todo: should reevaluate the default in case that changes.
        }
        return format.format(Date(epochMilli))
    }

    private const val DATE_FORMAT = "MMM d, yyyy hh:mm aaa"
}
