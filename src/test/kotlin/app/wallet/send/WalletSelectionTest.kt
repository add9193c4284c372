package app.wallet.send

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import app.ephone.testing.SettledMainLooper
import app.localization.flow.LocalizationState
import app.localization.translation.Translation
import app.localization.translation.TranslationBundle
import app.localization.translation.TranslationKey
import app.ui.LocalLocalizer
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// The send-money page's wallet step (SendMoneyWalletGrid): its heading is the translation of its key, like the page's
// other labels.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WalletSelectionTest {
    @get:Rule(order = -10)
    val settled = SettledMainLooper()

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun theHeadingShowsItsTranslation() {
        val key = TranslationKey(TranslationKey.join("en_US", LocalizationState.DEFAULT_VARIANT, "app.wallet.send_money.select_wallet.body"))
        val localizer = LocalizationState(translations = TranslationBundle(data = mapOf(key to Translation("Choose a wallet"))))
        val page = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        page.get().setContent {
            CompositionLocalProvider(LocalLocalizer provides localizer) { SendMoneyWalletGrid(emptyList()) {} }
        }

        compose.onNodeWithText("Choose a wallet").assertExists()
        page.pause().stop().destroy()
    }
}
