/*
 * Draws a rounded card where the user types a promo code, with a heading, a text field wrapped by
 * OptionalLabel, a divider and an Apply button. The field reads and writes promoCode, which
 * stateInput builds from the model's current code and the controller's onPromoCodeChanged.
 * model.isValid switches two things together: the field becomes read-only, and the button shows a
 * LoadingIndicator instead of its label. Focus moves to the field once the card is first composed.
 * The only controller call made from a press is onClose.
 */
package app.promo.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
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
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.prinevik.LoadingIndicator
import app.prinevik.showOptionalLabel as OptionalLabel
import app.ui.common.Spacers
import app.ui.common.stateInput
import app.promo.ui.PromoScreenState.PromoCodeState

@Composable
fun ApplyPromoCodeInputView(
    model: PromoCodeState,
    controller: PromoCodeController
) {
    // Read here in composable scope because the onDone and onClick lambdas run outside composition
    // and cannot read composition locals themselves.
    val localFocusManager = LocalFocusManager.current

    // remember keeps one FocusRequester across recompositions. A new instance on each pass would
    // not be the one attached to the field, so the later requestFocus could miss it.
    val focusRequester = remember { FocusRequester() }
    // Each keystroke assigns promoCode.value below, and the field shows promoCode.value, so edits
    // flow through this object and not through model directly.
    val promoCode = stateInput(model.promoCode, controller::onPromoCodeChanged)

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(MaterialTheme.colors.surface)
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacers.spacerHeight16()

        Text(
            text = "Enter Promo Code",
            fontSize = 18.sp,
            fontWeight = FontWeight.W500
        )

        Spacers.spacerHeight16()

        // OptionalLabel receives model.message and hands the content an isError flag, which goes
        // straight to the field's error styling.
        OptionalLabel(label = model.message) { isError: Boolean ->
            TextField(
                value = promoCode.value,
                onValueChange = { promoCode.value = it },
                modifier = Modifier
                    .fillMaxWidth()
                    .focusRequester(focusRequester),
                readOnly = model.isValid,
                placeholder = PromoCodeComposables.promoCodeLabel,
                isError = isError,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Done
                ),
                keyboardActions = KeyboardActions(onDone = { localFocusManager.clearFocus() }),
                colors = TextFieldDefaults.textFieldColors(backgroundColor = MaterialTheme.colors.background)
            )
        }

        Spacers.spacerHeight4()

        Divider(
            modifier = Modifier.fillMaxWidth()
        )

        Spacers.spacerHeight24()

        // A press while isValid is true only clears focus. Otherwise it also calls
        // controller.onClose.
        Button(
            onClick = {
                localFocusManager.clearFocus(false)

                // While a request is running the button only shows progress
                if (!model.isValid)
                    controller.onClose()
            },
            modifier = Modifier.size(96.dp, 42.dp),
            elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
            shape = RoundedCornerShape(50),
            colors = ButtonDefaults.buttonColors(backgroundColor = MaterialTheme.colors.primary)
        ) {
            if (model.isValid) {
                LoadingIndicator(color = MaterialTheme.colors.onPrimary)
            } else {
                Text(text = "Apply", color = MaterialTheme.colors.onPrimary)
            }
        }
    }

    // The Unit key means the effect runs once when the view enters composition and not on
    // recompositions. Because effects run after composition, the focusRequester modifier is
    // already attached when requestFocus is called.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }
}
