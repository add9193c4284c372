/*
 * Full-screen address editing form with a top bar holding the back action, a title, a single-line
 * outlined text field, an animated error hint and a save button. The typed text and the error
 * message live in local remembered state seeded from currentAddress. AddressChangeHandler updates
 * both on each keystroke. The button hands the text state and onAddressSubmitted to
 * NameSubmitAction. The caller controls isSaving and uses it to block repeat submits while a save
 * is in flight.
 */
package app.account.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.localizeComposable

/**
 * currentAddress seeds and later resyncs the field, isSaving gates the save button,
 * onAddressSubmitted receives the submitted value through NameSubmitAction, and onBackPressed
 * drives the top bar.
 */
@Composable
fun EditAddress(
    currentAddress: String,
    isSaving: Boolean,
    onAddressSubmitted: (String?) -> Unit,
    onBackPressed: () -> Unit
) {
    // Remembered across recompositions so typing survives. Its initializer only runs on first
    // composition, which is why the LaunchedEffect below resyncs it when currentAddress changes.
    val addressState = remember { mutableStateOf(currentAddress) }
    // Null means no error. Any non-null string marks the field as an error and is rendered by
    // HintTextContent under it.
    val addressErrorState = remember { mutableStateOf<String?>(null) }
    // Attached to the text field's modifier; nothing in this function requests focus through it.
    val focusRequester = remember { FocusRequester() }
    // Passed to FocusRequestAction so the keyboard's Next action moves focus away from the field.
    val focusManager = LocalFocusManager.current

    // Update address when currentAddress changes
    LaunchedEffect(currentAddress) {
        // Runs on first composition and whenever currentAddress changes, overwriting local edits.
        // For example, if the user typed "Ax" and the caller then changes currentAddress from "A"
        // to "B", the field shows "B".
        addressState.value = currentAddress
    }

    // The body is padded by innerPadding so the column starts below the flat white top bar instead
    // of under it.
    Scaffold(
        topBar = {
            TopAppBar(
                backgroundColor = Color.White,
                contentColor = MaterialTheme.colors.onSurface,
                elevation = 0.dp
            ) {
                // All back navigation comes from onBackPressed; this screen keeps no navigation
                // state of its own.
                EditAccountTopAppBarContent(onBackPressed)
            }
        }
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .padding(innerPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // Section title
            Text(
                text = localizeComposable("app.account.enter_your_address"),
                fontSize = 32.sp,
                fontWeight = FontWeight.Medium,
                modifier = Modifier.padding(16.dp)
            )


            // Address input field
            OutlinedTextField(
                value = addressState.value,
                onValueChange = AddressChangeHandler(addressState, addressErrorState),
                label = AccountScreenComposables.addressText,
                isError = addressErrorState.value != null,
                placeholder = AccountScreenComposables.addressPlainText,
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                keyboardActions = KeyboardActions(onNext = FocusRequestAction(focusManager)),
                singleLine = true,
                colors = TextFieldDefaults.outlinedTextFieldColors(
                    backgroundColor = Color.White,
                    unfocusedBorderColor = MaterialTheme.colors.onSurface.copy(alpha = 0.1f)
                ),

                modifier = Modifier
                    .focusRequester(focusRequester)
                    .padding(16.dp)
                    .fillMaxWidth(),
            )

            // Validation error
            AnimatedVisibility(visible = addressErrorState.value != null) {
                // Composed only while the error is non-null, with AnimatedVisibility animating it
                // in and out.
                HintTextContent(addressErrorState)
            }

            // Submit button
            Button(
                onClick = NameSubmitAction(addressState, onAddressSubmitted),
                enabled = !isSaving,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp)
                    .height(52.dp)
            ) {
                // isSaving affects the button's content and disables the button, so taps while
                // saving do not reach NameSubmitAction.
                EditAddressSaveButtonContent(isSaving)
            }
        }
    }
}
