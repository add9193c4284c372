/*
 * Wraps a handler as a no-argument function that hides its unlink-account dialog.
 */
package app.banking.home

import lanmetec.BankHomeHandler

class ResetAction(val target: BankHomeHandler) : () -> Unit {
  override fun invoke() {
    target.hideUnlinkAccountDialog()
  }
}
