/*
 * Renders an editable phonetic-name card. When collapsed it shows one field for the full phonetic
 * name; when expanded it shows separate first, middle and last fields. The expansion state lives
 * in the model, and the toggle button only calls onToggleExpanded, so the layout changes only once
 * the caller supplies a new model with isExpanded flipped. A single animated value from 0 to 1
 * drives both the card height and the chevron rotation, so the two move together.
 */
package app.contact

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.material.icons.filled.Person
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.common.stateInput

@Composable
fun ContactPhoneticNameEditor(model: ContactPhoneticNameEditorViewModel) {
    // Targets 1 when expanded and 0 when collapsed. The switch between field sets is immediate,
    // and only height and rotation follow this value; for example, at 0.5 the card is 56 + 56 =
    // 112 dp tall and the chevron has turned 90 degrees.
    val heightAnim = animateFloatAsState(if (model.isExpanded) 1f else 0f)
    // Lets the field column scroll while the animated height is still shorter than the three
    // expanded fields.
    val scrollState = rememberScrollState()

    // Local text states that forward every edit to the model's callbacks
    val fullName = stateInput(model.fullName, model.onFullNameChanged)
    val firstName = stateInput(model.firstName, model.onFirstNameChanged)
    val middleName = stateInput(model.middleName, model.onMiddleNameChanged)
    val lastName = stateInput(model.lastName, model.onLastNameChanged)

    // The card is painted in the theme surface colour; the fields below use a transparent
    // background so this colour shows through.
    val mutedColor = MaterialTheme.colors.surface

    // Collapsed height is 56, expanding adds two more rows of 56
    val totalHeight = (56 + (56 * 2 * heightAnim.value)).dp

    // Root container
    Row(
        modifier =
            Modifier
                .clip(RoundedCornerShape(8.dp))
                .background(mutedColor)
                .padding(vertical = 4.dp)
                .height(totalHeight),
        verticalAlignment = Alignment.Top,
    ) {
        // Person icon
        Icon(Icons.Default.Person, contentDescription = "Person", modifier = Modifier.padding(16.dp, 12.dp))

        // Text fields column
        Column(
            modifier = Modifier
                .verticalScroll(scrollState)
                .weight(1f),
            horizontalAlignment = Alignment.Start,
        ) {
            // A transparent fill with a 10% alpha underline keeps each field blended into the card
            // while still marking its edge.
            val textFieldColors = TextFieldDefaults.textFieldColors(
                backgroundColor = Color.Transparent,
                unfocusedIndicatorColor = MaterialTheme.colors.onSurface.copy(alpha = 0.1f)
            )
            // The collapsed mode edits only fullName, and the first, middle and last values are
            // untouched until the card is expanded again.
            if (!model.isExpanded) {
                TextField(
                    value = fullName.value,
                    onValueChange = { fullName.value = it },
                    placeholder = { Text("Phonetic name") },
                    colors = textFieldColors
                )
            } else {
                TextField(
                    value = firstName.value,
                    onValueChange = { firstName.value = it },
                    placeholder = { Text("Phonetic first name") },
                    colors = textFieldColors
                )

                TextField(
                    value = middleName.value,
                    onValueChange = { middleName.value = it },
                    placeholder = { Text("Phonetic middle name") },
                    colors = textFieldColors
                )

                TextField(
                    value = lastName.value,
                    onValueChange = { lastName.value = it },
                    placeholder = { Text("Phonetic last name") },
                    colors = textFieldColors
                )

            }
        }

        // Toggle button
        IconButton(
            onClick = model.onToggleExpanded,
            modifier = Modifier.padding(8.dp, 4.dp)
        ) {
            // Rotates with the expansion value, so the chevron points down at 0 and turns a full
            // 180 degrees at 1 to point up.
            Icon(
                Icons.Default.ExpandMore,
                contentDescription = "Expand More",
                modifier = Modifier.rotate(180 * heightAnim.value)
            )
        }
    }

}
