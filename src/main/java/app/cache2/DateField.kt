/*
 * Holds the split-out fields of one instant and labels it relative to a comparison time.
 * formatDateRelative tries isToday, then isYesterday, and otherwise compares years using fields
 * that FastDate.calcDateFields derives for the comparison time.
 */
package app.cache2

// Full English month names; shortMonthName keeps their first three letters.
private val monthNames = listOf(
    "January", "February", "March", "April", "May", "June",
    "July", "August", "September", "October", "November", "December"
)

data class DateField(
    val dateInMillis: Long,
    val year: Int,
    val month: Int,
    val day: Int,
    val dayOfYear: Int,
    val hour: Int,
    val minute: Int,
    val second: Int,
    val am: Boolean
) {
    companion object {
        /**
         * Values below 10 gain a leading zero, so 7 gives "07" and 12 stays "12".
         */
        fun twoDigits(value: Int) =
            if (value < 10) "0$value" else value.toString()

        /**
         * Month runs from 1 to 12, so month 3 reads index 2 and gives "Mar"; any other value
         * throws an index error.
         */
        fun shortMonthName(dateFields: DateField) =
            monthNames[dateFields.month - 1].substring(0, 3)
    }

    suspend fun formatDateRelative(timeInMillis: Long): String {
        return when {
            isToday(timeInMillis) -> formatTime()

            isYesterday(timeInMillis) -> formatTime()

            else -> {
                val dateFormatted = FastDate.calcDateFields.get(timeInMillis)
                // In the same year the label is month, padded day and time, e.g. month 3, day 5
                // gives "Mar 05 " followed by the time; otherwise it is month and year only.
                if (year == dateFormatted.year) {
                    shortMonthName(this) + " " + twoDigits(day) + " " + formatTime()
                } else {
                    shortMonthName(this) + " " + year
                }
            }
        }
    }

    fun formatTime(): String {
        // Hour 0 prints as 12, so hour 0, minute 5 with am set gives "12:05 AM"; other hours print
        // as stored.
        val adjustedHour =
            if (hour == 0) 12 else hour
        return twoDigits(adjustedHour) + ":" + twoDigits(minute) + " " + (if (am) "AM" else "PM")
    }

    private suspend fun isToday(timeInMillis: Long): Boolean {
        // One day in milliseconds.
        val maxTimeMillis = dateInMillis + 86_400_000L
        // Times more than one day past dateInMillis fail at once; any other time is judged only by
        // dayOfYear, not by year.
        return if (timeInMillis - maxTimeMillis > 0) {
            false
        } else {
            val dateFormatted = FastDate.calcDateFields.get(timeInMillis)
            dayOfYear == dateFormatted.dayOfYear
        }
    }

    private suspend fun isYesterday(timeInMillis: Long): Boolean {
        // Two days in milliseconds.
        val maxTimeMillis = dateInMillis + 172_800_000L
        if (timeInMillis - maxTimeMillis > 0) {
            return false
        }
        val dateFormatted = FastDate.calcDateFields.get(timeInMillis)
        // Within one year the stored dayOfYear must be one less, e.g. 59 against 60; across years
        // only December 31 followed by January 1 counts.
        return if (year == dateFormatted.year) {
            dateFormatted.dayOfYear - 1 == dayOfYear
        } else {
            year == dateFormatted.year - 1
                    && month == 12 && dateFormatted.month == 1
                    && day == 31 && dateFormatted.dayOfYear == 1
        }
    }
}
