package app.cache2

import java.util.Calendar
import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.minus
import kotlinx.datetime.toLocalDateTime

object FastDate {
    private val calendarPool = lazy { SafeCalendarPool() }

    // Memoizes the date fields (year, month, day, etc.) of each timestamp; each computation borrows a pooled Calendar
    internal val calcDateFields =
        MemoCache<Long, DateField> {
            // The borrowed Calendar is shared, so all fields are read inside runSafe before it is
            // released.
            calendarPool.value.runSafe { calendar ->
                calendar.timeInMillis = it
                // Calendar.MONTH is zero-based, hence the +1. HOUR is the 12-hour field (0–11),
                // paired with the AM flag.
                DateField(
                    it,
                    calendar[Calendar.YEAR],
                    calendar[Calendar.MONTH] + 1,
                    calendar[Calendar.DAY_OF_MONTH],
                    calendar[Calendar.DAY_OF_YEAR],
                    calendar[Calendar.HOUR],
                    calendar[Calendar.MINUTE],
                    calendar[Calendar.SECOND],
                    calendar[Calendar.AM_PM] == Calendar.AM,
                )
            }
        }

    /**
     * Recomputed on each read, from the start of the local day, so it follows the current day
     * across midnight.
     */
    val currentDateText get() =
        DateFormatter.format(
            "MMM d, yyyy hh:mm aaa",
            Clock.System.now()
                .toLocalDateTime(TimeZone.currentSystemDefault()).date
                .atStartOfDayIn(TimeZone.currentSystemDefault())
                .toEpochMilliseconds(),
        )

    /**
     * With this pattern, the text before the first comma is the month and day, such as "Mar 5".
     */
    private val todayText get() = currentDateText.split(",").first()
    // The text after the comma starts with a space, so the time, such as "12:00", is its third part.
    val currentTimeText = currentDateText.split(",").lastOrNull()?.split(" ")?.getOrNull(2)

    /**
     * Same as today's text, but one calendar day earlier than local midnight.
     */
    private val yesterdayText get() =
        DateFormatter.format(
            "MMM d, yyyy hh:mm aaa",
            Clock.System.now()
                .toLocalDateTime(TimeZone.currentSystemDefault()).date
                .atStartOfDayIn(TimeZone.currentSystemDefault())
                .minus(1, DateTimeUnit.DAY, TimeZone.currentSystemDefault())
                .toEpochMilliseconds(),
        ).split(",").first()

    /**
     * Dropping " 0" lets a zero-padded day such as "Mar 05" match "Mar 5".
     */
    fun isToday(dateString: String) = dateString == todayText || dateString.replace(" 0", " ") == todayText

    fun isYesterday(dateString: String) = dateString == yesterdayText || dateString.replace(" 0", " ") == yesterdayText

    suspend fun formatDateRelative(
        timestampMillis: Long,
        nowMillis: Long,
    ): String {
        val dayParam = calcDateFields(timestampMillis)
        return dayParam.formatDateRelative(nowMillis)
    }

    suspend fun formatDateLogGroup(
        timestampMillis: Long,
        nowMillis: Long,
    ): String {
        val dayParam = calcDateFields(timestampMillis)
        return DateField.shortMonthName(dayParam) + " " + DateField.twoDigits(dayParam.day) + ", " + dayParam.year
    }

    suspend fun formatTime(timestampMillis: Long): String {
        val dayParam = calcDateFields(timestampMillis)
        return dayParam.formatTime()
    }

    suspend fun getYearAndDayOfYear(timestampMillis: Long): String {
        val dayParam = calcDateFields(timestampMillis)
        // dayOfYear is not padded, so day 5 ends in "_5".
        return "${dayParam.year}_${dayParam.dayOfYear}"
    }
}
