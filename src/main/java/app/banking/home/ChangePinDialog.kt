/*
 * Renders the change-PIN dialog body in Compose: a close button, a title, a scrollable message,
 * two masked numeric PIN fields, a checkbox row and a confirm button. Both PIN fields share one
 * visibility flag held in a MutableState. The toggle actions flip that flag, and PinVisibilityIcon
 * and readFlag read it, so revealing one PIN reveals both. The typed PINs and the checkbox stay
 * inside this composition until the confirm button hands them to onConfirmed. The caller owns
 * isLoading and error and recomposes the dialog with new values after handling a confirm.
 */
package app.banking.home

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Checkbox
import androidx.compose.material.Divider
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.bank.ussd.BankError
import app.bank.ussd.CurrentPinIncorrect
import app.bank.ussd.NewPinInvalid
import i18n.localizeComposable
import app.prinevik.LoadingIndicator as CircularProgressIndicator

/**
 * Dialog content for changing the banking PIN. Reports the entered current PIN,
 * the new PIN and the checkbox choice through [ShowDialog]'s `onConfirmed`.
 */
object ChangePinDialog {

    /**
     * Field highlighting comes only from the caller's error: CurrentPinIncorrect marks the first
     * field and NewPinInvalid marks the second. Any other BankError, or null, marks neither.
     */
    @Composable
    fun ShowDialog(
        title: String,
        content: String,
        isLoading: Boolean,
        error: BankError?,
        onCancelled: () -> Unit,
        onConfirmed: (currentPin: String, newPin: String, asTextMessage: Boolean) -> Unit
    ) {
        // These hold the typed PINs; each field writes into its holder on every change, and the
        // confirm button reads both.
        val currentPin = rememberFormField("") {}
        val newPin = rememberFormField("") {}
        // This is kept as a MutableState object rather than a delegated var so the same instance
        // can be handed to the toggle actions and PinVisibilityIcon, which flip and read it
        // outside this scope.
        val isPinVisible = remember { mutableStateOf(false) }
        // Holds the checkbox state, which starts unchecked; it has no effect on masking and
        // reaches onConfirmed only as the asTextMessage argument.
        var isPinVisibilityChecked by remember { mutableStateOf(false) }

        Column(
            modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(16.dp))
                .background(MaterialTheme.colors.background)
                .padding(horizontal = 4.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(modifier = Modifier.height(4.dp))
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.CenterEnd,
            ) {
                // The close button sits at the right edge because the Box aligns its content
                // CenterEnd; it calls onCancelled directly.
                IconButton(
                    onClick = onCancelled,
                    content = ChangePinComposables.changePinHeaderLambda,
                )
            }
            Text(
                text = title,
                modifier = Modifier,
                fontSize = 21.sp,
                fontWeight = FontWeight.Bold,
            )
            Spacer(modifier = Modifier.height(8.dp))
            // A long message scrolls within this Text only; the rest of the column has no scroll
            // modifier.
            Text(
                text = content,
                modifier = Modifier.verticalScroll(rememberScrollState()).padding(horizontal = 16.dp),
                textAlign = TextAlign.Center,
            )
            Spacer(modifier = Modifier.height(24.dp))
            // The field is masked with PasswordVisualTransformation unless the shared flag is
            // true. The NumberPassword keyboard offers digits, but onValueChange stores whatever
            // text it receives, so nothing here limits length or characters.
            TextField(
                value = currentPin.value,
                onValueChange = {
                    currentPin.value = it
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                isError = error is CurrentPinIncorrect,
                visualTransformation = if (readFlag(isPinVisible)) VisualTransformation.None else PasswordVisualTransformation(),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword, imeAction = ImeAction.Done),
                label = ChangePinComposables.currentPinFieldLambda,
                trailingIcon = {
                    IconButton(onClick = remember(isPinVisible) { TogglePinVisibility(isPinVisible) }) {
                        // A new PinVisibilityIcon is built around the shared state and invoked at
                        // once. The onClick above is remembered per state object, so
                        // recompositions reuse one TogglePinVisibility instance.
                        PinVisibilityIcon(isPinVisible)()
                    }
                },
            )
            // This field is set up like the current-PIN field but flips the shared flag through
            // ToggleVisibilityAction, so tapping either eye icon shows or hides both PINs.
            TextField(
                value = newPin.value,
                onValueChange = {
                    newPin.value = it
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                isError = error is NewPinInvalid,
                visualTransformation = if (readFlag(isPinVisible)) VisualTransformation.None else PasswordVisualTransformation(),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword, imeAction = ImeAction.Done),
                label = ChangePinComposables.newPinFieldLambda,
                trailingIcon = {
                    IconButton(onClick = remember(isPinVisible) { ToggleVisibilityAction(isPinVisible) }) {
                        PinVisibilityIcon(isPinVisible)()
                    }
                },
            )
            Spacer(modifier = Modifier.height(8.dp))
            // The whole row is clickable, so tapping the label flips the checkbox just as tapping
            // the box does.
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp).clickable(
                    onClick = {
                        isPinVisibilityChecked = !isPinVisibilityChecked
                    }),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Checkbox(
                    checked = isPinVisibilityChecked,
                    onCheckedChange = {
                        isPinVisibilityChecked = it
                    },
                )
                Spacer(modifier = Modifier.width(4.dp))
                Text(text = localizeComposable("app.banking.change_pin.ephone_only"))
            }
            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 16.dp)
            )
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
            ) {
                // Sends the current field values and the checkbox state. For example, typing 1234
                // and 5678 with the box ticked calls onConfirmed("1234", "5678", true).
                Button(
                    onClick = { onConfirmed(currentPin.value, newPin.value, isPinVisibilityChecked) },
                    modifier = Modifier
                        .height(48.dp),
                    elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
                    shape = RoundedCornerShape(50),
                    colors = ButtonDefaults.buttonColors(backgroundColor = MaterialTheme.colors.primary),
                ) {
                    // While the caller reports loading, a spinner in the onPrimary colour replaces
                    // the button label.
                    if (isLoading) {
                        CircularProgressIndicator(color = MaterialTheme.colors.onPrimary)
                    } else {
                        Text(
                            text = localizeComposable("app.banking.change_pin"),
                            color = MaterialTheme.colors.onPrimary,
                        )
                    }
                }
            }
            Spacer(modifier = Modifier.height(16.dp))
        }
    }

    /** Whether the PINs are currently shown in plain text. */
    fun readFlag(state: MutableState<Boolean>): Boolean {
        // Reading value during composition subscribes the caller to the state, so flipping it
        // recomposes both fields and both eye icons.
        return state.value
    }
}
