/*
 * Holds two composable lambda singletons that draw nothing. Each is registered through
 * composableLambdaInstance with its own fixed key and with tracked set to false. When invoked,
 * each one only decides whether to skip its group.
 */
package app.contacts.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

object FavoritesComposables {
    @JvmField
    val emptyComposable: ComposableLambda = composableLambdaInstance(
        -749249600,
        false,
        EmptyComposableLambda
    )

    @JvmField
    val secondEmptyComposable: ComposableLambda = composableLambdaInstance(
        1421200976,
        false,
        PlaceholderComposableLambda
    )

    object EmptyComposableLambda :
        (Composer, Int) -> Unit {

        override fun invoke(composer: Composer, i: Int) {
            // The group is skipped only when the flags masked with 0xb equal 2 and the composer
            // allows skipping. For example, i = 2 skips, but i = 3 gives 3 and 0xb = 3, so it
            // runs, emitting nothing.
            if ((i and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            }
        }
    }

    object PlaceholderComposableLambda :
        (Composer, Int) -> Unit {

        override fun invoke(composer: Composer, i: Int) {
            // This uses the same skip test as EmptyComposableLambda: 6 and 0xb = 2, so i = 6 also
            // skips when the composer is skipping.
            if ((i and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            }
        }
    }
}
