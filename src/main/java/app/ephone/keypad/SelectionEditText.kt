package app.ephone.keypad

import android.content.Context
import androidx.appcompat.widget.AppCompatEditText

/**
 * Edit text that reports every selection (cursor) change to a listener.
 */
class SelectionEditText(context: Context): AppCompatEditText(context, null) {

    var onSelectionChangedListener: ((newStart:Int, newEnd:Int) -> Unit)? = null

    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        super.onSelectionChanged(selStart, selEnd)
        // Base handling runs first; the listener, if set, then gets the new start and end.
        onSelectionChangedListener?.invoke(selStart, selEnd)
    }
}
