/*
 * Renders a change-PIN form with a close button, a title, a description, two masked PIN fields, an
 * app-only checkbox and a confirm button. The text in both fields and the two toggles are local
 * state created here. The caller passes in only the text, the loading flag and the error, and gets
 * the entered values back through onConfirmed. A single showPin flag controls masking for both
 * fields. The type of the error decides which field is marked. Small callback classes from this
 * package, such as ToggleStateAction, VisibilityIconContent and the Ignore objects, are plugged in
 * as handlers.
 */
package app.wallet.ui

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
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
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
import app.prinevik.LoadingIndicator
import app.ui.common.stateInput
import app.ui.stringLocalize
import app.wallet.result.CurrentPinIncorrect
import app.wallet.result.NewPinInvalid
import app.wallet.result.WalletError

/**
 * A composable function that displays a dialog for changing the wallet PIN.
 *
 * @param title The title of the dialog.
 * @param content The content/description of the dialog.
 * @param isLoading A boolean indicating whether the PIN change operation is in progress.
 * @param error The current wallet error, if any, related to PIN validation.
 * @param onCancelled Callback invoked when the cancel button is pressed.
 * @param onConfirmed Callback invoked when the confirm button is pressed. Provides the current PIN, the new PIN, and
 * the state of the app-only checkbox.
 */
@Composable
fun ChangePinDialog(
    title: String,
    content: String,
    isLoading: Boolean,
    error: WalletError?,
    onCancelled: () -> Unit,
    onConfirmed: (currentPin: String, newPin: String, isAppOnly: Boolean) -> Unit,
) {
    // stateInput starts from empty text and gets IgnoreTitleInput, a callback that discards its
    // argument. The field below reads and writes the result through .value.
    val currentPin = stateInput("", IgnoreTitleInput)
    // Same setup for the new PIN, with IgnoreContentInput as the callback that does nothing.
    val newPin = stateInput("", IgnoreContentInput)
    // This one flag serves both fields, so either eye button masks or unmasks both PINs together.
    // remember keeps it across recompositions only while the dialog stays in composition.
    val showPin = remember { mutableStateOf(false) }
    // Starts unchecked each time the dialog enters composition, and reaches the caller only as the
    // isAppOnly argument of onConfirmed.
    val isAppOnly = remember { mutableStateOf(false) }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(MaterialTheme.colors.background)
            .padding(horizontal = 4.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(4.dp))
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.CenterEnd
        ) {
            // The close icon calls onCancelled directly. The dialog keeps no closed state of its
            // own, so removing it is left to the caller.
            IconButton(onClick = onCancelled) {
                Icon(imageVector = Icons.Default.Close, contentDescription = null)
            }
        }
        Text(text = title, fontSize = 21.sp, fontWeight = FontWeight.Medium)
        Spacer(modifier = Modifier.height(8.dp))
        // verticalScroll lets the description scroll when it is taller than the space it is given.
        Text(
            text = content, modifier = Modifier
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp),
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(24.dp))
        // isError marks this field only for CurrentPinIncorrect; a null error or any other
        // WalletError leaves it unmarked. NumberPassword only chooses the soft keyboard and does
        // not filter the text entered.
        OutlinedTextField(
            value = currentPin.value,
            onValueChange = { currentPin.value = it },
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp),
            label = { Text(text = stringLocalize("app.wallet.change_pin.current_pin")) },
            visualTransformation = if (showPin.value) VisualTransformation.None else PasswordVisualTransformation(),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword, imeAction = ImeAction.Done),
            isError = error is CurrentPinIncorrect,
            trailingIcon = {
                IconButton(onClick = ToggleStateAction(showPin)) {
                    // A new VisibilityIconContent is built on each recomposition and invoked at
                    // once. Because it reads showPin, the icon follows the shared flag.
                    VisibilityIconContent(visible = showPin)()
                }
            },
        )
        // Matches the current-PIN field, except that it is marked only for NewPinInvalid and its
        // icon button flips showPin inline rather than through ToggleStateAction. Both routes
        // invert the same flag.
        OutlinedTextField(
            value = newPin.value,
            onValueChange = { newPin.value = it },
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp),
            label = { Text(text = stringLocalize("app.wallet.change_pin.new_pin")) },
            visualTransformation = if (showPin.value) VisualTransformation.None else PasswordVisualTransformation(),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword, imeAction = ImeAction.Done),
            isError = error is NewPinInvalid,
            trailingIcon = {
                IconButton(onClick = { showPin.value = !showPin.value }) {
                    ToggleIconContent(visibleState = showPin).Content()
                }
            },
        )
        Spacer(modifier = Modifier.height(8.dp))
        // The whole row is clickable, so tapping the label also flips isAppOnly. The checkbox's
        // own onCheckedChange writes the same state.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp)
                .clickable { isAppOnly.value = !isAppOnly.value },
            verticalAlignment = Alignment.CenterVertically
        ) {
            Checkbox(checked = isAppOnly.value, onCheckedChange = { isAppOnly.value = it })
            Spacer(modifier = Modifier.width(4.dp))
            Text(text = stringLocalize("app.wallet.change_pin.ephone_only"))
        }
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 16.dp)
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center
        ) {
            // onConfirmed receives the fields as typed, including empty strings, because no PIN
            // check happens here. Validation results can reach this dialog only through the error
            // parameter. RoundedCornerShape(50) means 50 percent corners, so at 48.dp height each
            // radius is 24.dp and the button is pill-shaped.
            Button(
                onClick = { onConfirmed(currentPin.value, newPin.value, isAppOnly.value) },
                modifier = Modifier
                    .height(48.dp),
                elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
                shape = RoundedCornerShape(50),
                colors = ButtonDefaults.buttonColors(backgroundColor = MaterialTheme.colors.primary),
                content = {
                    if (isLoading) {
                        // While isLoading is true, LoadingIndicator replaces the label and uses
                        // the same onPrimary color.
                        LoadingIndicator(color = MaterialTheme.colors.onPrimary)
                    } else {
                        Text(text = stringLocalize("app.wallet.change_pin"), color = MaterialTheme.colors.onPrimary)
                    }
                }
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
    }
}
