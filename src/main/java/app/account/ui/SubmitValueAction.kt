/*
 * Callback that reads the editable text at call time and hands it to onSubmitEdit.
 */
package app.account.ui

import androidx.compose.runtime.MutableState

class SubmitValueAction(
    val editableState: MutableState<String>,
    val onSubmitEdit: (String) -> Unit,
) : () -> Unit {
    override fun invoke() {
        val value = this.editableState.value;
        this.onSubmitEdit.invoke(value);
    }
}
