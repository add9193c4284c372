/*
 * Forwards text edits from an Android TextWatcher to a callback, skipping any text equal to the
 * text it was created with; only onTextChanged acts.
 */
package app.ui.widgets

import android.text.Editable
import android.text.TextWatcher

class TextChangeWatcher(private val initialText: String, private val onValueChange: (String) -> Unit) :
    TextWatcher {
    override fun afterTextChanged(s: Editable?) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val newText = s.toString()
        // With a baseline of "ab", typing to "abc" calls back with "abc", and deleting back to
        // "ab" does not.
        if (newText != initialText) {
            onValueChange(newText)
        }
    }
}
