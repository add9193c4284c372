/*
 * Builds the airtime recharge form from an immutable AirtimeRechargeViewModel and sends every user
 * action to AirtimeHomeCallbacks without changing any state itself, so a change shows only once
 * the caller passes in a new model. While isRecharging is true, recipient taps and recharge
 * requests are ignored and both text fields are disabled. When the phone field is visible, its
 * Next action moves focus to the amount field. The amount field's Done action and the button share
 * the onRecharge lambda, which clears focus and then dispatches on rechargeFor. Each field is
 * built inside showOptionalLabel with its error string and uses the Boolean it receives as
 * isError.
 */
package app.airtime

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

import airtime.flow.RechargeRecipient

import app.prinevik.showOptionalLabel
import app.ui.common.Spacers
import app.ui.localizeComposable

/**
 * Renders the recharge form: recipient buttons, a phone field shown only for OTHER, an amount
 * field and a recharge button.
 */
@Composable
fun AirtimeRechargeScreen(model: AirtimeRechargeViewModel, controller: AirtimeHomeCallbacks) {
    Column(
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(text = "app.airtime.recharge_for".localizeComposable())
        Spacers.spacerHeight8()

        // Row with the two recipient buttons
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // Read once so both buttons compare against the same value; a button shows as selected
            // only when rechargeFor equals its own recipient.
            val rechargeFor = model.rechargeFor
            RechargeRecipientButton("app.airtime.for_myself".localizeComposable(), rechargeFor == RechargeRecipient.SELF) {
                // The buttons are never disabled, so this check is what stops the recipient from
                // changing during a recharge.
                if (!model.isRecharging) {
                    controller.onRechargeForChanged(RechargeRecipient.SELF)
                }
            }
            RechargeRecipientButton("app.airtime.for_others".localizeComposable(), rechargeFor == RechargeRecipient.OTHER) {
                if (!model.isRecharging) {
                    controller.onRechargeForChanged(RechargeRecipient.OTHER)
                }
            }
        }
        Spacers.spacerHeight24()

        // Remembered focus requesters for the phone number and amount fields
        val phoneFocus = remember { FocusRequester() }
        val amountFocus = remember { FocusRequester() }
        val focusManager = LocalFocusManager.current

        // Focus is cleared before the isRecharging check, so a tap or Done during a recharge still
        // drops focus but sends no request; with force false, a focused field that refuses to give
        // up focus keeps it.
        val onRecharge: () -> Unit = {
            focusManager.clearFocus(false)
            if (!model.isRecharging) {
                // A new RechargeRecipient entry needs its own branch here.
                when (model.rechargeFor) {
                    RechargeRecipient.SELF -> controller.onRechargeMeRequested()
                    RechargeRecipient.OTHER -> controller.onRechargeOtherRequested()
                }
            }
        }

        // The phone number field is only shown when recharging for someone else
        AnimatedVisibility(visible = model.rechargeFor == RechargeRecipient.OTHER) {
            // A PhoneNumberFieldContent is built from the current model and focus requesters on
            // each recomposition and called at once; switching to SELF animates the field out but
            // leaves model.phoneNumber as it was.
            showOptionalLabel(model.phoneNumberError) { isError ->
                PhoneNumberFieldContent(model, controller, phoneFocus, amountFocus)(isError)
            }
        }
        Spacers.spacerHeight16()

        // The field shows only model.amount, so typed text appears only after the callbacks
        // produce a new model; KeyboardType.Number picks the keyboard but does not filter what is
        // entered.
        showOptionalLabel(model.amountError) { isError ->
            TextField(
                value = model.amount,
                onValueChange = AmountChangedFunction(controller),
                modifier = Modifier.fillMaxWidth().focusRequester(amountFocus),
                enabled = !model.isRecharging,
                placeholder = EnterPhoneContent.enterAmountLabel,
                isError = isError,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(onDone = FocusCallbackFunction(onRecharge)),
                colors = TextFieldDefaults.textFieldColors(backgroundColor = MaterialTheme.colors.background),
            )
        }
        Spacers.spacerHeight16()

        Button(
            onClick = onRecharge,
            modifier = Modifier.fillMaxWidth().height(52.dp),
            elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
        ) {
            // The button stays clickable while the spinner shows, and onRecharge then does nothing
            // beyond clearing focus.
            if (model.isRecharging) {
                CircularProgressIndicator(color = MaterialTheme.colors.onPrimary)
            } else {
                Text(text = "app.tele.recharge".localizeComposable())
            }
        }
        Spacers.spacerHeight32()
    }
}

/**
 * Pill-shaped toggle; a selected button takes the theme colour, an unselected one a fixed grey.
 */
@Composable
fun RechargeRecipientButton(text: String, selected: Boolean, onClick: () -> Unit) {
    // Only the background depends on selection; the label uses onPrimary in both states.
    val background = if (selected) MaterialTheme.colors.primary else Color(4291743438L)
    Button(
        onClick = onClick,
        elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
        shape = RoundedCornerShape(50),
        colors = ButtonDefaults.buttonColors(backgroundColor = background),
    ) {
        Text(text = text, color = MaterialTheme.colors.onPrimary)
    }
}
