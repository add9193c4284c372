/*
 * Renders a day, a zero-based month and an optional year as a short English label, adding a
 * weekday only when the full date is valid.
 */
package app.cache2

import kotlinx.datetime.Clock
import kotlinx.datetime.DayOfWeek
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

data class EventDate(
    val day: Int,
    val month: Int,
    val year: Int?
) {
    /**
     * Without a year the label is day and month, e.g. day 5, month 2 gives "5 Mar"; with a year,
     * the month is shifted up by one for LocalDate, which counts months from 1.
     */
    fun formatDisplay(): String {
        if (year == null) {
            return "$day ${monthName(month)}"
        }
        // The weekday is left out when the date is not valid.
        val weekday = try {
            "${
                when (LocalDate(year, month + 1, day).dayOfWeek) {
                    DayOfWeek.MONDAY -> "Mon"
                    DayOfWeek.TUESDAY -> "Tue"
                    DayOfWeek.WEDNESDAY -> "Wed"
                    DayOfWeek.THURSDAY -> "Thu"
                    DayOfWeek.FRIDAY -> "Fri"
                    DayOfWeek.SATURDAY -> "Sat"
                    DayOfWeek.SUNDAY -> "Sun"
                }
            }, "
        } catch (e: IllegalArgumentException) {
            ""
        }
        return "$weekday$day ${monthName(month)} $year"
    }

    companion object {
        /**
         * Accepts 0 to 11 only; any other value throws Error, so formatDisplay fails on a bad
         * month even after the weekday step has caught its own exception.
         */
        private fun monthName(i: Int): String {
            return when (i) {
                0 -> "Jan"
                1 -> "Feb"
                2 -> "Mar"
                3 -> "Apr"
                4 -> "May"
                5 -> "Jun"
                6 -> "Jul"
                7 -> "Aug"
                8 -> "Sep"
                9 -> "Oct"
                10 -> "Nov"
                11 -> "Dec"
                else -> throw Error("")
            }
        }

        fun today(): EventDate {
            // Uses the system default time zone, so around midnight the resulting day depends on
            // the device's zone.
            val dateTime = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())
            return EventDate(
                day = dateTime.dayOfMonth,
                // Months are zero-based here.
                month = dateTime.monthNumber - 1,
                year = dateTime.year
            )
        }
    }
}
