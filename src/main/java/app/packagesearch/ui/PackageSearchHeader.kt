/*
 * Draws the search-mode header as a single-line text field whose text and callbacks all come from
 * the model, so the field keeps no query state of its own. Focus is requested when the header
 * enters composition and released, with the soft keyboard hidden, when it leaves.
 */
package app.packagesearch.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Clear
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun PackageSearchHeader(
    model: PackageSearchHeaderModel
) {
    // Remembered so the requester attached to the field is the same one the effect uses across
    // recompositions.
    val focusRequester = remember { FocusRequester() }
    val keyboardController = LocalSoftwareKeyboardController.current
    // Keyed on Unit, so focus is requested once on entry rather than again on every query change
    // that recomposes the header.
    DisposableEffect(Unit) {
        focusRequester.requestFocus()
        onDispose {
            focusRequester.freeFocus()
            // The controller may be null, in which case only focus is freed.
            keyboardController?.hide()
        }
    }
    // Each keystroke goes to onQueryChanged while the field shows model.query, so typed text only
    // appears once the owner supplies a new model with the updated query; the keyboard's search
    // key calls onSearch.
    TextField(
        value = model.query,
        onValueChange = model.onQueryChanged,
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp, 16.dp)
            .focusRequester(focusRequester),
        placeholder = { Text("Search") },
        leadingIcon = {
            IconButton(onClick = model.onBack) {
                Icon(Icons.Default.ArrowBack, contentDescription = null)
            }
        },
        trailingIcon = {
            // The clear button is only shown while there is something to clear
            if (model.query.isNotEmpty()) {
                IconButton(onClick = model.onClear) {
                    Icon(Icons.Default.Clear, contentDescription = null)
                }
            }
        },
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
        keyboardActions = KeyboardActions(onSearch = { model.onSearch() }),
        maxLines = 1,
        colors = TextFieldDefaults.textFieldColors(backgroundColor = MaterialTheme.colors.surface)
    )
}
