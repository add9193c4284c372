/*
 * Wraps an Android SelectionEditText in Compose as a phone keypad field whose text and selection
 * are driven from a KeyPadState. KeyPadField maps the state onto BaseKeyPadTextField and turns the
 * view's edits back into new states. The base function builds the view once in the factory. On
 * each update it detaches the text and selection listeners, pushes the new text and selection into
 * the view, then reattaches them, so that these programmatic changes are not reported back as
 * edits.
 */
package app.ephone.keypad

import androidx.compose.material.MaterialTheme
import android.annotation.SuppressLint
import android.content.Context
import android.text.InputType
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView


@Composable
fun KeyPadField(
    modifier: Modifier = Modifier,
    keyPadState: KeyPadState,
    textSize: TextUnit = 16.sp,
    onKeyPadStateChanged: (KeyPadState) -> Unit
) {
    // A text edit produces a state whose cursor sits at the end of the new text, by the
    // KeyPadState defaults. Both callbacks fire only when the new state differs from the current
    // one.
    BaseKeyPadTextField(
        modifier = modifier,
        text = keyPadState.input,
        textColor = MaterialTheme.colors.onBackground.toArgb(),
        cursorStart = keyPadState.cursorStart,
        cursorEnd = keyPadState.cursorEnd,
        inputType = InputType.TYPE_CLASS_PHONE,
        textSize = textSize,
        onTextChanged = { text ->
            val newState = KeyPadState(input = text)
            if (keyPadState != newState) onKeyPadStateChanged(newState)
        },
        onSelectionChanged = { text, start, end ->
            val newState = KeyPadState(
                input = text,
                cursorStart = start,
                cursorEnd = end
            )
            if (keyPadState != newState) onKeyPadStateChanged(newState)
        }
    )
}

@SuppressLint("UseKtx")
@Composable
fun BaseKeyPadTextField(
    modifier: Modifier = Modifier,
    text: String,
    textColor: Int,
    hint: String? = "",
    focused: Boolean = false,
    transparentBackground: Boolean = true,
    showSoftInput: Boolean = false,
    cursorStart: Int = 0,
    cursorEnd: Int = 0,
    inputType: Int = InputType.TYPE_CLASS_TEXT,
    textSize: TextUnit = 16.sp,
    textAlignment: Int = View.TEXT_ALIGNMENT_CENTER,
    onTextChanged: (String) -> Unit = {},
    onSelectionChanged: (String, Int, Int) -> Unit = { _, _, _ -> },
) {
    // This is remembered so the same instance can be removed and re-added on every update. It
    // always calls the latest onTextChanged.
    val currentOnTextChanged = rememberUpdatedState(onTextChanged)
    val textChangeWatcher = remember { TextChangeWatcher({ text: String -> currentOnTextChanged.value(text) }) }
    val selectionChangedRunnable = { view: SelectionEditText ->
        try {
            // This runs on every update, not only at creation, so the soft keyboard is dismissed
            // again after each recomposition.
            if (!showSoftInput) {
                val imm = view.context
                    .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(view.windowToken, 0) // To hide the soft keyboard
            }
            // The single-argument TextView text size setter reads the number as sp, which matches
            // the sp default.
            view.textSize = textSize.value

            // Remove callback listeners while setting the text and cursor
            view.onSelectionChangedListener = null
            view.removeTextChangedListener(textChangeWatcher)
            // Set text and selection (cursor position)
            if (view.text.toString() != text) view.setText(text)
            // If an index lies past the view's text length, setSelection throws. That exception is
            // swallowed, and the view keeps its previous selection.
            if (view.selectionStart != cursorStart || view.selectionEnd != cursorEnd) {
                try {
                    view.setSelection(cursorStart, cursorEnd)
                } catch (_: Exception) {
                }
            }

            // Register the callbacks back
            view.addTextChangedListener(textChangeWatcher)
            // The report is posted to the view's message queue instead of running inside this
            // update pass. It carries this composition's cursorStart and cursorEnd for comparison.
            view.onSelectionChangedListener = { selStart, selEnd ->
                view.post(
                    DeferredSelectionRunnable(
                        selStart = selStart,
                        cursorStart = cursorStart,
                        selEnd = selEnd,
                        cursorEnd = cursorEnd,
                        onSelectionChanged = onSelectionChanged,
                        editText = view,
                    )
                )
            }

            if (transparentBackground) view.background = null
        } catch (_: Exception) {
        }
    }
    // The factory alone sets the input type, soft-input-on-focus, focus, hint, color and
    // alignment. Later changes to those parameters do not reach an existing view.
    AndroidView(
        factory = {
            SelectionEditText(it).apply {
                setText(text)
                setShowSoftInputOnFocus(showSoftInput)
                setInputType(inputType)
                if (!focused) clearFocus() else requestFocus()
                addTextChangedListener(textChangeWatcher)
                // Unlike the update block's listener, this first listener reports synchronously.
                // It fires only when the selection differs from the initial cursor values.
                onSelectionChangedListener = { selStart, selEnd ->
                    if (selStart != cursorStart || selEnd != cursorEnd)
                        onSelectionChanged(this.text.toString(), selStart, selEnd)
                }
                if (transparentBackground) background = null
                this.hint = hint
                this.textSize = textSize.value
                setTextColor(textColor)
                this.textAlignment = textAlignment
            }
        },
        modifier = modifier,
        update = selectionChangedRunnable,
    )
}
