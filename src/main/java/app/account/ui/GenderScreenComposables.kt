package app.account.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Person
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.localizeComposable
import app.state.a0_2
import text.font.typeface.z_2
import app.ui.compose.j3_2
import app.ui.compose.l0_2
import app.ui.compose.u9_2
import o1.Composer
import v1.a_2
import v1.b_2

/**
 * Content lambdas for the gender screen, created once when the object initializes and reused on
 * every call.
 */
object GenderScreenComposables {
    val backIcon: a_2 = b_2.c(1027306982, { composer: Composer, changed: Int ->
        // Nothing changed and the composer may skip: keep the previous content
        if ((changed and 0xb) == 2 && composer.s()) {
            composer.v()
        } else {
            j3_2.b(Icons.AutoMirrored.Filled.ArrowBack, localizeComposable("app.back", null, composer, 1), null, 0L, composer, 0, 12)
        }
    }, false)

    val genderIcon: a_2 = b_2.c(468977169, { composer: Composer, changed: Int ->
        if ((changed and 0xb) == 2 && composer.s()) {
            composer.v()
        } else {
            // The content description is a fixed literal, not a localized key, so it does not
            // follow the app language.
            j3_2.b(Icons.Filled.Person, "Gender", null, 0L, composer, 48, 12)
        }
    }, false)

    val genderText: a_2 = b_2.c(1266297586, { composer: Composer, changed: Int ->
        if ((changed and 0xb) == 2 && composer.s()) {
            composer.v()
        } else {
            u9_2.b(localizeComposable("app.account.gender", null, composer, 1), Modifier.padding(vertical = 8.dp), composer.J(l0_2.a_5).d(), a0_2.E(16), null, z_2.q, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199728, 0, 131024)
        }
    }, false)

    /**
     * Uses the same "app.account.gender" key as genderText, but without its padding or extra
     * arguments.
     */
    val genderPlainText: a_2 = b_2.c(962440051, { composer: Composer, changed: Int ->
        if ((changed and 0xb) == 2 && composer.s()) {
            composer.v()
        } else {
            u9_2.b(localizeComposable("app.account.gender", null, composer, 1), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
        }
    }, false)
}
