package activity.backhandler

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import app.ephone.testing.SettledMainLooper
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// The package page's back handler (BackHandlerEffect): a back press runs the onBackPressed of the last composition, so
// it acts on the state the page shows now and not on the state of its first drawing.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BackHandlerEffectTest {
    @get:Rule(order = -10)
    val settled = SettledMainLooper()

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun backRunsTheLastCompositionsLambda() {
        val page = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val recipient = mutableStateOf("0911223344")
        val pressedFor = mutableListOf<String>()
        page.get().setContent {
            val shown = recipient.value
            BackHandlerEffect(true) { pressedFor += shown }
        }
        compose.waitForIdle()

        recipient.value = "0922334455"
        compose.waitForIdle()
        page.get().onBackPressedDispatcher.onBackPressed()

        assertEquals(listOf("0922334455"), pressedFor)
        page.pause().stop().destroy()
    }
}
