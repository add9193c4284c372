package app.ephone.keypad

/**
 * Posted by BaseKeyPadTextField on each selection change: reports the new selection once the view
 * has settled, unless it is the cursor the update just pushed into the view.
 */
class DeferredSelectionRunnable(
    private val selStart: Int,
    private val cursorStart: Int,
    private val selEnd: Int,
    private val cursorEnd: Int,
    private val onSelectionChanged: (String, Int, Int) -> Unit,
    private val editText: SelectionEditText,
) : Runnable {
    override fun run() {
        if (selStart != cursorStart || selEnd != cursorEnd)
            onSelectionChanged(editText.text.toString(), selStart, selEnd)
    }
}
