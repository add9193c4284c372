/*
 * Builds a compact country picker card and the search-style text field used inside its dialog. The
 * card shows the selected country's flag, its code when search is off, and a dropdown arrow.
 * Tapping the card sets a remembered sheet flag, which opens a modal dialog holding PickerContent.
 * The selected country, sheet flag and search text are remembered here and passed down to
 * PickerContent and CountryListItem, and a row tap there writes the pick back and clears the flag.
 * The filter predicate is applied to the full country list on each composition, before the list
 * reaches the dialog.
 */
package app.account.ui2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.common.ModalDialog
import app.ui.common.stateInput
import model.Country
import model.countries
import util.flagResource

/**
 * Holds no state; its composables are members, so the PickerContent extension can call
 * showTextFieldWithHint.
 */
class CountryPickerComponents {

    @Composable
    fun showCountryPicker(
        modifier: Modifier = Modifier,
        showSearch: Boolean = false,
        selectedCountry: Country = countries.first(),
        filter: (Country) -> Boolean = AcceptAllFilter::acceptAll,
        pickedCountry: (Country) -> Unit,
        flags: Boolean = true,
        cornerRadius: Int = 12
    ) {
        // This runs on every recomposition; with the default AcceptAllFilter the dialog receives
        // the whole countries list.
        val filteredItems = countries.filter(filter)
        // remember has no keys, so once the card is composed, a later change to selectedCountry
        // from the caller does not replace the selection.
        val selectedState = remember { mutableStateOf(selectedCountry) }
        // Starting at false keeps the dialog closed until the card is tapped.
        val sheetState = remember { mutableStateOf(false) }
        val searchQuery = remember { mutableStateOf("") }
        Card(modifier = modifier.padding(3.dp).clickable { sheetState.value = true }) {
            Column(modifier = Modifier.padding(8.dp)) {
                Row(
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(flagResource(selectedState.value.flag)),
                        contentDescription = null
                    )
                    // With showSearch true the code text is left out, so the row holds only the
                    // flag and the arrow.
                    if (!showSearch) {
                        Text(selectedState.value.code, modifier = Modifier.padding(horizontal = 8.dp))
                    }
                    Icon(Icons.Filled.ArrowDropDown, contentDescription = null)
                }
            }
            // The dialog exists only while the flag is true; dismissing it or picking a row sets
            // the flag to false and removes it.
            if (sheetState.value) {
                ModalDialog(onDismiss = { sheetState.value = false }) {
                    // pickedCountry becomes the row callback, and the selected and sheet states
                    // travel with it so a row tap can update the card and close the dialog.
                    PickerContent(
                        cornerRadius = cornerRadius,
                        searchField = searchQuery,
                        flags = flags,
                        items = filteredItems,
                        onItemClick = pickedCountry,
                        selectedItem = selectedState,
                        sheetState = sheetState
                    )
                }
            }
        }
    }

    @Composable
    fun showTextFieldWithHint(
        modifier: Modifier = Modifier,
        value: String,
        onValueChange: (String) -> Unit,
        hint: String = "",
        fontSize: TextUnit = 16.sp,
        textAlign: TextAlign = TextAlign.Center
    ) {
        // The TextField reads and writes the holder that stateInput builds from value and
        // onValueChange.
        val stateValue = stateInput(value, onValueChange)
        // White at 10% alpha tints whatever lies behind the box.
        Box(modifier = modifier.background(Color.White.copy(alpha = 0.1f))) {
            // All four transparent colors drop the field's own fill and underline in every state,
            // so only the box tint shows.
            TextField(
                value = stateValue.value,
                onValueChange = { stateValue.value = it },
                modifier = Modifier.fillMaxWidth(),
                textStyle = LocalTextStyle.current.copy(fontSize = fontSize, textAlign = textAlign),
                leadingIcon = { Icon(Icons.Filled.Search, contentDescription = null) },
                singleLine = true,
                colors = TextFieldDefaults.textFieldColors(
                    backgroundColor = Color.Transparent,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                    disabledIndicatorColor = Color.Transparent
                )
            )
            // The hint overlays the field while no value is given
            if (value.isEmpty()) {
                // The 52dp start inset places the hint beyond the leading search icon.
                Text(
                    text = hint,
                    modifier = Modifier.align(Alignment.CenterStart).padding(start = 52.dp),
                    color = Color.Gray,
                    style = MaterialTheme.typography.body1
                )
            }
        }
    }
}
