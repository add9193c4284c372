/*
 * Hosts a CustomEditText inside Compose through AndroidView: the factory builds and configures the
 * view, and the update block pushes later Compose state into it. Both lambdas share the watcher
 * state, which holds the TextChangeWatcher the factory attached, so update can detach it before
 * writing text and reattach it afterwards. This keeps text set from outside from being reported
 * back through onValueChange.
 */
package app.ui.widgets

import android.content.Context
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.view.inputmethod.InputMethodManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView

@Composable()
fun AndroidTextField(
    modifier: Modifier = Modifier,
    text: String,
    textColor: Color,
    hint: String = "",
    focused: Boolean = false,
    transparent: Boolean = false,
    showKeyboard: Boolean = true,
    inputType: Int = 1,
    keepState: Boolean = true,
    textSize: TextUnit = 16.sp,
    alignment: Int = 2,
    onValueChange: ((String) -> Unit) = {},
) {
    // Holds the watcher attached by the factory so updates can detach and reattach it
    val watcher = remember { mutableStateOf<TextWatcher?>(null) }
    AndroidView(modifier = modifier,
        factory = remember(text, showKeyboard, inputType, focused, watcher, onValueChange, transparent, textColor, hint, textSize, alignment) {
            { context: Context ->
                val editText = CustomEditText(context)
                editText.setText(text)
                editText.setShowSoftInputOnFocus(showKeyboard)
                editText.setInputType(inputType)
                if (!focused) {
                    editText.clearFocus()
                } else {
                    editText.requestFocus()
                }
                // The watcher takes the current text as its baseline, so only edits that differ
                // from that text reach onValueChange.
                val textWatcher = TextChangeWatcher(text, onValueChange)
                editText.addTextChangedListener(textWatcher)
                watcher.value = textWatcher
                if (transparent) {
                    editText.setBackground(null)
                }
                editText.setTextColor(textColor.toArgb())
                editText.setHint(hint)
                editText.setTextSize(textSize.value)
                editText.setTextAlignment(alignment)
                // Password masking is set on every view the factory builds, whatever inputType is
                // passed.
                editText.setTransformationMethod(PasswordTransformationMethod.getInstance())
                editText
            }
        },
        update = remember(showKeyboard, watcher, textSize, text, keepState, transparent) {
            { view: CustomEditText ->
                try {
                    // With the keyboard disabled, each update also hides any soft keyboard open
                    // for this view's window.
                    if (!showKeyboard) {
                        val inputMethodManager = view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0)
                    }
                    // Detach the watcher while the text is set from outside
                    view.removeTextChangedListener(watcher.value)
                    view.setTextSize(textSize.value)
                    // Text is written only when it differs: a view showing "ab" with text "ab" is
                    // left untouched, while text "abc" replaces it, keeping the selection when
                    // keepState is true.
                    if (view.getText().toString() != text) {
                        if (keepState) {
                            view.setTextKeepState(text)
                        } else {
                            view.setText(text)
                        }
                    }
                    // The same watcher is reattached so that later user edits are reported again.
                    view.addTextChangedListener(watcher.value)
                    if (transparent) {
                        view.setBackground(null)
                    }
                } catch (e: Exception) {
                    // Update failures are ignored
                }
            }
        })
}
