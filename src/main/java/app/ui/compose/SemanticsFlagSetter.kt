package app.ui.compose

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import kotlin.jvm.internal.Lambda

/**
 * Singleton, so the same semantics block instance is reused across recompositions.
 */
internal object SemanticsFlagSetter : Lambda<Unit>(1), Function1<SemanticsPropertyReceiver, Unit> {
    // Sets a boolean semantics property to true.
    override fun invoke(p0: SemanticsPropertyReceiver) {
        y2.v_2.l.a(p0, y2.y_2.a[5], true)
    }
}
