/*
 * Renders a card for editing a contact's list of important dates. Each date is shown as a row with
 * its type and its formatted date, both of which can be tapped, plus a remove button. The list
 * rows hold no state: every action goes back to the editor view model as a call tagged with the
 * row's position in `model.dates`. When the list is empty, a localized placeholder is shown
 * instead. An add button at the bottom calls `model.onAdd`.
 */
package app.contact

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CalendarToday
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import buttons.AddAnotherButton
import localization.LocalLocalizer

/**
 * The row keeps no state and does not know its own index, so the caller must bind each callback to
 * the correct position.
 */
@Composable
fun DateItem(
    item: ContactImportantDateViewModel,
    onRequestChangeType: () -> Unit,
    onRequestChangeDate: () -> Unit,
    onRemove: () -> Unit) {
    Row {
        // The 1f weight lets the text column take all the width left over after the remove button
        // is measured.
        Column(
            modifier = Modifier.weight(1f)
        ) {
            // Padding comes before `clickable`, so the 16/4 dp padding sits outside the tap area
            // and only the type text and chevron respond.
            Row(
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp).clickable { onRequestChangeType() },
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(item.type, fontSize = 14.sp, color = MaterialTheme.colors.primary)
                Spacer(Modifier.width(4.dp))
                // The chevron is decorative next to the type label, so it has no content
                // description.
                Icon(Icons.Filled.ChevronRight, null, modifier = Modifier.size(14.dp), tint = MaterialTheme.colors.primary)
            }
            TextButton(onRequestChangeDate) {

                Text(item.eventDate.formatDisplay())

            }

        }
        IconButton(onRemove, modifier = Modifier.padding(horizontal = 8.dp, vertical = 0.dp)) {

            RemoveButtonComposable()

        }

    }
}


@Composable
fun ImportantDatesContent(model: ContactImportantDatesEditorViewModel) {

    Column(modifier = Modifier.clip(RoundedCornerShape(8.dp)).background(MaterialTheme.colors.surface).padding(top = 8.dp)
    ) {
        Row {
            Icon(Icons.Filled.CalendarToday, "Calendar", modifier = Modifier.padding(start = 16.dp, top = 12.dp, end = 8.dp, bottom = 12.dp).size(16.dp))
            if (model.dates.isNotEmpty()) {
                Column(modifier = Modifier.weight(1f)) {
                    // Each lambda captures `index`, so a tap reports the row's position in
                    // `model.dates` at the time this composition ran.
                    model.dates.forEachIndexed { index, it ->
                        DateItem(it,
                            onRequestChangeType = { model.onRequestChangeType(index) },
                            onRequestChangeDate = { model.onRequestChangeDate(index) },
                            onRemove = { model.onRemove(index) })
                        // Dividers go only between rows. With three dates, they follow indices 0
                        // and 1 but not 2.
                        if (index < model.dates.size - 1) {
                            Divider(modifier = Modifier.padding(bottom = 8.dp))
                        }
                    }
                }
            } else {
                // This placeholder takes the place of the list column when `model.dates` is empty.
                Text(
                    LocalLocalizer.current.translate("app.date.important", emptyMap()),
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp)
                )
            }
        }
        Divider(modifier = Modifier.padding(vertical = 0.dp))
        // `model.onAdd` is passed as the handler itself rather than wrapped in a lambda.
        AddAnotherButton(modifier = Modifier.fillMaxWidth(1f), text = "Add Important Date", onClick = model.onAdd)
    }

}
