/*
 * Renders a rounded card that lists contact relationships. Each row shows a clickable type label
 * above a single-line name field, with a remove button beside it. ContactRelationshipList walks
 * model.relationships by index and binds each row's callbacks to that index, so the list view
 * model always receives the row position along with any new name or request. When there are no
 * relationships, a translated placeholder text replaces the rows. A divider and a full-width add
 * button end the card in both cases.
 */
package app.contact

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
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowDropDown
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material.icons.rounded.PhonelinkRing
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.LocalLocalizer
import buttons.AddAnotherButton as ActionButton
import app.ui.common.stateInput
import theme.appTextFieldColors as textFieldColors

/**
 * Draws one relationship row. It knows nothing of its position in the list, so the caller passes
 * lambdas that already capture it.
 */
@Composable
fun ContactRelationshipItem(
    model: ContactRelationshipEditorViewModel,
    onContactNameChanged: (String) -> Unit,
    onChangeTypeRequest: () -> Unit,
    onMatchClicked: (String) -> Unit,
    onRemove: () -> Unit,
    )
{
    // The text field reads and writes contactNameState rather than model.contactName, and
    // onContactNameChanged is handed to stateInput as its onUpdate callback.
    var contactNameState = stateInput(model.contactName, onUpdate = onContactNameChanged)
    Row {
        // weight(1f) lets this column take all width left after the remove button, which keeps its
        // own size.
        Column(modifier = Modifier.weight(1f)) {
            // The whole type row, arrow included, is the click target for onChangeTypeRequest; the
            // type text itself cannot be edited here.
            Row(
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 4.dp)
                    .clickable { onChangeTypeRequest() },
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(text = model.type, color = MaterialTheme.colors.primary, fontSize = 14.sp)
                Spacer(modifier = Modifier.width(4.dp))
                Icon(
                    Icons.Rounded.ArrowDropDown,
                    contentDescription = null,
                    modifier = Modifier.size(14.dp),
                    tint = MaterialTheme.colors.primary,
                )
            }
            TextField(
                value = contactNameState.value,
                onValueChange = { contactNameState.value = it },
                placeholder = { Text("Name") },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
                singleLine = true,
                colors = textFieldColors(),
            )
        }
        IconButton(
            onClick = onRemove,
            modifier = Modifier.padding(horizontal = 8.dp),
        ){
          Icon(Icons.Rounded.Close, contentDescription = "Remove")
        }
    }
}
@Composable
fun ContactRelationshipList(model :ContactRelationshipsEditorViewModel) {
    Column(
        modifier = Modifier
            .clip(RoundedCornerShape(8.dp))
            .background(MaterialTheme.colors.surface)
            .padding(top = 8.dp)
    ) {
        Row {
            Icon(
                Icons.Rounded.PhonelinkRing,
                contentDescription = "Network",
                modifier = Modifier
                    .padding(start = 16.dp, top = 12.dp, end = 8.dp, bottom = 12.dp)
                    .size(16.dp),
            )
            // The rows and the placeholder are alternatives, so exactly one of them sits beside
            // the network icon.
            if(model.relationships.isNotEmpty()) {
                Column(modifier = Modifier.weight(1f)) {
                    // i is fixed for each iteration, so typing "Ann" in the third row calls
                    // model.onContactNameChanged(2, "Ann").
                    model.relationships.forEachIndexed { i, relationship ->
                        ContactRelationshipItem(
                            model = relationship,
                            onContactNameChanged = {
                                  name -> model.onContactNameChanged(i, name)
                            },
                            onChangeTypeRequest = {
                                  model.onChangeTypeRequest(i)
                            },
                            onMatchClicked =
                                {
                                    name -> model.onMatchClicked(i, name)
                                },
                            onRemove =
                                {
                                   model.onRemove(i)
                                },
                        )
                        // Dividers go only between rows. With three rows lastIndex is 2, so
                        // dividers follow rows 0 and 1 and none follows the last row.
                        if(i<model.relationships.lastIndex) {
                            Divider(
                                modifier = Modifier
                                    .padding(bottom = 8.dp)
                            )
                        }
                    }
                }
            }else{
                // The localizer comes from the composition local, and the placeholder key is
                // translated with no arguments.
                val localizer = LocalLocalizer.current
                Text(
                    text = localizer.translate("app.contact.relationship", emptyMap()),
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
                )
            }
        }

        // This divider sits outside the if/else, so it separates the content from the add button
        // whether or not any rows exist.
        Divider(modifier = Modifier.padding(vertical = 0.dp))
        // model.onAdd is passed through unchanged. Adding a row is left entirely to the view
        // model.
        ActionButton(Modifier.fillMaxWidth(), "Add Relationship", model.onAdd)
    }

}
