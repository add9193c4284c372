/*
 * Composable body that draws nothing and ignores the composer and change flags.
 */
package app.ephone.ui

import androidx.compose.runtime.Composer

object EmptyComposableLambda : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
    }
}
