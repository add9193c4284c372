package app.ephone.ui

import o1.Composer

object EmptyComposableLambda : Function2<Composer, Int, Unit> {
    /**
     * Emits nothing and ignores both arguments, so it renders as empty content.
     */
    override fun invoke(composer: Composer, changed: Int) {
    }
}
