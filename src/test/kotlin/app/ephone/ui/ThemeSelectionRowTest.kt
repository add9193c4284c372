package app.ephone.ui

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.ephone.theme.application.state.ThemeStore
import app.theme.AppTheme
import bl.themeModule
import el.ThemeMode
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.compose.KoinContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import redux.observeState
import app.ephone.testing.SettledMainLooper

// The settings page's theme row: the user opens its menu and picks "dark"; the ThemeStore of the app's theme module
// takes the choice and AppTheme redraws the app in the dark colours.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ThemeSelectionRowTest {
    // Outermost: runs what Compose left on the main looper once the test is done (see SettledMainLooper).
    @get:Rule(order = -10)
    val settled = SettledMainLooper()

    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun setUp() {
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(themeModule)
        }
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun pickingDarkInTheThemeMenuDrawsTheAppDark() {
        val store = GlobalContext.get().get<ThemeStore>()
        var drawn: Colors? = null
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            KoinContext {
                AppTheme {
                    drawn = MaterialTheme.colors
                    ThemeSelectionRow(Modifier, remember { mutableStateOf(false) }, store.observeState(), store)
                }
            }
        }
        // Without a localization provider the row shows the keys themselves; the default follows the system (light).
        compose.waitUntil(5_000) { shown("app.theme.follow_system") }
        assertTrue(drawn!!.isLight)

        compose.onNodeWithText("app.theme.follow_system").performClick()
        compose.waitUntil(5_000) { shown("app.theme.dark") }
        compose.onNodeWithText("app.theme.dark").performClick()

        compose.waitUntil(5_000) { store.getStateFlow().value.userThemePreference == ThemeMode.DARK }
        compose.waitUntil(5_000) { drawn?.isLight == false }
        compose.waitForIdle()
        assertFalse(drawn!!.isLight)
        assertEquals(app.theme.darkColors.background, drawn!!.background)
        compose.onNodeWithText("app.theme.dark").assertExists()
        assertFalse(shown("app.theme.light"))
    }
}
