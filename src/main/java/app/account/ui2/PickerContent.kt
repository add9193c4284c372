/*
 * Lays out the dialog body of the country picker: a rounded surface holding an optional search
 * field above the country list. It is an extension on CountryPickerComponents, so it can call
 * showTextFieldWithHint. The search text, selection and sheet states come from the caller and pass
 * through unchanged.
 */
package app.account.ui2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import model.Country

@Composable
fun CountryPickerComponents.PickerContent(
    cornerRadius: Int,
    searchField: MutableState<String>,
    flags: Boolean,
    items: List<Country>,
    onItemClick: (Country) -> Unit,
    selectedItem: MutableState<Country>,
    sheetState: MutableState<Boolean>
) {
    Surface(shape = RoundedCornerShape(cornerRadius.dp)) {
        Column(modifier = Modifier.padding(8.dp)) {
            // flags decides only whether the search field appears; CountryListItem draws flag
            // images either way.
            if (flags) {
                showTextFieldWithHint(
                    value = searchField.value,
                    onValueChange = { searchField.value = it }
                )
            }
            CountryListItem(
                countries = items,
                onClick = onItemClick,
                selectedState = selectedItem,
                sheetState = sheetState
            )
        }
    }
}
