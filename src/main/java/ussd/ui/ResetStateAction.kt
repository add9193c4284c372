/*
 * No-argument action that sets a Boolean MutableState to false, whatever it held before.
 */
package ussd.ui

import androidx.compose.runtime.MutableState

class ResetStateAction(
  private val flag: MutableState<Boolean>
) : () -> Unit {
  override fun invoke() {
    flag.value = false
  }
}
