/*
 * Text change callback that stores the new name and clears any pending error, so editing the text
 * dismisses a shown message.
 */
package app.account.ui

import androidx.compose.runtime.MutableState

class NameChangeHandler(
    private val nameState: MutableState<String>,
    private val errorState: MutableState<String?>,
) : (String) -> Unit {
    override fun invoke(name: String) {
        nameState.value = name
        errorState.value = null
    }
}
