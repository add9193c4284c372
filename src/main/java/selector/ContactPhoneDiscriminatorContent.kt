/*
 * Draws a rounded, surface-coloured card with the contact's name as its heading, then one tappable
 * row per phone item. Each row shows a radio button, the item's type at medium alpha and its
 * value. Which radio is filled is worked out from the item list alone, not from taps. Tapping a
 * row or its radio hands that item to the model's onSelected callback.
 */
package selector

import androidx.compose.material.ContentAlpha
import androidx.compose.ui.draw.alpha
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Renders the modal content listing contact items.
 */
object ContactPhoneDiscriminatorContent {

    @Composable
    fun Content(model: ContactPhoneDiscriminatorViewModel) {
        // Number of primary items, which decides below which row is shown as selected.
        val itemCount = model.items.count { item -> item.isPrimary }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(16.dp))
                .background(MaterialTheme.colors.surface)
                .padding(vertical = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // Heading
            Text(
                text = model.contactName,
                modifier = Modifier.padding(horizontal = 16.dp),
                fontSize = 18.sp
            )

            Spacer(modifier = Modifier.height(16.dp))

            model.items.forEachIndexed { index, item ->
                val selected = when {
                    // With no primaries, or with more than one, the first row is marked; with
                    // exactly one, that primary row is. For example, items [home, work (primary),
                    // mobile] give a count of 1, so work is marked; two primaries give a count of
                    // 2, so the first row is marked even if it is not primary.
                    itemCount == 0 -> index == 0
                    // Reached only when the count is exactly 1, since zero is caught above.
                    itemCount <= 1 -> item.isPrimary
                    else -> index == 0
                }

                // The whole row is clickable as well as the radio, and both report the same item.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { model.onSelected(item) }
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    RadioButton(
                        selected = selected,
                        onClick = { model.onSelected(item) }
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(
                            text = item.type,
                            modifier = Modifier.alpha(ContentAlpha.medium),
                            fontSize = 14.sp
                        )
                        Spacer(modifier = Modifier.height(4.dp))
                        Text(text = item.value)
                    }
                }
            }
        }
    }
}
