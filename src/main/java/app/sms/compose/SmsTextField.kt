/*
 * Draws the message composer as a Material text field with a transparent background and
 * transparent indicator lines. It shows a localized placeholder while empty and an empty trailing
 * slot.
 */
package app.sms.compose

import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.ui.common.stateInput
import androidx.compose.material.Text
import localization.localizeComposable

@Composable
fun SmsTextField(text: String, onTextChanged: (String) -> Unit, modifier: Modifier) {
    // The field never calls onTextChanged directly; changes reach it only through the state that
    // stateInput builds from text and that callback.
    val textState = stateInput(text, onTextChanged)
    val text1 = textState.value

    TextField(
        value = text1,
        onValueChange = { textState.value = it },
        modifier = modifier,
        placeholder = { SmsTextFieldPlaceholder() },
        trailingIcon = { SmsTextFieldTrailingIcon() },
        colors = TextFieldDefaults.textFieldColors(
            backgroundColor = Color.Transparent,
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent,
        ),
    )
}

// The composer's hint while it is empty.
@Composable
fun SmsTextFieldPlaceholder() {
    Text(localizeComposable("app.sms.enter.message"))
}

// The composer keeps no trailing action: the send button sits beside it.
@Composable
fun SmsTextFieldTrailingIcon() {
}
