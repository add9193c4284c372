/*
 * Renders the picker dialog body as a rounded surface card: the contact's name, then one row per
 * item with a radio button and the item's type above its value. Tapping a row or its radio button
 * calls the model's onSelected with that item. The radio state is only a preselection hint
 * computed from the primary flags; no chosen row is kept here.
 */
package app.contacts.rensanor

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.util.i as withEmphasis
import hv.x as labelEmphasis

@Composable
fun ContactPhoneList(model: ContactPhoneDiscriminatorViewModel) {
    val items = model.items
    // Computed on each recomposition and used only to decide which row is shown as preselected.
    val primaryCount = items.filter { it.isPrimary }.size

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(MaterialTheme.colors.surface)
            .padding(vertical = 16.dp)
    ) {
        Text(
            text = model.contactName,
            modifier = Modifier.padding(horizontal = 16.dp),
            fontSize = 18.sp
        )
        Spacer(modifier = Modifier.height(16.dp))

        items.forEachIndexed { index, item ->
            // Preselect the single primary item; otherwise the first one
            val isSelected = when {
                // With exactly one primary item, only that row is marked. With primaryCount = 0 or
                // primaryCount = 2, only index 0 is marked, even if that item is not primary.
                primaryCount != 0 && primaryCount <= 1 -> item.isPrimary
                else -> index == 0
            }

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { model.onSelected(item) }
                    .padding(horizontal = 16.dp, vertical = 8.dp)
            ) {
                RadioButton(
                    selected = isSelected,
                    onClick = { model.onSelected(item) }
                )
                Spacer(modifier = Modifier.width(8.dp))
                Column {
                    Text(
                        text = item.type,
                        modifier = Modifier.withEmphasis(labelEmphasis()),
                        fontSize = 14.sp
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                    Text(text = item.value)
                }
            }
        }
    }
}
