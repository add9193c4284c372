/*
 * Shows pickers for day, month and, when a year is given, year, and reports each change through
 * its callbacks. The month is a zero-based index: it selects from the Month list, names the
 * current abbreviation, and the picked name is turned back into that index for onMonthChanged. The
 * day picker's upper bound follows the chosen month's length and the leap-year status of the year.
 */
package app.balance.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import kotlinx.datetime.Clock
import kotlinx.datetime.Month
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

@Composable
fun DayMonthYearPicker(
    day: Int,
    month: Int,
    year: Int? = null,
    onDayChanged: (Int) -> Unit,
    onMonthChanged: (Int) -> Unit,
    onYearChanged: (Int) -> Unit = {},
) {
    val months = (1..12).map { Month(it) }
    val monthNames = months.map { monthAbbreviation(it.ordinal) }
    val currentYear = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()).year
    // Without a selected year, February's length follows the current year
    val leapCheckYear = year ?: currentYear
    // Gregorian rule: 2024 is leap, 1900 is not (divisible by 100 but not by 400), 2000 is.
    val isLeapYear = leapCheckYear % 4 == 0 && (leapCheckYear % 100 != 0 || leapCheckYear % 400 == 0)
    // months[month] needs month in 0..11, otherwise the list lookup throws; e.g. month 1 is
    // February, giving 28 or 29.
    val daysInMonth = when (months[month].ordinal) {
        0, 2, 4, 6, 7, 9, 11 -> 31
        1 -> if (isLeapYear) 29 else 28
        3, 5, 8, 10 -> 30
        else -> throw Error("Invalid Month")
    }

    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.Top
    ) {
        NumberPicker(day, 1, daysInMonth, onDayChanged)
        // The picked name is mapped back to its zero-based index; the twelve names are distinct,
        // so indexOf finds exactly one.
        StringPicker(monthAbbreviation(month), monthNames) { month ->
            onMonthChanged(monthNames.indexOf(month))
        }
        if (year != null) {
            // The year range spans 100 years on each side of the current year.
            NumberPicker(year, currentYear - 100, currentYear + 100, onYearChanged)
        }
    }
}

/**
 * Maps a zero-based month index to a three-letter English name; any value outside 0..11 throws.
 */
fun monthAbbreviation(monthOrdinal: Int): String {
    return when (monthOrdinal) {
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
