/*
 * Draws a chip-style input row: an optional bold label, a flow of caller-drawn chips followed by a
 * free-text field, an animated error line underneath and a trailing icon at the end.
 * chipInputField builds the outer layout and click handling, then hands text, focus and chip data
 * down to TextFieldBody. Typed text goes through ValueChangeHandler into the state returned by
 * rememberInputState, which is built from the caller's value and onValueChanged. One
 * FocusRequester, attached to the text field, lets a click anywhere on the row move focus there.
 */
package app.dialer

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.google.accompanist.flowlayout.FlowCrossAxisAlignment
import com.google.accompanist.flowlayout.FlowRow

import androidx.compose.foundation.interaction.collectIsFocusedAsState
import state.rememberInputState

/**
 * The caller owns the text and the chips: value and chipCount come in as parameters,
 * onValueChanged is handed on to rememberInputState, and chips(index) is called once per index to
 * draw each chip. The modifier parameter is applied to the inner text field, not to the outer row.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun chipInputField(
    modifier: Modifier = Modifier,
    value: String,
    onValueChanged: (String) -> Unit,
    focusRequester: FocusRequester,
    enabled: Boolean,
    textFieldInteraction: MutableInteractionSource,
    label: String? = null,
    placeholder: String,
    readOnly: Boolean = false,
    supportingText: String? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    rowInteraction: MutableInteractionSource,
    trailingIcon: @Composable () -> Unit,
    chipCount: Int = 0,
    chips: @Composable (Int) -> Unit,
) {
    val focusManager = LocalFocusManager.current
    // May be null when no software keyboard controller is available, which is why the click
    // handler calls show() with a safe call.
    val keyboardController = LocalSoftwareKeyboardController.current

    // Clicking anywhere on the row focuses the text field and brings up the keyboard
    val onRowClick: () -> Unit = remember(focusRequester, keyboardController) {
        {
            // The requester must already be attached to a field in the composition, which
            // TextFieldBody does through the text field's modifier.
            focusRequester.requestFocus()
            keyboardController?.show()
        }
    }

    // The row spans the full width with 16 dp side padding; indication = null makes the whole area
    // clickable without a ripple, and the click is reported through rowInteraction rather than the
    // text field's interaction source.
    Row(
        modifier = Modifier
            .fillMaxWidth(1f)
            .wrapContentHeight()
            .padding(horizontal = 16.dp, vertical = 0.dp)
            .clickable(interactionSource = rowInteraction, indication = null, onClick = onRowClick),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Takes 90% of the padded row width, leaving the remainder for trailingIcon at the end.
        Column(
            modifier = Modifier
                .fillMaxWidth(0.9f)
                .wrapContentHeight()
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .wrapContentHeight(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                if (label != null) {
                    // The label uses the primary colour only while enabled; when disabled it falls
                    // back to onSurface.
                    Text(
                        text = label + ":",
                        style = MaterialTheme.typography.body1.copy(
                            color = if (enabled) MaterialTheme.colors.primary else MaterialTheme.colors.onSurface,
                            fontWeight = FontWeight.Bold,
                        ),
                    )
                }
                // The 8 dp gap is added whether or not a label is shown.
                Spacer(modifier = Modifier.width(8.dp))
                TextFieldBody(
                    modifier = modifier,
                    textFieldValue = value,
                    placeholder = placeholder,
                    onValueChanged = onValueChanged,
                    focusRequester = focusRequester,
                    textFieldInteraction = textFieldInteraction,
                    readOnly = readOnly,
                    keyboardOptions = keyboardOptions,
                    keyboardActions = keyboardActions,
                    focusManager = focusManager,
                    enabled = enabled,
                    chipCount = chipCount,
                    chips = chips,
                )
            }
            // Shows the error-coloured line only when supportingText has non-blank content; null,
            // empty or whitespace-only text hides it with an animation, and the ?: fallback only
            // satisfies Text's non-null parameter.
            AnimatedVisibility(visible = !supportingText.isNullOrBlank()) {
                Text(
                    text = supportingText ?: "",
                    fontStyle = FontStyle.Italic,
                    style = MaterialTheme.typography.body1.copy(color = MaterialTheme.colors.error),
                )
            }
        }
        trailingIcon()
    }
}


/**
 * Text field that lays out its chips in front of the input inside a flow row.
 * The placeholder is shown while there is neither text nor a chip.
 */
@Composable
fun TextFieldBody(
    modifier: Modifier,
    textFieldValue: String,
    placeholder: String,
    onValueChanged: (String) -> Unit,
    focusRequester: FocusRequester,
    textFieldInteraction: MutableInteractionSource,
    readOnly: Boolean,
    keyboardOptions: KeyboardOptions,
    keyboardActions: KeyboardActions,
    focusManager: FocusManager,
    enabled: Boolean = false,
    chipCount: Int,
    chips: @Composable (Int) -> Unit,
) {
    Box {
        // Reads focus from the same interaction source the BasicTextField reports to, so the
        // placeholder colour follows the field's focus.
        val isFocused = textFieldInteraction.collectIsFocusedAsState()
        // The placeholder appears only with no text and no chips: value "" with chipCount 2 hides
        // it, as does "a" with chipCount 0.
        if (textFieldValue.isEmpty() && chipCount == 0) {
            // Gray while disabled or while the field has focus; onSurface only when enabled and
            // unfocused.
            Text(
                text = placeholder,
                modifier = Modifier.align(Alignment.CenterStart),
                color = if (enabled && !isFocused.value) MaterialTheme.colors.onSurface else Color.Gray,
            )
        }
        FlowRow(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth(),
            mainAxisSpacing = 2.dp,
            crossAxisAlignment = FlowCrossAxisAlignment.Center,
        ) {
            // Chips are drawn first, in index order 0 through chipCount - 1, so the text field
            // follows the last chip in the same flow; chipCount 0 draws none.
            for (index in 0 until chipCount) {
                chips(index)
            }

            // The text field reads from and writes to this state rather than to textFieldValue
            // directly.
            val textState = rememberInputState(textFieldValue, onValueChanged)

            // remember keyed on textState keeps one ValueChangeHandler per state object across
            // recompositions; singleLine = false lets the text wrap, and decorationBox adds
            // nothing around the inner field.
            BasicTextField(
                value = textState.value,
                onValueChange = remember(textState) { ValueChangeHandler(textState) },
                modifier = modifier.focusRequester(focusRequester),
                readOnly = readOnly,
                textStyle = MaterialTheme.typography.body1.copy(color = MaterialTheme.colors.onSurface),
                keyboardOptions = keyboardOptions,
                keyboardActions = keyboardActions,
                singleLine = false,
                interactionSource = textFieldInteraction,
                cursorBrush = SolidColor(MaterialTheme.colors.primary),
                decorationBox = { innerTextField -> innerTextField() },
            )
        }
    }
}
