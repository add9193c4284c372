package app.translation.adapters

import android.app.Application
import android.content.Context
import app.ephone.testing.testAppModule
import app.translation.di.TranslationModules
import backend.EPhoneBackend
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import result.Result
import translation.TranslationRepository

// A message's text translated through the translation repository that TranslationModules binds: the app's Retrofit
// (appModule) posts it to translation/translate on the backend stand-in.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TranslationRepositoryImplTest {
    private lateinit var backend: EPhoneBackend

    @Before
    fun setUp() {
        stopKoin()
        backend = EPhoneBackend.start()
        val context: Context = RuntimeEnvironment.getApplication()
        startKoin {
            modules(testAppModule(), module { single<Context> { context } }, TranslationModules.translationModule)
        }
    }

    @After
    fun tearDown() {
        stopKoin()
        backend.close()
    }

    @Test
    fun aMessageIsTranslatedIntoTheChosenLanguage() {
        val repository = GlobalContext.get().get<TranslationRepository>()

        val languages = runBlocking { repository.getAvailableTranslationLanguages() }
        assertTrue((languages as Result.Success).value.any { it.code == "am" })

        assertEquals(Result.Success("ቀሪ ሂሳብዎ ዝቅተኛ ነው"), runBlocking { repository.translate("Your balance is low", "am") })
        // A text the service has no translation for comes back as it was sent.
        assertEquals(Result.Success("See you"), runBlocking { repository.translate("See you", "am") })
    }
}
