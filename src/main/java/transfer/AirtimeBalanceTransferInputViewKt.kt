/*
 * Shows the airtime transfer form: a phone field, an amount field and a button whose content
 * switches to a loading indicator while model.isTransferring is true. Edits go out through the
 * TransferInputController, and the model that is passed back in drives what each field shows, its
 * error label and whether it is read-only. Focus starts on the phone field, moves to the amount
 * field on the keyboard's Next action and is cleared on Done or when the button is pressed.
 */
package transfer

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.common.Spacers
import app.ui.common.stateInput
import app.prinevik.showOptionalLabel as FieldWithError
import app.prinevik.LoadingIndicator

@Composable
fun AirtimeBalanceTransferInputView(model: TransferState.Input, controller: TransferInputController) {
    // Kept with remember so the same requester stays attached to the phone field across
    // recompositions; a new one each time would not be attached when focus is requested.
    val phoneNumberFocusRequester = remember { FocusRequester() }
    val amountFocusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current

    // The phone field reads and writes through this holder, built from model.phoneNumber and
    // controller::onPhoneChanged, instead of binding to the model directly as the amount field
    // does.
    val phoneNumberState = stateInput(model.phoneNumber, controller::onPhoneChanged)

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(MaterialTheme.colors.surface)
            .padding(horizontal = 16.dp, vertical = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacers.spacerHeight8()
        Text(
            text = "Transfer Airtime Balance",
            fontSize = 21.sp,
            fontWeight = FontWeight.Bold
        )
        Spacers.spacerHeight24()
        // The optional error text comes from the model, and the wrapper hands the field an isError
        // flag that sets its error styling.
        FieldWithError(model.phoneNumberError) { isError ->
            TextField(
                value = phoneNumberState.value,
                onValueChange = { phoneNumberState.value = it },
                placeholder = TransferLabels.phoneNumberLabel,
                readOnly = model.isTransferring,
                isError = isError,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone, imeAction = ImeAction.Next),
                keyboardActions = KeyboardActions(onNext = { amountFocusRequester.requestFocus() }),
                colors = TextFieldDefaults.textFieldColors(backgroundColor = MaterialTheme.colors.background),
                modifier = Modifier
                    .fillMaxWidth()
                    .focusRequester(phoneNumberFocusRequester)
            )
        }
        Spacers.spacerHeight8()
        // The amount is bound straight to model.amount, so each keystroke shows only after the
        // controller updates the model and this view recomposes.
        FieldWithError(model.amountError) { isError ->
            TextField(
                value = model.amount,
                onValueChange = controller::onAmountChanged,
                placeholder = TransferLabels.amountLabel,
                readOnly = model.isTransferring,
                isError = isError,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
                colors = TextFieldDefaults.textFieldColors(backgroundColor = MaterialTheme.colors.background),
                modifier = Modifier
                    .fillMaxWidth()
                    .focusRequester(amountFocusRequester)
            )
        }
        Spacers.spacerHeight16()
        Button(
            onClick = {
                focusManager.clearFocus()
                if (!model.isTransferring)
                    controller.onDismiss()
            },
            modifier = Modifier.size(108.dp, 42.dp),
            elevation = ButtonDefaults.elevation(0.dp),
            shape = RoundedCornerShape(50),
            colors = ButtonDefaults.buttonColors(backgroundColor = MaterialTheme.colors.primary)
        ) {
            if (model.isTransferring) {
                LoadingIndicator(color = MaterialTheme.colors.onPrimary)
            } else {
                Text(text = "Transfer", color = MaterialTheme.colors.onPrimary)
            }
        }
    }

    // Keyed on Unit, this runs once when the view enters composition, after the phone field's
    // modifier has attached the requester, so the first focus request finds its target.
    LaunchedEffect(Unit) {
        phoneNumberFocusRequester.requestFocus()
    }
}
