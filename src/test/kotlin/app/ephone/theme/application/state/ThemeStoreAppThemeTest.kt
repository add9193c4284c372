package app.ephone.theme.application.state

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import app.theme.AppTheme
import bl.themeModule
import el.ThemeMode
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration
import app.ephone.testing.SettledMainLooper
import org.junit.Rule

// A user's theme choice goes through the ThemeStore of the app's theme module, and AppTheme then draws in it.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ThemeStoreAppThemeTest {
    // Outermost: runs what Compose left on the main looper once the test is done (see SettledMainLooper).
    @get:Rule(order = -10)
    val settled = SettledMainLooper()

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

    @Test
    fun choosingDarkRedrawsTheAppInTheDarkColors() {
        val store = GlobalContext.get().get<ThemeStore>()
        var drawn: Colors? = null
        val page = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        page.get().setContent { KoinContext { AppTheme { drawn = MaterialTheme.colors } } }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        // The default follows the system, which is light here.
        assertTrue(drawn!!.isLight)

        store.dispatch(ThemeEvents.UserChangedThemePreference(ThemeMode.DARK))
        runBlocking { withTimeout(10_000) { store.getStateFlow().first { it.userThemePreference == ThemeMode.DARK } } }
        // Past the 300 ms cross-fade. The theme's collector gets the new state through a post to the main looper that
        // may come a moment after the wait above: the looper is stepped until the colours are in (or 10 s have passed).
        val until = System.currentTimeMillis() + 10_000
        do shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) while (drawn!!.background != app.theme.darkColors.background && System.currentTimeMillis() < until)

        assertFalse(drawn!!.isLight)
        assertEquals(app.theme.darkColors.background, drawn!!.background)
        // The page drawn on the window's own recomposer (no compose rule here) goes, and with it its collectors of the
        // theme store; its last dispatch runs here (see SettledMainLooper).
        page.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
