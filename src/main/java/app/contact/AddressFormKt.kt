/*
 * Builds a Jetpack Compose editor for a contact's addresses. AddressListContent reads the address
 * list from ContactAddressesEditorViewModel and draws one EditAddressItem per entry. Each item's
 * callbacks are bound to model methods keyed by that entry's index. EditAddressItem shows a type
 * selector, four single-line text fields (neighbourhood, city, state, country) and a delete
 * button. Each field's text comes from stateInput, given the current value and its change
 * callback, and the keyboard's Next action chains the fields top to bottom.
 */
package app.contact

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Place
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import components.AddItemButton as AddButton
import app.ui.common.stateInput
import app.ui.localizeComposable as loc
import kotlinx.coroutines.launch

/**
 * Opting in is required because BringIntoViewRequester and its modifier are experimental
 * foundation APIs. When Next is pressed in a field, focus moves down one field and a coroutine
 * scrolls the next field into view through its requester. The chain runs from neighbourhood to
 * city to state to country, and Done on country ends it.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun EditAddressItem(
    address: AddressEditorViewModel,
    onSelect: () -> Unit,
    onNeighbourhoodChange: (String) -> Unit,
    onCityChange: (String) -> Unit,
    onStateChange: (String) -> Unit,
    onCountryChange: (String) -> Unit,
    onRemove: () -> Unit,
) {
    // The background and both indicator colours are transparent, so the fields show no box or
    // underline and blend into the surface drawn by AddressListContent.
    val textFieldColors = TextFieldDefaults.textFieldColors(
        backgroundColor = Color.Transparent,
        focusedIndicatorColor = Color.Transparent,
        unfocusedIndicatorColor = Color.Transparent,
    )
    val focusManager = LocalFocusManager.current
    // bringIntoView is a suspend function, but keyboard action lambdas are not coroutines, so each
    // scroll request is launched in this composition-scoped scope.
    val scope = rememberCoroutineScope()

    // Each requester is attached to the field that receives focus after "Next"
    val focusRequester3 = remember { BringIntoViewRequester() }
    // focusRequester3 is attached to City, focusRequester4 to State and focusRequester5 to
    // Country. Neighbourhood has no requester because no Next action leads into it.
    val focusRequester4 = remember { BringIntoViewRequester() }
    val focusRequester5 = remember { BringIntoViewRequester() }

    Row(
        verticalAlignment = Alignment.Top
    ) {

        // weight(1f) gives the fields all the row width left after the delete button's fixed-size
        // slot.
        Column(
            modifier = Modifier.weight(1f),
            horizontalAlignment = Alignment.Start
        ) {

            // Address type selector
            Row(
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 4.dp)
                    .clickable { onSelect() },
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The current type label is only displayed here. Tapping anywhere in the label row
                // calls onSelect, and the caller decides how the type changes.
                Text(
                    text = address.type,
                    color = MaterialTheme.colors.primary,
                    fontSize = 14.sp,
                )
                Spacer(modifier = Modifier.width(4.dp))
                Icon(
                    imageVector = Icons.Filled.ArrowDropDown,
                    contentDescription = null,
                    modifier = Modifier.size(14.dp),
                    tint = MaterialTheme.colors.primary,
                )
            }

            // Neighbourhood input
            val neighbourhoodText = stateInput(address.neighbourhood, onNeighbourhoodChange)
            // The order in onNext matters: moveFocus(Down) shifts focus to the next focusable
            // field first, then the launched coroutine scrolls that field into view, because the
            // scroll runs after the callback returns.
            TextField(
                value = neighbourhoodText.value,
                onValueChange = { neighbourhoodText.value = it },
                placeholder = { Text("Neighbourhood") },
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                keyboardActions = KeyboardActions(
                    onNext = {
                        focusManager.moveFocus(FocusDirection.Down)
                        scope.launch {
                            // This requester is attached to the City field below, so the scroll
                            // targets the field that just received focus.
                            focusRequester3.bringIntoView()
                        }
                    },
                ),
                singleLine = true,
                colors = textFieldColors,
            )

            // City input
            val cityText = stateInput(address.city, onCityChange)
            // City behaves like Neighbourhood but also carries requester 3, so the previous
            // field's Next action can scroll it into view. Its own Next action targets State
            // through requester 4.
            TextField(
                value = cityText.value,
                onValueChange = { cityText.value = it },
                modifier = Modifier.bringIntoViewRequester(focusRequester3),
                placeholder = { Text("City") },
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                keyboardActions = KeyboardActions(
                    onNext = {
                        focusManager.moveFocus(FocusDirection.Down)
                        scope.launch {
                            focusRequester4.bringIntoView()
                        }
                    },
                ),
                singleLine = true,
                colors = textFieldColors,
            )

            // State input
            val stateText = stateInput(address.state, onStateChange)
            // State receives scrolls through requester 4 and sends Next onward to Country through
            // requester 5.
            TextField(
                value = stateText.value,
                onValueChange = { stateText.value = it },
                modifier = Modifier.bringIntoViewRequester(focusRequester4),
                placeholder = { Text("State") },
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                keyboardActions = KeyboardActions(
                    onNext = {
                        focusManager.moveFocus(FocusDirection.Down)
                        scope.launch {
                            focusRequester5.bringIntoView()
                        }
                    },
                ),
                singleLine = true,
                colors = textFieldColors,
            )

            // Country input
            val countryText = stateInput(address.country, onCountryChange)
            // Country is the last field. Its Done action clears focus instead of moving it, so no
            // field stays focused after the last entry.
            TextField(
                value = countryText.value,
                onValueChange = { countryText.value = it },
                modifier = Modifier.bringIntoViewRequester(focusRequester5),
                placeholder = { Text("Country") },
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(
                    onDone = {
                        focusManager.clearFocus()
                    }
                ),
                singleLine = true,
                colors = textFieldColors,
            )

        }


        // Remove button
        IconButton(
            onClick = onRemove,
            modifier = Modifier.padding(horizontal = 8.dp)
        ) {
            Icon(
                imageVector = Icons.Filled.Delete,
                contentDescription = null,
            )
        }
    }
}

/**
 * Wraps the list in a rounded surface-coloured card. The header row and the closing divider appear
 * only when the list is non-empty. The add button is always shown but enabled only while the list
 * is empty.
 */
