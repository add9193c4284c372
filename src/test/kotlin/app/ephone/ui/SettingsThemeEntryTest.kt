package app.ephone.ui

import analytics2.TextResolver
import app.ephone.testing.NoPreview
import android.app.Application
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.room.Room
import app.ephone.features.quick_action.core.state.QuickActionsEffectHandler
import app.ephone.theme.application.state.ThemeStore
import app.quickaction.notification.NotificationService
import app.quickaction.notification.QuickActionsNotificationStore
import app.quickactions.notification.EnabledStateFlow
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
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import sollaren.localizationModule
import app.ephone.libs.localization.state.LocalizationEvents
import app.ephone.libs.localization.state.LocalizationStore
import app.ephone.libs.localization.state.awaitTranslationsSettled
import app.ephone.libs.localization.state.restoreUserLanguage
import app.ui.LocalizationProvider
import android.app.NotificationManager
import android.content.Context
import androidx.compose.ui.test.isOn
import org.koin.core.context.loadKoinModules
import org.koin.core.qualifier.named
import android.content.Intent
import org.robolectric.Shadows.shadowOf
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout

// The general settings block as the user sees it: the theme row's menu switches the app to the dark theme, and
// the app then draws in it; the language row's menu switches the app's language, and the page then shows that
// language's strings; the quick-actions row turns the quick-actions notification on and off.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingsThemeEntryTest {
    // Outermost: runs what Compose left on the main looper once the test is done (see SettledMainLooper).
    @get:Rule(order = -10)
    val settled = SettledMainLooper()

    @get:Rule
    val compose = createEmptyComposeRule()

    /** The quick-actions notification is not touched here: its setting reads as off. */
    private object QuickSettingOff : NotificationService {
        override fun getEvents(): EnabledStateFlow? = null
        override suspend fun sync(enabled: Boolean) {}
        override suspend fun onEvent(): Boolean = false
        override fun start() {}
        override fun stop() {}
    }


    private lateinit var database: EPhoneDatabase

    @Before
    fun setUp() {
        database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), EPhoneDatabase::class.java)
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
                    single { QuickActionsNotificationStore(QuickActionsEffectHandler(QuickSettingOff), QuickSettingOff) }
                },
                localizationModule,
                app.di.modules.module,
            )
        }
    }

    @After
    fun tearDown() {
        // The localization store keeps observing its tables: Koin stops once their updates are over. The database
        // stays open for the same reason.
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
        compose.waitUntil(10_000) { shown("app.theme.follow_system") }
        assertTrue(drawn!!.isLight)

        compose.onNodeWithText("app.theme.follow_system").performClick()
        compose.waitUntil(10_000) { shown("app.theme.dark") }
        compose.onNodeWithText("app.theme.dark").performClick()

        val store = GlobalContext.get().get<ThemeStore>()
        compose.waitUntil(10_000) { store.getCurrentState().userThemePreference == ThemeMode.DARK }
        // The store publishes from its own threads, so AppTheme may take the new state in a frame or more later. A plain
        // wait only steps the clock; looking at the screen first lets Compose settle: it takes in what the store sent
        // and plays the 300 ms cross-fade to its end. The row now names the chosen theme.
        compose.waitUntil(10_000) { shown("app.theme.dark") && drawn?.background == app.theme.darkColors.background }
        assertFalse(drawn!!.isLight)
        assertEquals(app.theme.darkColors.background, drawn!!.background)
    }

    @Test
    fun choosingAnotherLanguageInTheLanguageRowShowsThePageInIt() {
        // The app asks the store for its languages at its start (EPhoneApplication). No backend answers here (the
        // Retrofit above reaches nothing), so they are the seed's (app/localization), which the store's refresh writes
        // into the tables before its fetch fails.
        val store = GlobalContext.get().get<LocalizationStore>()
        store.dispatch(LocalizationEvents.InitializeRequested)
        val before = runBlocking { withTimeout(10_000) { store.getStateFlow().first { it.isInitialized } } }.userSelectedLanguageId
        compose.waitUntil(10_000) { database.translationDao().getAll().any { it.id == SEED_AMHARIC_LANGUAGE_TITLE } }

        // Each language's name in the seed and its "app.language" (the row's title). The user's choice is a
        // process-wide setting: should Amharic be in use already, the test picks English.
        val english = "English" to "Languages"
        val amharic = "አማርኛ" to "ቋንቋ"
        val (from, to) = if (store.getCurrentState().language.id == SEED_AMHARIC) amharic to english else english to amharic
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            // The app's pages sit in its LocalizationProvider (MainScreenWrapper).
            KoinContext { AppTheme { LocalizationProvider { SettingsScreen() } } }
        }
        compose.waitUntil(10_000) { shown(from.second) && shown(from.first) }

        // The row names the language in use; its menu lists the stored languages.
        compose.onNodeWithText(from.first).performClick()
        compose.waitUntil(10_000) { shown(to.first) }
        compose.onNodeWithText(to.first).performClick()

        // The page now shows the chosen language's strings, and the row names it.
        compose.waitUntil(10_000) { shown(to.second) && !shown(from.second) && shown(to.first) }
        assertEquals(if (to == amharic) SEED_AMHARIC else SEED_ENGLISH, store.getCurrentState().userSelectedLanguageId)

        // Put the user's language back as it was, through the store.
        restoreUserLanguage(before)
    }

    @Test
    fun tappingTheQuickActionsRowPostsTheNotificationAndTappingAgainTakesItDown() {
        // The quick-actions store and service as KoinConfigurer loads them (unnamed.quickActionsModule), in place of
        // the stand-in above. The service keeps the setting in the app's settings DataStore (process-wide): the test
        // ends with it off again. The notification's buttons open the main activity (appModule's intent).
        loadKoinModules(listOf(unnamed.quickActionsModule, module { single(named("mainActivityIntent")) { Intent(Intent.ACTION_MAIN) } }))
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            KoinContext { AppTheme { SettingsScreen() } }
        }
        compose.waitUntil(10_000) { shown("app.notification.quick_setting_title") }
        val switchesOn = compose.onAllNodes(isOn()).fetchSemanticsNodes().size
        compose.onNodeWithText("app.notification.quick_setting_title").performClick()

        // The service stores the setting, the store opens the notification (id 143), and the row's switch is on.
        val store = GlobalContext.get().get<QuickActionsNotificationStore>()
        val notifications = shadowOf(
            RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        )
        compose.waitUntil(10_000) {
            store.getCurrentState().isOpened && notifications.getNotification(143) != null &&
                compose.onAllNodes(isOn()).fetchSemanticsNodes().size == switchesOn + 1
        }

        // A second tap turns it off: the notification goes and the switch is off again.
        compose.onNodeWithText("app.notification.quick_setting_title").performClick()
        compose.waitUntil(10_000) {
            !store.getCurrentState().isOpened && notifications.getNotification(143) == null &&
                compose.onAllNodes(isOn()).fetchSemanticsNodes().size == switchesOn
        }
    }

    private companion object {
        // Ids in the seed (app/localization/LocalizationSeed, DefaultTranslations).
        const val SEED_ENGLISH = "62de8e6b19e0e98b2754e9a9"
        const val SEED_AMHARIC = "62dea6c3dc04c827dbbc4ff6"
        const val SEED_AMHARIC_LANGUAGE_TITLE = "${SEED_AMHARIC}_62e295796f60136a33ad7ef3_62de9a52056fdec4014560e2"
    }
}
