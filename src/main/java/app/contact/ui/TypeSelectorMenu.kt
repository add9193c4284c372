/*
 * Renders a scrollable list with one radio-button row per existing type, and marks as selected
 * each row equal to currentType. When showCustomType is set, one extra row follows. If currentType
 * is not in existingTypes, that row shows currentType as selected with an edit button. Otherwise
 * it is an add row for creating a custom type. Choices are only reported through the three
 * callbacks, so the caller must pass a new currentType back in before the selection moves.
 */
package app.contact.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.ListItem
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Edit
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun TypeSelectorMenu(
    existingTypes: List<String>,
    currentType: String,
    showCustomType: Boolean,
    onSelect: (String) -> Unit,
    onCreateCustomType: () -> Unit,
    onEditCustomType: (String) -> Unit
) {
    // Remembered across recompositions, so the list keeps its scroll position when currentType
    // changes.
    val scrollState = rememberScrollState()
    Column(
        modifier = Modifier.verticalScroll(scrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Existing types
        for (type in existingTypes) {
            // The row and its radio button both call onSelect, so a tap anywhere on the row
            // selects that type; an empty list gives no rows here.
            ListItem(
                modifier = Modifier.clickable { onSelect(type) },
                icon = {
                    RadioButton(
                        selected = type == currentType,
                        onClick = { onSelect(type) }
                    )
                },
                text = {
                    Text(type)
                }
            )
        }
        // Custom type option
        if (showCustomType) {
            // For example, with existingTypes [Home, Work] and currentType Mobile, this shows a
            // selected Mobile row with an edit button; with currentType Work, the add row appears
            // instead.
            if (!existingTypes.contains(currentType)) {
                ListItem(
                    modifier = Modifier.clickable { onSelect(currentType) },
                    icon = {
                        RadioButton(
                            selected = true,
                            onClick = { onSelect(currentType) }
                        )
                    },
                    trailing = {
                        IconButton(
                            onClick = { onEditCustomType(currentType) }
                        ) {
                            Icon(Icons.Filled.Edit, contentDescription = null)
                        }
                    },
                    text = {
                        Text(currentType)
                    }
                )
            } else {
                // Tapping this row calls onCreateCustomType rather than onSelect.
                ListItem(
                    modifier = Modifier.clickable { onCreateCustomType() },
                    icon = {
                        Icon(Icons.Filled.Add, contentDescription = null)
                    },
                    text = {
                        Text("Create custom type")
                    }
                )
            }
        }
    }
}
