/*
 * Renders a single-line search field bound to a SearchFieldModel. Its text is backed by
 * stateInput, built from the model's query and change callback. Focus is requested once when the
 * field enters composition, and it is released through BalanceDisposable when the field leaves.
 * The icons follow the model's back action, its searching flag and whether the query is empty.
 */
package app.balance.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import app.prinevik.LoadingIndicator
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import app.ui.common.stateInput
import kotlinx.coroutines.launch

@Composable
fun renderInputField(model: SearchFieldModel) {
    // Its value feeds the TextField and receives every edit from onValueChange.
    val query = stateInput(model.query, model.onQueryChanged)
    val searchFocusRequester = remember { FocusRequester() }
    val platformView = LocalSoftwareKeyboardController.current
    val scope = rememberCoroutineScope()

    // The Unit key runs this once per entry into composition; the focus request is launched in a
    // coroutine rather than made inline.
    DisposableEffect(Unit) {
        scope.launch { searchFocusRequester.requestFocus() }
        BalanceDisposable(searchFocusRequester, platformView)
    }

    TextField(
        value = query.value,
        onValueChange = { query.value = it },
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 16.dp)
            .focusRequester(searchFocusRequester),
        placeholder = {
            Text(
                text = model.placeholder,
            )
        },
        leadingIcon = model.onBack?.let { back ->
            @Composable {
                IconButton(
                    onClick = back,
                    content = { TopBarIcons.backIcon() })
            }
        },
        trailingIcon = {
            when {
                // The spinner wins over the clear button; with no search running and an empty
                // query, no trailing icon is shown.
                model.isSearching -> LoadingIndicator(
                )

                model.query.isNotEmpty() -> IconButton(
                    onClick = remember(model) { ClearInputAction(model) }, content = { TopBarIcons.clearIcon() })
            }
        },
        keyboardOptions = KeyboardOptions(
            imeAction = ImeAction.Search
        ),
        keyboardActions = KeyboardActions(onSearch = {
            model.onSearch?.invoke() ?: searchFocusRequester.requestFocus()
        }),
        maxLines = 1,
        colors = TextFieldDefaults.textFieldColors(
            backgroundColor = MaterialTheme.colors.surface
        ),
    )
}
