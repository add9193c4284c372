/*
 * Keeps the arguments of one DefaultSmsAppBanner call and, when invoked, calls the banner again
 * with them. It passes the Composer through, ignores the incoming int, and sets the lowest bit of
 * the stored flags before calling ComposeUtils.updateChangedFlags.
 */
package app.lock.ui2

import androidx.compose.runtime.Composer
import composeutils.ComposeUtils
import defaultsms.DefaultSmsAppBanner

// Recomposition entry that re-invokes the banner with the captured arguments.
internal class ThreadListContentLambda(
    private val count: Int,
    private val changedFlags: Int,
    private val makeDefault: () -> Unit,
    private val dismiss: () -> Unit,
    private val defaultSmsApp: Boolean,
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        DefaultSmsAppBanner(
            count,
            ComposeUtils.updateChangedFlags(changedFlags or 1),
            p1,
            makeDefault,
            dismiss,
            defaultSmsApp,
        )
    }
}
