package com.jalvelio.ephone.modules._main.presentation

import android.app.role.RoleManager
import android.content.ContentValues
import android.content.Intent
import android.provider.Telephony
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.ephone.libs.localization.state.LocalizationStore
import app.sms.flow2.SmsMessageStore
import com.jalvelio.ephone.StartTest
import com.jalvelio.ephone.StartTest.Companion.idleUntil
import com.jalvelio.ephone.StartedApp
import device.sms.SmsMmsProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import android.os.Looper
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowContentResolver

// A conversation's messages on the started app (the default SMS app, past the first-run pages as a user passes them),
// each long-pressed into the selection bar: Delete, confirmed, takes the one message off the chat and the device (the
// batch reads the app's database off the main thread), the other stays; Forward, with the other conversation picked,
// opens that chat with the forwarded text in its composer once the chat has loaded its thread. One start a JVM, as
// StartTest.
@Config(qualifiers = "w411dp-h891dp")
class SmsChatStartTest : StartedApp() {
    @get:Rule val compose = createEmptyComposeRule()

    private fun localized(key: String, args: Map<String, Any?> = mapOf()) = GlobalContext.get().get<LocalizationStore>().currentState.translate(key, args)

    /** The nodes showing [text] on the screen (the pager keeps the tabs beside the shown one composed). */
    private fun shown(text: String) = compose.onAllNodesWithText(text).let { nodes -> nodes.fetchSemanticsNodes().indices.map { nodes[it] }.filter { it.isDisplayed() } }

    /**
     * Steps the frames with the main looper's time and work until [check] holds (the pages' loading indicators never
     * idle): the looper's clock goes on with the frames as a device's does (with it standing, the home after the
     * first-run pages now and then never came, on clean clones beside another run).
     */
    private suspend fun <T : Any> framesUntil(check: () -> T?) =
        idleUntil { compose.mainClock.advanceTimeByFrame(); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)); check() }

    /**
     * Holds a finger on [text] until the app's long press shows the selection bar: the app's window times the press
     * on the real clock, as a device does, not on the compose rule's.
     */
    private suspend fun longPress(text: String) {
        val node = framesUntil { shown(text).firstOrNull() }
        node.performTouchInput { down(center) }
        framesUntil { shown(localized("app.sms.selected", mapOf("count" to "1"))).firstOrNull() }
        node.performTouchInput { up() }
    }

    /** The selection bar's [n]th button (after its select-all: Forward, Copy, Translate, Delete). */
    private suspend fun selectionButton(n: Int): SemanticsNodeInteraction {
        val bar = hasClickAction() and hasAnySibling(hasText(localized("app.sms.selected", mapOf("count" to "1"))))
        return framesUntil { compose.onAllNodes(bar).takeIf { it.fetchSemanticsNodes().size > n }?.get(n) }
    }

    @Test
    fun aMessageDeletedGoesAndOneForwardedWaitsInThePickedChatsComposer() = runBlocking<Unit> {
        ShadowContentResolver.registerProviderInternal("mms-sms", Robolectric.setupContentProvider(SmsMmsProvider::class.java, "sms"))
        shadowOf(app.getSystemService(RoleManager::class.java)).addHeldRole(RoleManager.ROLE_SMS)
        for ((i, sms) in listOf("+251911000002" to "Are you coming?", "+251911000002" to "Meet at noon", "+251911000003" to "Call me back").withIndex()) {
            app.contentResolver.insert(Telephony.Sms.Inbox.CONTENT_URI, ContentValues().apply {
                put("address", sms.first); put("body", sms.second); put("date", 1_700_000_000_000L + i * 60_000L)
            })
        }
        compose.mainClock.autoAdvance = false
        activity = StartTest.start(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER))
        for (key in listOf("app.onboarding.skip", "app.agree_and_continue", "app.home.messages")) {
            framesUntil { shown(localized(key)).firstOrNull() }.performClick()
        }
        // A tap while the home's pager slides to the tab only stops the slide: the row is tapped once it rests.
        val rest = compose.mainClock.currentTime + 1_000
        framesUntil { (compose.mainClock.currentTime >= rest).takeIf { it } }
        framesUntil { shown("Meet at noon").firstOrNull() }.performClick()

        longPress("Are you coming?")
        selectionButton(4).performClick()
        framesUntil { shown(localized("app.sms.delete_messages")).firstOrNull() }.performClick()
        framesUntil { shown("Meet at noon").takeIf { it.isNotEmpty() && shown("Are you coming?").isEmpty() } }
        val bodies = app.contentResolver.query(Telephony.Sms.CONTENT_URI, arrayOf("body"), null, null, "date")!!
            .use { generateSequence { if (it.moveToNext()) it.getString(0) else null }.toList() }
        assertEquals(listOf("Meet at noon", "Call me back"), bodies)

        longPress("Meet at noon")
        selectionButton(1).performClick()
        framesUntil { shown("Call me back").firstOrNull() }.performClick()
        // The chat's state once it has loaded the picked thread (ThreadLoaded, with the thread's draft), then its composer.
        val chat = GlobalContext.get().get<SmsMessageStore>()
        val forwarded = "+251911000002: Meet at noon"
        framesUntil { chat.currentState.takeIf { it.thread.getOrNull()?.profiles?.single()?.address == "+251911000003" && it.composedText == forwarded } }
        framesUntil<Any> { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().singleOrNull()?.config?.getOrNull(SemanticsProperties.EditableText)?.text?.takeIf { it == forwarded } }
    }
}
