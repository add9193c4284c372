/*
 * Adapts a no-argument callback to View.OnClickListener and ignores which view was clicked.
 */
package ussd.ui

import android.view.View

class ViewClickListener(
  private val callback: () -> Unit
) : View.OnClickListener {
  override fun onClick(view: View) {
    callback()
  }
}
