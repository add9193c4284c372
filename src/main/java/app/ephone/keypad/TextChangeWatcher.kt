/*
 * Forwards each edit to a handler as a String. `onTextChanged` receives the whole current text,
 * not just the changed part, and the other two callbacks do nothing.
 */
package app.ephone.keypad

import android.text.Editable
import android.text.TextWatcher

class TextChangeWatcher(private val textChangedHandler: (text: String) -> Unit) :
    TextWatcher {
    override fun beforeTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {


    }

    override fun onTextChanged(change: CharSequence, start: Int, before: Int, count: Int) {
        textChangedHandler(change.toString())
    }

    override fun afterTextChanged(p0: Editable) {
    }

}
