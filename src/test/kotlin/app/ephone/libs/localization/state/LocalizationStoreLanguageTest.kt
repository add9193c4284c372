package app.ephone.libs.localization.state

import android.app.Application
import androidx.room.Room
import app.ephone.libs.localization.infrastructure.models.dbModels.LanguageModel
import app.ephone.libs.localization.infrastructure.models.dbModels.TranslationContextModel
import app.ephone.libs.localization.infrastructure.models.dbModels.TranslationModel
import app.ephone.libs.localization.infrastructure.models.dbModels.TranslationVariantModel
import com.jalvelio.ephone.external.database.EPhoneDatabase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import app.settings.storage.AppDataStores
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import sollaren.localizationModule

// Translations stored through the translation DAOs; switching the language in the LocalizationStore changes the
// string that a key gives.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocalizationStoreLanguageTest {
    private lateinit var database: EPhoneDatabase

    private val english = LanguageModel(id = "lang_en", name = "English", code = "en_US", order = 0, active = true)
    private val amharic = LanguageModel(id = "lang_am", name = "Amharic", code = "am_ET", order = 1, active = true)

    @Before
    fun setUp() {
        database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), EPhoneDatabase::class.java)
            .allowMainThreadQueries()
            .build()
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(
                module {
                    single { database.languageDao() }
                    single { database.localizationDao() }
                    single { database.translationVariantDao() }
                    single { database.translationDao() }
                    // No server in this test: the remote refresh fails and the stored rows stay.
                    single<Retrofit> { Retrofit.Builder().baseUrl("http://127.0.0.1:9/").build() }
                },
                localizationModule,
            )
        }
        runBlocking {
            database.languageDao().insert(listOf(english, amharic))
            database.translationVariantDao().insertOrIgnore(listOf(TranslationVariantModel("variant_default", "Default")))
            database.localizationDao().deleteAll(listOf(TranslationContextModel("ctx_greeting", "test.greeting", 1L)))
            database.translationDao().insertOrIgnoreTranslations(
                listOf(
                    TranslationModel("t_en", "lang_en", "ctx_greeting", "variant_default", "Welcome", 1L),
                    TranslationModel("t_am", "lang_am", "ctx_greeting", "variant_default", "እንኳን ደህና መጡ", 1L),
                )
            )
        }
    }

    @After
    fun tearDown() {
        awaitTranslationsSettled()
        stopKoin()
        // The database stays open: the localization store keeps observing its translations for the rest of the
        // JVM, and a close would fail those queries in a later test.
    }

    @Test
    fun switchingTheLanguageChangesTheTranslatedString() {
        val store = GlobalContext.get().get<LocalizationStore>()
        store.dispatch(LocalizationEvents.InitializeRequested)
        val before = runBlocking { withTimeout(10_000) { store.getStateFlow().first { it.isInitialized } } }.userSelectedLanguageId
        // No language chosen yet: English.
        assertEquals("Welcome", LocalizationStore.translate("test.greeting"))

        LocalizationStore.requestLanguageChange(amharic)
        runBlocking { withTimeout(10_000) { store.getStateFlow().first { it.userSelectedLanguageId == "lang_am" } } }

        assertEquals("እንኳን ደህና መጡ", LocalizationStore.translate("test.greeting"))
        restoreUserLanguage(before)
    }
}

// The localization store keeps observing the translation tables, so a change that a test made still reaches it, through
// Koin, after the test's last assertion: a test stops Koin only once the store has had no translations update for a while.
internal fun awaitTranslationsSettled() {
    val store = GlobalContext.get().get<LocalizationStore>()
    val end = System.currentTimeMillis() + 10_000
    var last = store.getCurrentState().translations
    var quietSince = System.currentTimeMillis()
    while (System.currentTimeMillis() - quietSince < 500 && System.currentTimeMillis() < end) {
        Thread.sleep(20)
        val now = store.getCurrentState().translations
        if (now !== last) {
            last = now
            quietSince = System.currentTimeMillis()
        }
    }
}

// The user's language is kept in the process-wide settings store (AppDataStores.settingsPrefs), which outlives a test:
// a test that changes it puts back what it held before ([before]) through the store, or, where no language had been
// chosen, takes the stored choice away again.
internal fun restoreUserLanguage(before: String?) {
    val store = GlobalContext.get().get<LocalizationStore>()
    if (before != null) {
        store.dispatch(LocalizationEvents.LanguageChangeRequested(before))
        runBlocking { withTimeout(10_000) { store.getStateFlow().first { it.userSelectedLanguageId == before } } }
    } else {
        AppDataStores.settingsPrefs.removeValue("user_locale_key")
    }
}
