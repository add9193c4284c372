package app.lock.ui2

import composition.ComposableLambdas
import material.MaterialIcon
import o1.Composer
import vectoricons.ThreadFirstIcon
import vectoricons.ThreadSecondIcon

/**
 * Two thread icons with an empty content description and default size and tint.
 */
object ThreadIcons {
    val firstIconContent = ComposableLambdas.composableLambda(-1964949814, FirstIconLambda, false)
    val secondIconContent = ComposableLambdas.composableLambda(-380946975, SecondIconLambda, false)

    object FirstIconLambda : (Composer, Int) -> Unit {
        override fun invoke(composer: Composer, changed: Int) {
            // Skips when nothing changed and the composer allows skipping.
            if ((changed and 0xb) == 2 && composer.s()) {
                composer.v()
            } else {
                MaterialIcon.icon(ThreadFirstIcon.vector(), "", null, 0L, composer, 48, 12)
            }
        }
    }

    object SecondIconLambda : (Composer, Int) -> Unit {
        override fun invoke(composer: Composer, changed: Int) {
            if ((changed and 0xb) == 2 && composer.s()) {
                composer.v()
            } else {
                MaterialIcon.icon(ThreadSecondIcon.vector(), "", null, 0L, composer, 48, 12)
            }
        }
    }
}
