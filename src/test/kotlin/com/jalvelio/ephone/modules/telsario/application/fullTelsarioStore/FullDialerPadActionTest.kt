package com.jalvelio.ephone.modules.telsario.application.fullTelsarioStore

import telecom.CarrierLine
import android.app.Application
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.getValue
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import app.balance.processor.BalanceRequestEventProcessor
import app.contacts.save.ContactRepositoryImpl
import app.ephone.contacts.core.store.ContactEntityStore
import app.ephone.telecom.balance.state.BalanceRequestStore
import app.ephone.testing.SettledMainLooper
import app.redux.flow.observeState
import app.telsario.showActions
import balance.RequestBalance
import calllogs.infrastructure.CallLogsRepositoryImpl
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import device.ussd.ShadowCarrierUssd
import eltador.CallLogEntityStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// The dial pad's action row: a star code typed on the pad offers its action (the store's list), and its button runs
// the effect (FullDialerPadEffectHandler): *804 offers the balance request, which dials the operator's check-balance
// goal through the USSD runner (carrier stand-in); a typed number offers Send SMS.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowCarrierUssd::class])
class FullDialerPadActionTest {
    // Outermost: runs what Compose left on the main looper once the test is done (see SettledMainLooper).
    @get:Rule(order = -10)
    val settled = SettledMainLooper()

    @get:Rule
    val compose = createEmptyComposeRule()

    private val line = CarrierLine()
    private val balance = BalanceRequestStore(BalanceRequestEventProcessor(RequestBalance(line.runner, line.telecom)))

    @Before
    fun setUp() {
        // Send SMS reads the context through AppStoreContext, whose middleware logs to Facebook app events.
        line.start(module { single { balance }; single { AppEventsLogger.newLogger(line.context) } })
    }

    @After
    fun tearDown() {
        line.stop()
    }

    // The pad's action row, each button reporting its action as the pad's controller does (onActionSelected).
    private fun padWithActions(): FullDialerPadStore {
        val pad = FullDialerPadStore(
            ContactEntityStore(ContactRepositoryImpl(line.database.contactWithRelationDao())),
            CallLogEntityStore(CallLogsRepositoryImpl(line.database.syncSink(), line.context)),
            FullDialerPadEffects(),
        )
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            val state by pad.observeState()
            showActions(state.actions) { pad.dispatch(FullDialerPadEvent.DialerPadActionDispatched(it)) }
        }
        return pad
    }

    // Without translations a button shows its key.
    private fun button(label: String): SemanticsNodeInteraction {
        compose.waitUntil(10_000) { compose.onAllNodesWithText(label).fetchSemanticsNodes().isNotEmpty() }
        return compose.onNodeWithText(label)
    }

    @Test
    fun theBalanceButtonOfStar804RunsTheBalanceRequest() {
        ShadowCarrierUssd.setBalance(12.0)
        val pad = padWithActions()

        pad.dispatch(FullDialerPadEvent.TextChanged("*804"))
        button("app.tele.request_balance").performClick()

        line.idleMainLooperUntil { balance.currentState.isShowingResult }
        assertEquals(listOf("*804#"), ShadowCarrierUssd.getRequests())
    }

    // A typed number offers Send SMS, which opens the SMS conversation with that number (the app answers smsto).
    @Test
    fun theSendSmsButtonOfANumberOpensItsConversation() {
        FacebookSdk.setApplicationId("0")
        FacebookSdk.setClientToken("0")
        FacebookSdk.setAutoLogAppEventsEnabled(false)
        @Suppress("DEPRECATION") FacebookSdk.sdkInitialize(line.context)
        val pad = padWithActions()

        pad.dispatch(FullDialerPadEvent.TextChanged("0911234567"))
        // The row scrolls when it holds more than two actions.
        button("app.call.send_message").performScrollTo().performClick()

        line.idleMainLooperUntil { shadowOf(line.context).peekNextStartedActivity() != null }
        val opened = shadowOf(line.context).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, opened.action)
        assertEquals("smsto:0911234567", opened.dataString)
    }
}
