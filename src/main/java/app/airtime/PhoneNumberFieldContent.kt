/*
 * Draws the phone number field as a composable function object that takes isError. The screen
 * creates it with the current model, the callbacks and both focus requesters, then calls it
 * straight away. Edits go to onPhoneNumberChanged, the trailing icon opens phone selection, and
 * Next moves focus to the amount field.
 */
package app.airtime

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType

/**
 * Captures the model given at construction, so a stale instance would show stale text; the screen
 * avoids this by building a new one on each recomposition.
 */
class PhoneNumberFieldContent(
        val model: AirtimeRechargeViewModel,
        val controller: AirtimeHomeCallbacks,
        val phoneFocusRequester: FocusRequester,
        val amountFocusRequester: FocusRequester
) : @Composable (Boolean) -> Unit {
    @Composable
    override fun invoke(isError: Boolean) {
        // The field shows only model.phoneNumber and is disabled while recharging;
        // KeyboardType.Phone picks the keyboard but does not filter characters.
        TextField(
            value = model.phoneNumber,
            onValueChange = PhoneNumberChangedFunction(controller),
            modifier = Modifier.fillMaxWidth().focusRequester(phoneFocusRequester),
            enabled = !model.isRecharging,
            placeholder = EnterPhoneContent.enterPhoneLabel,
            trailingIcon = { ChoosePhoneNumberContent(controller)() },
            isError = isError,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone, imeAction = ImeAction.Next),
            // The action goes in the next slot here, while the amount field puts its action in
            // done.
            keyboardActions = KeyboardActions(onNext = ClearFocusAction(amountFocusRequester)),
            colors = TextFieldDefaults.textFieldColors(backgroundColor = MaterialTheme.colors.background),
        )
    }
}
