/*
 * Parses the input text with NamedValue.parse. An invalid result puts its NameError message into
 * the error state, and a valid result's value is passed to onInvalid.
 */
package app.account.ui

import androidx.compose.runtime.MutableState
import name.NameError
import name.NamedValue
import validation.errorOrNull

class SubmitBirthdayAction(
    private val inputState: MutableState<String>,
    private val errorState: MutableState<String?>,
    private val onInvalid: (NamedValue) -> Unit
) : () -> Unit {
    override fun invoke() {
        val result = NamedValue.parse(inputState.value)
        if (result.isInvalid()) {
            errorState.value = (result.errorOrNull() as NameError?)?.message
        } else onInvalid(result.value())
    }
}
