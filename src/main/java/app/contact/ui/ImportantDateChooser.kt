/*
 * Lets the user pick a day, month and optional year for an EventDate, showing the formatted result
 * above the picker. Three remembered states hold the pick, and the picker and the year checkbox
 * write into them. Done builds a fresh EventDate from their current values and passes it to
 * onChoose, while Cancel only calls onCancel.
 */
package app.contact.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Checkbox
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.cache2.EventDate
import app.balance.ui.DayMonthYearPicker
import localization.LocalTranslations

@Composable fun ImportantDateChooser(
    eventDate: EventDate, onCancel: () -> Unit, onChoose: (EventDate) -> Unit,
) {
    // Not keyed, so a different eventDate passed on a later recomposition does not reset the pick.
    val day = remember { mutableStateOf(eventDate.day) }
    val month = remember { mutableStateOf(eventDate.month) }
    val year = remember { mutableStateOf(eventDate.year) }

    Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
        // Rebuilt from state on each recomposition, so the heading follows every change made in
        // the picker or checkbox.
        Text(EventDate(day = day.value, month = month.value, year = year.value).formatDisplay())

        Spacer(Modifier.height(16.dp))

        DayMonthYearPicker(day.value, month.value, year.value,
            { day.value = it }, { month.value = it }, { year.value = it })

        Spacer(Modifier.height(16.dp))
        // Unticking sets year to null, so the earlier year is lost: with 1990, untick then tick
        // gives 2021.
        Row(Modifier.fillMaxWidth(1f), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            // ticking the box without a known year starts from 2021
            Checkbox(year.value != null, { year.value = if (it) year.value ?: 2021 else null })

            Spacer(Modifier.width(4.dp))

            Text(LocalTranslations.current.textLocalized("app.date.enter_year", emptyList()))
        }

        Spacer(Modifier.height(16.dp))
        Row(
            Modifier.fillMaxWidth(1f),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.Top
        ) {
            TextButton(onClick = onCancel) { Text("Cancel") }
            // Keyed on the state holders, not their values, so the lambda reads the latest day,
            // month and year at click time.
            val onDone = remember(onChoose, day, month, year) {
                { onChoose(EventDate(day.value, month.value, year.value)) }
            }
            TextButton(onClick = onDone) { Text("Done") }
        }
    }
}
