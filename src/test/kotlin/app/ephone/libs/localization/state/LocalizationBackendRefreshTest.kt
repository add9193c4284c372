package app.ephone.libs.localization.state

import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import androidx.room.Room
import app.ephone.actions.appModule
import backend.EPhoneBackend
import com.jalvelio.ephone.EPhoneApplication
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
// Retrofit (appModule) into the translation tables; the fetched string is then what the key gives.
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
        // appModule takes the EPhoneApplication; this one only wraps the test's context (its onCreate does not run).
        val application = EPhoneApplication()
        ContextWrapper::class.java.getDeclaredMethod("attachBaseContext", Context::class.java)
            .apply { isAccessible = true }
            .invoke(application, context)
        startKoin {
            androidContext(context)
            modules(
                appModule(application, "EPhone-Test"),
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
        assertTrue(database.languageDao().getAll().any { it.id == "am" })
    }
}
