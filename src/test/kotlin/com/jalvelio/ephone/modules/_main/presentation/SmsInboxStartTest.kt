package com.jalvelio.ephone.modules._main.presentation

import android.app.role.RoleManager
import android.content.ContentValues
import android.content.Intent
import android.provider.Telephony
import androidx.compose.ui.test.isDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import app.ephone.defaultsms.infrastructure.services.SmsIncomingReceiverTest
import app.ephone.defaultsms.store.DefaultSmsStatusStore
import app.ephone.navigation.state.NavigationStore
import com.jalvelio.ephone.StartTest
import com.jalvelio.ephone.StartTest.Companion.idleUntil
import com.jalvelio.ephone.StartedApp
import com.jalvelio.ephone.modules.onBoarding.application.OnboardingEvents
import com.jalvelio.ephone.modules.onBoarding.application.OnboardingStore
import device.sms.SmsMmsProvider
import kotlinx.coroutines.runBlocking
import onboardingpage.OnboardingPage
import org.junit.Rule
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowContentResolver

// The inbox on the started app (the default SMS app, its first-run onboarding finished): the messages tab lists the
// conversation already on the device; an SMS from the same number arrives (the platform's SMS_DELIVER, to the receiver
// the manifest declares) while the tab shows, and the conversation's row shows it. One start a JVM, as StartTest.
@Config(qualifiers = "w411dp-h891dp")
class SmsInboxStartTest : StartedApp() {
    @get:Rule val compose = createEmptyComposeRule()

    /** [text] on the screen (the pager keeps the other tabs' pages composed beside the one shown). */
    private fun shown(text: String) = compose.onAllNodesWithText(text).let { nodes -> nodes.fetchSemanticsNodes().indices.any { nodes[it].isDisplayed() } }

    /** Steps the frames and the main looper until [check] holds (the nav host's effects run in frames). */
    private suspend fun framesUntil(check: () -> Boolean) { idleUntil { compose.mainClock.advanceTimeByFrame(); check().takeIf { it } } }

    @Test
    fun anSmsReceivedWhileTheInboxShowsIsListedInItsConversation() = runBlocking<Unit> {
        ShadowContentResolver.registerProviderInternal("mms-sms", Robolectric.setupContentProvider(SmsMmsProvider::class.java, "sms"))
        shadowOf(app.getSystemService(RoleManager::class.java)).addHeldRole(RoleManager.ROLE_SMS)
        app.contentResolver.insert(Telephony.Sms.Inbox.CONTENT_URI, ContentValues().apply {
            put("address", "+251911000002"); put("body", "Are you coming?"); put("date", 1_700_000_000_000L)
        })
        compose.mainClock.autoAdvance = false
        activity = StartTest.start(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER))
        idleUntil { DefaultSmsStatusStore.getCurrentState().isDefaultSms}
        val onboarding = GlobalContext.get().get<OnboardingStore>()
        idleUntil { onboarding.getStateFlow().value.initialized}
        GlobalContext.get().get<List<OnboardingPage>>().forEach { onboarding.dispatch(OnboardingEvents.PageCompleted(it)) }
        framesUntil { GlobalContext.get().get<NavigationStore>().getStateFlow().value.currentCommand != null }

        // Without translations the tabs show their keys.
        framesUntil { shown("app.home.messages") }
        compose.onAllNodesWithText("app.home.messages").onFirst().performClick()
        framesUntil { shown("Are you coming?") }

        app.sendBroadcast(Intent(Telephony.Sms.Intents.SMS_DELIVER_ACTION)
            .putExtra("pdus", arrayOf(SmsIncomingReceiverTest.deliverPdu("+251911000002", "Meet at noon"))).putExtra("format", "3gpp"))
        framesUntil { shown("Meet at noon") && !shown("Are you coming?") }
    }
}
