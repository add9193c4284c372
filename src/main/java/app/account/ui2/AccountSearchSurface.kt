/*
 * Shows a list of countries inside a rounded, elevated surface, optionally with a search field
 * above it that narrows the list. Typed text lives in local state and is copied into the caller's
 * searchQuery. The filter then reads that shared query on each composition, so a caller that hides
 * the field can still drive filtering. Every row gets the same click handler and the shared
 * selection and expanded states.
 */
package app.account.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import country.Country

@Composable
fun  AccountSearchSurface(
    cornerRadius: Int,
    showSearchField: Boolean,
    searchField: CountryPickerComponents,
    searchQuery: MutableState<String>,
    items: List<Country>,
    onItemClick: (Country) -> Unit,
    selectedItem: MutableState<Country>,
    expanded: MutableState<Boolean>,
) {
    // Takes the full width but only 85% of the available height.
    Surface(
        shape = RoundedCornerShape(cornerRadius.dp),
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight(0.85f),
        elevation = 4.dp
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            if (showSearchField) {
                // Search Bar
                var localText by remember { mutableStateOf("") }
                Row(
                    verticalAlignment = Alignment.Top,
                ) {
                    searchField.showTextField(
                        Modifier
                            .fillMaxWidth()
                            .height(48.dp),
                        localText,
                        { newText -> localText = newText },
                        "Search ...",
                        14.sp,
                        5
                    )
                }
                // Runs on every composition of this branch, so the shared query always matches the
                // field's current text before the filter below reads it.
                searchQuery.value = localText
            }
            // Filtered list based on search query
            val filteredItems = if (searchQuery.value.isEmpty()) {
                items
            } else {
                // Case-insensitive substring match on the name only, so the query "ger" keeps both
                // "Germany" and "Niger".
                items.filter {
                    it.name.lowercase().contains(searchQuery.value.lowercase())
                }
            }
            // Show filtered items in a LazyColumn
            LazyColumn {
                items(filteredItems) { item ->
                    CountryListItem(item, onItemClick, selectedItem, expanded)
                }
            }
        }
    }
}
