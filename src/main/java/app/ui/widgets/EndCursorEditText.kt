/*
 * An AppCompatEditText that replaces any selection not collapsed at the end of its text. A
 * selection already at the end, or a null text, reaches the superclass unchanged.
 */
package app.ui.widgets

import android.content.Context
import androidx.appcompat.widget.AppCompatEditText

class EndCursorEditText : AppCompatEditText
{
  constructor(context: Context) : super(context, null)
  
  // Keeps the cursor pinned to the end of the text
  override fun onSelectionChanged(
    selStart: Int,
    selEnd: Int
  )
  {
    val text = this.text
    if(
      text != null &&
      (selStart != text.length ||
      selEnd != text.length)
    )
    {
      // This call re-enters the method with both ends at the text length, so the second pass takes
      // the else branch.
      setSelection(text.length, text.length)
    }
    
    else
    {
      super.onSelectionChanged(selStart, selEnd)
    }
  }
}
