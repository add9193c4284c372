package app.contacts.emergency

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.contacts.ui2.ContactsModule
import app.ephone.call.core.usecases.CallableString
import app.ephone.libs.localization.state.LocalizationEffect
import app.ephone.libs.localization.state.LocalizationEvents
import app.ephone.libs.localization.state.LocalizationStore
import app.ephone.navigation.routes.EmergencyContactRouteParam
import app.ephone.testing.NoTranslations
import app.ephone.testing.SettledMainLooper
import app.localization.DefaultLocalizationData
import app.localization.translation.Translation
import app.localization.translation.TranslationBundle
import app.localization.translation.TranslationKey
import app.telecom.sim.SimSubscription
import app.ussd.runner.GoalExecutor
import arrow.core.Some
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import navigation.ComposableRoute
import optional.Optional
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.compose.KoinContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import result.Result
import routes.EmergencyContactPageRoute
import telephony.CallScreenItem
import telephony.FailureReason
import java.util.Collections

// The /contact/emergency route as ContactsModule binds it: the page lists the emergency contacts of the app's remote
// config defaults, and a tap on one dials its number (the translation of its number key) as CallScreenItem.Dial.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EmergencyContactsPageTest {
    // Outermost: runs what Compose left on the main looper once the test is done (see SettledMainLooper).
    @get:Rule(order = -10)
    val settled = SettledMainLooper()

    @get:Rule
    val compose = createEmptyComposeRule()

    private val dialled = Collections.synchronizedList(mutableListOf<Pair<CallScreenItem, String>>())

    private val executor = object : GoalExecutor {
        override suspend fun execute(goal: CallScreenItem, response: CallableString): Result<FailureReason, Unit> {
            dialled += goal to response.value
            return Result.Success(Unit)
        }

        override suspend fun executeWithHistory(goal: CallScreenItem, response: CallableString, sim: Optional<SimSubscription>) =
            execute(goal, response)
    }

    @Before
    fun setUp() {
        startKoin {
            modules(
                module {
                    single<GoalExecutor> { executor }
                    single { LocalizationStore(LocalizationEffect(NoTranslations)) }
                },
                ContactsModule.contactsModule,
            )
        }
        // The police's number key as the translations bring it.
        val key = TranslationKey(TranslationKey.join("en_US", "Default", "app.contact.emergency.police.number"))
        val store = GlobalContext.get().get<LocalizationStore>()
        store.dispatch(LocalizationEvents.TranslationsUpdated(TranslationBundle(data = mapOf(key to Translation("991")))))
        runBlocking { withTimeout(10_000) { store.getStateFlow().first { it.translations.data.containsKey(key) } } }
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun thePageListsTheEmergencyContactsAndATapDialsOne() {
        val page = GlobalContext.get().get<ComposableRoute>(named(EmergencyContactPageRoute.route.name))
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            KoinContext { page.renderRoute(Some(EmergencyContactRouteParam)) }
        }
        // Without a localization provider the names show their keys.
        compose.waitUntil(10_000) {
            listOf("police", "fire_department", "airport", "taxi", "ambulance").all { shown("app.contact.emergency.$it") }
        }

        compose.onNodeWithText("app.contact.emergency.police").performClick()
        compose.waitUntil(10_000) { dialled.isNotEmpty() }
        assertEquals(listOf(CallScreenItem.Dial to "991"), dialled.toList())
    }

    // The airport's number key as the app's default translations bring it: the same number, one that dials, in each
    // language.
    @Test
    fun theDefaultAirportNumberIsTheSameDiallableNumberInEveryLanguage() {
        val data = DefaultLocalizationData().getLocalizationData()
        val airport = data.contexts.single { it.key == "app.contact.emergency.airport.number" }.id
        assertEquals(setOf("+251116179900"), data.translations.filter { it.contextId == airport }.map { it.value }.toSet())
    }
}
