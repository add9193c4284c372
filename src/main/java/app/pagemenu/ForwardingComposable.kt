/*
 * Restart lambda that calls ShareDeleteButtons again with the flags, tint and callbacks it
 * captured at creation, using the composer it is handed.
 */
package app.pagemenu

import androidx.compose.runtime.Composer
import app.compose.ComposeUtils

// Re-invokes ShareDeleteButtons with the captured arguments when its scope restarts.
class ForwardingComposable(
    val changedFlags: Int,
    val defaultFlags: Int,
    val tint: Long,
    val onBack: () -> Unit,
    val onForward: () -> Unit,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Sets the lowest bit of the captured flags before passing them through
        // ComposeUtils.updateChangedFlags; the incoming changed argument is not read.
        val flags = ComposeUtils.updateChangedFlags(changedFlags or 1)
        ShareDeleteButtons(
            flags,
            defaultFlags,
            tint,
            composer,
            onBack,
            onForward
        )
    }
}
