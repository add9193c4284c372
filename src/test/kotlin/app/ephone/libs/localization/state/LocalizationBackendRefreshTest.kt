package app.ephone.libs.localization.state

import android.app.Application
import android.content.Context
import androidx.room.Room
import app.ephone.testing.testAppModule
import backend.EPhoneBackend
import com.jalvelio.ephone.external.database.EPhoneDatabase
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import sollaren.localizationModule

// The localization store's refresh loads localization/mobile/fetchAll from the backend stand-in through the app's own
// Retrofit (appModule) into the translation tables; the fetched string is then what the key gives. When the backend
// fails, the seed (app/localization) that the refresh writes first stands.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocalizationBackendRefreshTest {
    private lateinit var backend: EPhoneBackend
    private lateinit var database: EPhoneDatabase

    @Before
    fun setUp() {
        backend = EPhoneBackend.start()
        val context: Context = RuntimeEnvironment.getApplication()
        database = Room.inMemoryDatabaseBuilder(context, EPhoneDatabase::class.java).allowMainThreadQueries().build()
        startKoin {
            androidContext(context)
            modules(
                testAppModule(),
                module {
                    single { database.languageDao() }
                    single { database.localizationDao() }
                    single { database.translationVariantDao() }
                    single { database.translationDao() }
                },
                localizationModule,
            )
        }
    }

    @After
    fun tearDown() {
        awaitTranslationsSettled()
        stopKoin()
        // The database stays open: the localization store keeps observing its translations for the rest of the
        // JVM, and a close would fail those queries in a later test.
        backend.close()
    }

    @Test
    fun refreshStoresTheBackendsTranslations() {
        val store = GlobalContext.get().get<LocalizationStore>()
        store.dispatch(LocalizationEvents.InitializeRequested)
        runBlocking { withTimeout(10_000) { store.getStateFlow().first { it.isInitialized } } }

        // Every table that the refresh writes gives the store a TranslationsUpdated of its own, and the store emits each
        // dispatch from its own coroutine: the updates may be reduced in any order, so the state can end on an earlier
        // bundle. The test therefore waits for the update that carries the fetched string, not for the state.
        val fetched = runBlocking {
            withTimeout(10_000) {
                val update = async(start = CoroutineStart.UNDISPATCHED) {
                    store.eventFlow.first { event ->
                        event is LocalizationEvents.TranslationsUpdated && store.getCurrentState()
                            .copy(translations = event.translations).translate("greeting") == "Hello"
                    }
                }
                store.dispatch(LocalizationEvents.RefreshRequested)
                update.await() as LocalizationEvents.TranslationsUpdated
            }
        }
        assertEquals("Hello", store.getCurrentState().copy(translations = fetched.translations).translate("greeting"))
        // The fetched languages are stored too.
        assertTrue(database.languageDao().getAll().any { it.id == SEED_AMHARIC })
    }

    @Test
    fun whenTheBackendFailsTheSeedStands() {
        // The backend is down: every fetch fails.
        backend.close()
        val store = GlobalContext.get().get<LocalizationStore>()
        store.dispatch(LocalizationEvents.InitializeRequested)
        runBlocking { withTimeout(10_000) { store.getStateFlow().first { it.isInitialized } } }

        runBlocking {
            withTimeout(10_000) {
                val failed = async(start = CoroutineStart.UNDISPATCHED) {
                    store.eventFlow.first { it is LocalizationEvents.RefreshFailed }
                }
                store.dispatch(LocalizationEvents.RefreshRequested)
                failed.await()
            }
        }
        // The refresh wrote the seed into the tables before its fetch failed: the seed's languages and their strings
        // are stored, and the store gives the seed's string for a key (English's "app.language", Amharic's beside it).
        assertTrue(database.languageDao().getAll().any { it.id == SEED_AMHARIC })
        assertTrue(database.translationDao().getAll().any { it.id == "${SEED_AMHARIC}_62e295796f60136a33ad7ef3_62de9a52056fdec4014560e2" })
        val english = runBlocking {
            withTimeout(10_000) {
                store.getStateFlow().first { it.copy(userSelectedLanguageId = null).translate("app.language") == "Languages" }
            }
        }
        assertEquals("ቋንቋ", english.copy(userSelectedLanguageId = SEED_AMHARIC).translate("app.language"))
    }

    private companion object {
        // Amharic's id in the seed (app/localization/LocalizationSeed).
        const val SEED_AMHARIC = "62dea6c3dc04c827dbbc4ff6"
    }
}
