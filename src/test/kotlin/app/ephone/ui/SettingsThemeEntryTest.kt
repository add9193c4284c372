package app.ephone.ui

import analytics2.TextResolver
import android.app.Application
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.room.Room
import app.ephone.theme.application.state.ThemeStore
import app.quickaction.notification.QuickActionsNotificationStore
import app.ephone.libs.localization.state.LocalizationStore
import app.ephone.libs.localization.state.awaitTranslationsSettled
import app.theme.AppTheme
import bl.themeModule
import com.jalvelio.ephone.external.database.EPhoneDatabase
import el.ThemeMode
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import app.ephone.testing.SettledMainLooper
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.compose.KoinContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.flow.first
import app.ephone.libs.localization.state.LocalizationEvents
import org.robolectric.Shadows.shadowOf
import app.ephone.libs.localization.infrastructure.models.dbModels.LanguageModel
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import sollaren.localizationModule

// The general settings block as the user sees it: the theme row's menu switches the app to the dark theme, and
// the app then draws in it; the language row's menu switches the app's language; the quick-actions row turns the
// quick-actions notification on (unnamed.quickActionsModule, as KoinConfigurer loads it).
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingsThemeEntryTest {
    // Outermost: runs what Compose left on the main looper once the test is done (see SettledMainLooper).
    @get:Rule(order = -10)
    val settled = SettledMainLooper()

    @get:Rule
    val compose = createEmptyComposeRule()

    /** No A/B preview text. */
    private object NoPreview : TextResolver {
        override fun translate(entityId: String, key: String): String = ""
    }

    @Before
    fun setUp() {
        val database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), EPhoneDatabase::class.java)
            .allowMainThreadQueries()
            .build()
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(
                themeModule,
                module {
                    single { database.languageDao() }
                    single { database.localizationDao() }
                    single { database.translationVariantDao() }
                    single { database.translationDao() }
                    single<Retrofit> { Retrofit.Builder().baseUrl("http://127.0.0.1:9/").build() }
                    single<TextResolver> { NoPreview }
                    single(named("mainActivityIntent")) { Intent(Intent.ACTION_MAIN) }
                },
                unnamed.quickActionsModule,
                localizationModule,
                app.di.modules.module,
            )
        }
        runBlocking {
            database.languageDao().insert(listOf(
                LanguageModel(id = "lang_en", name = "English", code = "en_US", order = 0, active = true),
                LanguageModel(id = "lang_am", name = "Amharic", code = "am_ET", order = 1, active = true),
            ))
        }
    }

    @After
    fun tearDown() {
        awaitTranslationsSettled()
        stopKoin()
    }

    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun choosingDarkInTheThemeMenuRedrawsTheAppDark() {
        var drawn: Colors? = null
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            KoinContext { AppTheme { drawn = MaterialTheme.colors; SettingsScreen() } }
        }
        // Without translations the rows show their keys: the theme row shows the mode in use, at first the system's
        // (light here).
        compose.waitUntil(5_000) { shown("app.theme.follow_system") }
        assertTrue(drawn!!.isLight)

        compose.onNodeWithText("app.theme.follow_system").performClick()
        compose.waitUntil(5_000) { shown("app.theme.dark") }
        compose.onNodeWithText("app.theme.dark").performClick()

        val store = GlobalContext.get().get<ThemeStore>()
        compose.waitUntil(5_000) { store.getCurrentState().userThemePreference == ThemeMode.DARK }
        // The store publishes from its own threads, so AppTheme may take the new state in a frame or more later. A plain
        // wait only steps the clock; looking at the screen first lets Compose settle: it takes in what the store sent
        // and plays the 300 ms cross-fade to its end. The row now names the chosen theme.
        compose.waitUntil(10_000) { shown("app.theme.dark") && drawn?.background == app.theme.darkColors.background }
        assertFalse(drawn!!.isLight)
        assertEquals(app.theme.darkColors.background, drawn!!.background)
    }

    @Test
    fun choosingALanguageInTheLanguageMenuSwitchesTheApp() {
        // The app asks the store to load the stored languages at its start (EPhoneApplication).
        val store = GlobalContext.get().get<LocalizationStore>()
        store.dispatch(LocalizationEvents.InitializeRequested)
        val initial = runBlocking { withTimeout(10_000) { store.getStateFlow().first { it.isInitialized } } }
        // The user's choice is kept in the settings, so an earlier test may have left Amharic chosen: pick the other.
        val (current, chosen) = if (initial.userSelectedLanguageId == "lang_am") "Amharic" to "English" else "English" to "Amharic"
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            KoinContext { AppTheme { SettingsScreen() } }
        }
        // The row names the language in use and its menu lists the stored languages.
        compose.waitUntil(10_000) { shown(current) }
        compose.onNodeWithText(current).performClick()
        compose.waitUntil(5_000) { shown(chosen) }
        compose.onNodeWithText(chosen).performClick()

        val chosenId = if (chosen == "Amharic") "lang_am" else "lang_en"
        compose.waitUntil(10_000) { store.getCurrentState().userSelectedLanguageId == chosenId }
        compose.waitUntil(10_000) { shown(chosen) && !shown(current) }
    }

    @Test
    fun tappingTheQuickActionsRowPostsTheNotification() {
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            KoinContext { AppTheme { SettingsScreen() } }
        }
        compose.waitUntil(5_000) { shown("app.notification.quick_setting_title") }
        compose.onNodeWithText("app.notification.quick_setting_title").performClick()

        // The service stores the flag, the store opens the notification (id 143) and reads opened.
        val store = GlobalContext.get().get<QuickActionsNotificationStore>()
        compose.waitUntil(10_000) { store.getCurrentState().isOpened }
        val notifications = shadowOf(
            RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        )
        compose.waitUntil(10_000) { notifications.getNotification(143) != null }

        // A second tap turns it off again: the notification goes (and the stored flag is off for the next test).
        compose.onNodeWithText("app.notification.quick_setting_title").performClick()
        compose.waitUntil(10_000) { !store.getCurrentState().isOpened && notifications.getNotification(143) == null }
    }
}
