package app.account.ui

import app.prinevik.LoadingIndicator
import app.ui.localizeComposable
import app.ui.compose.l0_2
import app.ui.compose.u9_2
import o1.Composer
import y0.p1_2

/**
 * Shows a loading indicator while isLoading is true, otherwise the localized save label.
 */
class SaveButtonContent(val isLoading: Boolean) : (p1_2, Composer, Int) -> Unit {
    override fun invoke(scope: p1_2, composer: Composer, changed: Int) {
        // Nothing changed and the composer may skip: keep the previous content
        if ((changed and 0x51) == 16 && composer.s()) {
            composer.v()
        } else if (this.isLoading) {
            // Each branch is wrapped in its own e/D pair with a different key; keep the calls
            // paired and the keys distinct.
            composer.e(-945460940)
            LoadingIndicator(null, composer.J(l0_2.a_5).f(), null, 0.0f, composer, 0, 13)
            composer.D()
        } else {
            composer.e(-945460867)
            u9_2.b(localizeComposable("app.save", null, composer, 1), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
            composer.D()
        }
    }
}
