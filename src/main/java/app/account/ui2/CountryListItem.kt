/*
 * Renders a scrolling list of countries, one row per country with its flag image and name. A
 * tapped row first reports its country to the caller's callback. It then writes the country into
 * the shared selected state and clears the shared visibility flag. Both states belong to the
 * caller, so the picker card updates and the dialog closes after the tap.
 */
package app.account.ui2

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import model.Country
import util.flagResource

// Tapping a row picks its country and closes the sheet
@Composable
fun CountryListItem(
    countries: List<Country>,
    onClick: (Country) -> Unit,
    selectedState: MutableState<Country>,
    sheetState: MutableState<Boolean>
) {
    LazyColumn {
        items(countries) { country ->
            Row(
                modifier = Modifier
                    .padding(horizontal = 18.dp, vertical = 18.dp)
                    .clickable {
                        // The callback runs before the two state writes, while the dialog is still
                        // shown.
                        onClick(country)
                        selectedState.value = country
                        sheetState.value = false
                    }
            ) {
                // The flag image has no content description, so only the name text labels the row.
                Image(
                    painter = painterResource(flagResource(country.flag)),
                    contentDescription = null
                )
                Text(
                    text = country.name,
                    modifier = Modifier.padding(horizontal = 18.dp)
                )
            }
        }
    }
}
