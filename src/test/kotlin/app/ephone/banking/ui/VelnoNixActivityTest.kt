package app.ephone.banking.ui

import android.app.Application
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.room.Room
import app.ephone.banking.BankFixture
import app.ephone.banking.core.state.selector.BankSelectorEvents
import app.ephone.banking.core.state.selector.BankSelectorStore
import app.ephone.libs.activity_manager.ActivityManagerStore
import app.ephone.libs.localization.state.LocalizationEffect
import app.ephone.libs.localization.state.LocalizationStore
import app.ephone.testing.NoTranslations
import app.ephone.testing.SettledMainLooper
import banking.adapters.BankModelMappers
import com.google.gson.Gson
import com.jalvelio.ephone.external.database.EPhoneDatabase
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import optional.Empty
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import result.Result

// The bank selector as a bank request meets it: with no bank remembered for the SIM's carrier, the selector's effects
// open VelnoNixActivity, which lists the carrier's banks (selectorview.BankSelectorView); the bank tapped answers the request.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VelnoNixActivityTest {
    @get:Rule(order = -10)
    val settledLooper = SettledMainLooper()

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var database: EPhoneDatabase
    private val settled = BankFixture.settledSession()

    @Before
    fun setUp() = runBlocking {
        stopKoin()
        database = Room.inMemoryDatabaseBuilder(app, EPhoneDatabase::class.java).allowMainThreadQueries().build()
        BankFixture.startBankModule(app, database, settled, bl.themeModule, module {
            single { Gson() }
            single { LocalizationStore(LocalizationEffect(NoTranslations)) }
            single { ActivityManagerStore(app, listOf(VelnoNixActivity::class.java)) }
        })
    }

    @After
    fun tearDown() {
        settled.settle()
        stopKoin()
    }

    @Test
    fun aBankRequestOpensTheSelectorAndTheTappedBankAnswersIt() = runBlocking<Unit> {
        // The carrier's bank as the database holds it; the selector loads it when it opens.
        database.bankConfigDao().insert(with(BankModelMappers) { BankFixture.bank().toBankConfigData() })
        val selector = GlobalContext.get().get<BankSelectorStore>()
        val completed = async(start = CoroutineStart.UNDISPATCHED) {
            selector.eventFlow.first { it is BankSelectorEvents.RequestCompleted } as BankSelectorEvents.RequestCompleted
        }
        selector.dispatch(BankSelectorEvents.Requested(attemptRefresh = false, simSubscription = Empty))

        val started = withTimeout(10_000) {
            while (shadowOf(app).peekNextStartedActivity() == null) delay(10)
            shadowOf(app).nextStartedActivity
        }
        assertEquals(VelnoNixActivity::class.java.name, started.component?.className)
        val page = Robolectric.buildActivity(VelnoNixActivity::class.java, started).setup()
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Bank").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Bank").performClick()

        // The bank tapped, with no account of it on the SIM.
        val answer = withTimeout(10_000) { completed.await() }.result
        assertTrue("$answer", answer is Result.Success && answer.value.config.id == "bank" && !answer.value.hasAccount)
        page.pause().stop().destroy()
    }
}
