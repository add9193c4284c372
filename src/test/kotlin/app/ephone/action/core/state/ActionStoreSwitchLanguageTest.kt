package app.ephone.action.core.state

import adapter.AppActionExecutor
import android.app.Application
import android.content.Context
import androidx.room.Room
import app.action.AppActionType
import app.ephone.libs.localization.state.LocalizationEvents
import app.ephone.libs.localization.state.LocalizationStore
import app.ephone.libs.localization.state.awaitTranslationsSettled
import app.ephone.libs.localization.state.restoreUserLanguage
import app.ephone.testing.testAppModule
import backend.EPhoneBackend
import com.jalvelio.ephone.external.database.EPhoneDatabase
import coreactions.fourthCoreAction
import coreactions.ninthCoreAction
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.yield
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import result.Result
import sollaren.localizationModule

// An action link dispatched to the ActionStore (actions.actionsModule: AppActionExecutor under ActionTreeRunner) runs
// the registered action whose path the link names: SwitchLanguage asks the localization store for the language, which
// stores it as the user's choice.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ActionStoreSwitchLanguageTest {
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
                    // Two of the registry's actions (app.ephone.actions.ActionRegistry is not built yet).
                    single(named("actionsList")) { listOf(fourthCoreAction, ninthCoreAction) }
                },
                localizationModule,
                actions.actionsModule,
            )
        }
    }

    @After
    fun tearDown() {
        // The localization store keeps observing the translation tables (refreshed from the backend): its updates
        // look the store up in Koin, so Koin stops only once they are over. The database stays open for the same reason.
        awaitTranslationsSettled()
        stopKoin()
        backend.close()
    }

    @Test
    fun switchLanguageLinkStoresTheUsersLanguage() = runBlocking {
        val localization = GlobalContext.get().get<LocalizationStore>()
        localization.dispatch(LocalizationEvents.InitializeRequested)
        val before = withTimeout(10_000) { localization.getStateFlow().first { it.isInitialized } }.userSelectedLanguageId

        val actions = GlobalContext.get().get<ActionStore>()
        val finished = async {
            actions.getEventFlow().filterIsInstance<AppActionEvent.ActionFinished>().first()
        }
        yield()
        actions.dispatchAction("https://deeplinks.example/action/switch_language", mapOf("languageId" to "am"))

        withTimeout(10_000) { finished.await() }
        val state = withTimeout(10_000) { localization.getStateFlow().first { it.userSelectedLanguageId == "am" } }
        assertEquals("am", state.userSelectedLanguageId)
        // The choice is a process-wide setting: put back what it was.
        restoreUserLanguage(before)
    }

    @Test
    fun switchLanguageLinkWithAMalformedParamFails() = runBlocking {
        val executor = AppActionExecutor(RuntimeEnvironment.getApplication(), listOf(ninthCoreAction))
        val result = executor.executeFromDeeplink("https://deeplinks.example/action/switch_language?param=not-json")
        assertEquals(Result.Failure(AppActionType.Failed), result)
    }
}
