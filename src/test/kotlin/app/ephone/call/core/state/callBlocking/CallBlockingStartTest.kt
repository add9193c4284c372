package app.ephone.call.core.state.callBlocking

import android.Manifest
import android.app.Activity
import android.app.role.RoleManager
import android.content.ContentValues
import android.content.Intent
import android.os.Looper
import android.provider.BlockedNumberContract
import android.provider.BlockedNumberContract.BlockedNumbers
import android.provider.CallLog
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.jalvelio.ephone.StartTest
import com.jalvelio.ephone.StartTest.Companion.idleUntil
import com.jalvelio.ephone.StartedApp
import device.blocking.BlockedNumbersProviderStandIn
import device.calllog.CallLogProviderStandIn
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// Blocking on the started app, two calls in the device's call log: the home, at its first show past the first-run
// pages, asks for the default-dialer role (DefaultCallStore's SetAsDefaultDialerRequested opens the system's role
// dialog), which the user grants, as the system does. Each call's number page blocks its number in the device's
// blocked-numbers provider (the stand-in); the drawer's Blocked Numbers, which needs the role, lists both, and one is
// unblocked there.
@Config(qualifiers = "w411dp-h891dp")
class CallBlockingStartTest : StartedApp() {
    @get:Rule val compose = createEmptyComposeRule()

    /** Steps the app's frames (and its main looper's time and work) until [value] has one. */
    private suspend fun <T : Any> framesUntil(value: () -> T?): T =
        idleUntil { compose.mainClock.advanceTimeByFrame(); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)); value() }

    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    /**
     * The nodes in sight that show [text] (or are described so), in a dialog if one has some. The windows are read from
     * their roots down, as StartRun reads them (the compose rule's node queries now and then miss a page that shows).
     */
    private fun shown(text: String) = compose.onAllNodes(isRoot()).fetchSemanticsNodes()
        .map { root -> root.all().filter { !it.boundsInRoot.isEmpty && it.boundsInRoot.left >= 0 } }
        .sortedBy { window -> window.none { SemanticsProperties.IsDialog in it.config } }
        .map { window ->
            window.filter {
                text in it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { shownText -> shownText.text } ||
                    text in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
            }
        }.firstOrNull { it.isNotEmpty() }.orEmpty()

    /** Taps the first node in sight that shows [text], once it shows (its click, as the accessibility services give it). */
    private suspend fun tap(text: String) =
        framesUntil { shown(text).firstOrNull() }.let { node -> generateSequence(node) { it.parent }.first { SemanticsActions.OnClick in it.config } }
            .config[SemanticsActions.OnClick].action!!()

    private fun blocked() = app.contentResolver.query(BlockedNumbers.CONTENT_URI, arrayOf(BlockedNumbers.COLUMN_ORIGINAL_NUMBER), null, null, null)!!
        .use { generateSequence { if (it.moveToNext()) it.getString(0) else null }.toList() }

    @Test
    fun twoNumbersBlockedFromTheirPagesAreListedOnTheBlockedNumbersPageWhereOneIsUnblocked() = runBlocking<Unit> {
        Robolectric.setupContentProvider(CallLogProviderStandIn::class.java, CallLog.AUTHORITY)
        Robolectric.setupContentProvider(BlockedNumbersProviderStandIn::class.java, BlockedNumberContract.AUTHORITY)
        listOf("0911000005", "0911000006").forEach { number ->
            app.contentResolver.insert(CallLog.Calls.CONTENT_URI, ContentValues().apply {
                put(CallLog.Calls.NUMBER, number); put(CallLog.Calls.DATE, System.currentTimeMillis()); put(CallLog.Calls.TYPE, CallLog.Calls.INCOMING_TYPE)
            })
        }
        // The recents' permissions (its Grant Permission asks for these).
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALL_LOG, Manifest.permission.READ_CONTACTS, Manifest.permission.GET_ACCOUNTS,
            Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE)
        val roles = shadowOf(app.getSystemService(RoleManager::class.java))
        roles.addAvailableRole(RoleManager.ROLE_DIALER)
        compose.mainClock.autoAdvance = false
        val started = StartTest.start(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).also { activity = it }
        tap("English")
        tap("Agree & Continue")
        val page = shadowOf(started.get())
        val roleDialog = framesUntil { page.nextStartedActivityForResult?.intent?.takeIf { it.action == "android.app.role.action.REQUEST_ROLE" } }
        roles.addHeldRole(RoleManager.ROLE_DIALER)
        page.receiveResult(roleDialog, Activity.RESULT_OK, null)

        for (number in listOf("0911000005", "0911000006")) {
            tap(number)
            tap("Block")
            // The confirmation's.
            framesUntil { shown("Are you sure?").firstOrNull() }
            tap("Block")
            framesUntil { shown("Unblock").firstOrNull() }
            started.get().onBackPressedDispatcher.onBackPressed()
            framesUntil { shown("Unblock").isEmpty().takeIf { it } }
        }
        assertEquals(listOf("0911000005", "0911000006"), blocked())

        tap("Menu")
        tap("Blocked Numbers")
        framesUntil { shown("Unblock").takeIf { it.size == 2 } }
        tap("Unblock")
        framesUntil { shown("Are you sure?").firstOrNull() }
        tap("Unblock")
        framesUntil { shown("Unblock").takeIf { it.size == 1 && shown("Are you sure?").isEmpty() } }
        assertEquals(listOf("0911000006"), blocked())
    }
}
