package com.jalvelio.ephone.modules._main.presentation

import android.app.role.RoleManager
import android.content.ContentValues
import android.content.Intent
import android.provider.Telephony
import androidx.compose.ui.test.isDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import app.ephone.defaultsms.infrastructure.services.SmsIncomingReceiverTest
import app.ephone.libs.localization.state.LocalizationStore
import app.ephone.navigation.state.NavigationStore
import com.jalvelio.ephone.StartTest
import com.jalvelio.ephone.StartTest.Companion.idleUntil
import com.jalvelio.ephone.StartedApp
import device.sms.SmsMmsProvider
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import android.os.Looper
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowContentResolver
import routes.ComposePageRoute

// The inbox on the started app (the default SMS app, past the first-run pages as a user passes them): the messages tab
// lists the conversation already on the device; an SMS from the same number arrives (the platform's SMS_DELIVER, to
// the receiver the manifest declares) while the tab shows, and the conversation's row shows it; the tab's New message
// opens the new-conversation page (/sms/compose). One start a JVM, as StartTest.
@Config(qualifiers = "w411dp-h891dp")
class SmsInboxStartTest : StartedApp() {
    @get:Rule val compose = createEmptyComposeRule()

    private fun localized(key: String) = GlobalContext.get().get<LocalizationStore>().currentState.translate(key)

    /** The nodes showing [text] on the screen (the pager keeps the tabs beside the shown one composed). */
    private fun shown(text: String) = compose.onAllNodesWithText(text).let { nodes -> nodes.fetchSemanticsNodes().indices.map { nodes[it] }.filter { it.isDisplayed() } }

    /**
     * Steps the frames with the main looper's time and work until [check] holds (the pages' loading indicators never
     * idle): the looper's clock goes on with the frames as a device's does (with it standing, the home after the
     * first-run pages now and then never came, on clean clones beside another run).
     */
    private suspend fun <T : Any> framesUntil(check: () -> T?) =
        idleUntil { compose.mainClock.advanceTimeByFrame(); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)); check() }

    @Test
    fun anSmsReceivedWhileTheInboxShowsIsListedInItsConversationAndNewMessageComposes() = runBlocking<Unit> {
        ShadowContentResolver.registerProviderInternal("mms-sms", Robolectric.setupContentProvider(SmsMmsProvider::class.java, "sms"))
        shadowOf(app.getSystemService(RoleManager::class.java)).addHeldRole(RoleManager.ROLE_SMS)
        app.contentResolver.insert(Telephony.Sms.Inbox.CONTENT_URI, ContentValues().apply {
            put("address", "+251911000002"); put("body", "Are you coming?"); put("date", 1_700_000_000_000L)
        })
        compose.mainClock.autoAdvance = false
        activity = StartTest.start(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER))
        for (key in listOf("app.onboarding.skip", "app.agree_and_continue", "app.home.messages")) {
            framesUntil { shown(localized(key)).firstOrNull() }.performClick()
        }
        framesUntil { shown("Are you coming?").firstOrNull() }

        app.sendBroadcast(Intent(Telephony.Sms.Intents.SMS_DELIVER_ACTION)
            .putExtra("pdus", arrayOf(SmsIncomingReceiverTest.deliverPdu("+251911000002", "Meet at noon"))).putExtra("format", "3gpp"))
        framesUntil<Any> { shown("Meet at noon").firstOrNull()?.takeIf { shown("Are you coming?").isEmpty() } }

        // The tab's action button composes a new conversation (the default SMS app may).
        compose.onNodeWithContentDescription("New message").performClick()
        val navigation = GlobalContext.get().get<NavigationStore>()
        framesUntil<Any> { navigation.currentState.currentCommand?.route?.takeIf { it == ComposePageRoute.route.route } }
    }
}
