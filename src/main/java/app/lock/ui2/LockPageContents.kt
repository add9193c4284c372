/*
 * Holds composable content for the lock page. Each object emits one localized MaterialText. The
 * skip test in each invoke masks the changed bits and also requires composer.s(); when the test
 * passes, composer.v() is called and no text is emitted. The objects are wrapped by
 * ComposableLambdas.composableLambda with fixed integer keys.
 */
package app.lock.ui2

import composition.ComposableLambdas
import app.ui.Localization
import localizer.Localizer
import app.ui.compose.MaterialText
import o1.Composer
import rowlayout.ButtonScope
import textalign.TextAlignment

object LockPageContents {
    object LockButtonContent : (ButtonScope, Composer, Int) -> Unit {
        override fun invoke(scope: ButtonScope, composer: Composer, changed: Int) {
            // Skips when nothing changed and the composer allows skipping.
            if ((changed and 0x51) == 16 && composer.s()) {
                composer.v()
            } else {
                // Reads the Localizer from the composer through Localization.localLocalizer and
                // looks up "app.lock.text" with no arguments. Only this object passes an explicit
                // TextAlignment(3); the other two pass null.
                val localizer = composer.J(Localization.localLocalizer) as Localizer
                MaterialText.text(
                    localizer.localize("app.lock.text", emptyMap()), null, 0L, 0L, null, null, null, 0L, null,
                    TextAlignment(3), 0L, 0, false, 0, 0, null, null, composer, 0, 0, 130558
                )
            }
        }
    }

    object UnlockTextButtonContent : (ButtonScope, Composer, Int) -> Unit {
        override fun invoke(scope: ButtonScope, composer: Composer, changed: Int) {
            if ((changed and 0x51) == 16 && composer.s()) {
                composer.v()
            } else {
                // Unlike LockButtonContent, this text goes through the Localization.localize
                // helper with the composer.
                MaterialText.text(
                    Localization.localize("app.lock.unlock", null, composer, 1), null, 0L, 0L, null, null, null, 0L,
                    null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070
                )
            }
        }
    }

    object DeleteFromDeviceText : (Composer, Int) -> Unit {
        override fun invoke(composer: Composer, changed: Int) {
            // There is no scope parameter here, so the skip test uses mask 0xb and value 2 instead
            // of 0x51 and 16.
            if ((changed and 0xb) == 2 && composer.s()) {
                composer.v()
            } else {
                MaterialText.text(
                    Localization.localize("app.sms.lock.delete_from_device", null, composer, 1), null, 0L, 0L, null,
                    null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070
                )
            }
        }
    }

    val lockButtonContent = ComposableLambdas.composableLambda(553731752, LockButtonContent, false)

    val deleteFromDeviceContent = ComposableLambdas.composableLambda(-433864652, DeleteFromDeviceText, false)

    init {
        ComposableLambdas.composableLambda(274169301, UnlockTextButtonContent, false)
    }
}