@Composable
fun AddressListContent(
    model: ContactAddressesEditorViewModel
) {

    val modifier = Modifier
        .clip(RoundedCornerShape(8.dp))
        .background(MaterialTheme.colors.surface)

    val addresses = model.addresses
    val hasAddresses = addresses.isNotEmpty()

    // Top padding depends on the list: with two addresses it is 8.dp, and with none it is 0.dp, so
    // an empty card holds just the add button with no gap above it.
    Column(
        modifier = modifier.padding(top = (if (hasAddresses) 8 else 0).dp),
        horizontalAlignment = Alignment.Start,
    ) {
        val addressesState = addresses

        if (addressesState.isNotEmpty()) {
            // Header
            Row(
                verticalAlignment = Alignment.Top
            ) {
                // One place icon sits at the top left beside the whole column of items, not beside
                // each item.
                Icon(
                    imageVector = Icons.Filled.Place,
                    contentDescription = "Address",
                    modifier = Modifier
                        .padding(start = 16.dp, top = 12.dp, end = 8.dp, bottom = 12.dp)
                        .size(16.dp)
                )

                // Address items
                Column(
                    modifier = Modifier.weight(1f),
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Each lambda captures the loop index, so the model finds the entry by its
                    // position in the list as read during this composition. Recomposition rebuilds
                    // the lambdas with the new indices.
                    addressesState.forEachIndexed { index, address ->
                        EditAddressItem(
                            address = address,
                            onSelect = { model.onChangeType(index) },
                            onNeighbourhoodChange = { value -> model.onChangeNeighbourHood(index, value) },
                            onCityChange = { value -> model.onChangeCity(index, value) },
                            onStateChange = { value -> model.onChangeState(index, value) },
                            onCountryChange = { value -> model.onChangeCountry(index, value) },
                            onRemove = { model.onRemove(index) }
                        )
                        val currentCount = addressesState.size
                        // A divider is drawn only between items. With three addresses, indices 0
                        // and 1 get a divider and index 2 gets none, since 2 < 3 - 1 is false.
                        if (index < currentCount - 1) {
                            Divider(modifier = Modifier.padding(bottom = 8.dp))
                        }
                    }
                }
            }

            // This full-width divider closes the address section, separating the last item from
            // the add button below.
            Divider(
                modifier = Modifier.padding(vertical = 0.dp)
            )
        }

        // Add button
        AddButton(
            text = loc("app.contact.add_address"),
            onClick = model.onAdd,
            enabled = addresses.isEmpty(),
            icon = Icons.Filled.Place
        )
    }
}
