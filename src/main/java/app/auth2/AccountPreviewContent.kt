/*
 * Calls AccountPreview with the captured flags, bit 0 set and passed through updateChangedFlags,
 * ignoring the invoked Int.
 */
package app.auth2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

internal class AccountPreviewContent(private val changed: Int) : Function2<Composer, Int, Unit> {
  override fun invoke(composer: Composer, unused: Int) {
    val changed = updateChangedFlags(this.changed or 0b1)
    AccountPreview(composer, changed)
  }
}
