/*
 * Bridges a plain callback to DialogInterface.OnCancelListener and ignores which dialog was
 * cancelled.
 */
package ussd.ui

import android.content.DialogInterface

class DialogCancelListener(
  private val callback: () -> Unit
) : DialogInterface.OnCancelListener {
  override fun onCancel(dialog: DialogInterface) {
    callback()
  }
}
