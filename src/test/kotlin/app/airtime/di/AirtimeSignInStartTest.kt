package app.airtime.di

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import app.ephone.feature.account.state.account.AccountStore
import app.ephone.feature.account.state.phoneLogin.PhoneLoginStore
import app.ephone.features.services.airtime.presentation.state.airtimeStore.AirtimePageState
import app.ephone.features.services.airtime.presentation.state.airtimeStore.AirtimePageStore
import app.ephone.features.services.airtime.presentation.state.airtimeStore.AirtimeViewState
import com.google.firebase.auth.PhoneAuthProvider
import com.jalvelio.ephone.StartTest
import com.jalvelio.ephone.StartTest.Companion.idleUntil
import com.jalvelio.ephone.StartedApp
import com.jalvelio.ephone.modules._main.presentation.MainActivity
import kotlinx.coroutines.runBlocking
import names.NamedValue
import optional.Loaded
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

// The airtime link starts the app (as StartTest starts it), signed out: past the first-run pages, the route's guard
// asks to sign in (the nav host doesn't open the link's page itself, unguarded); the number, then the code that the
// phone-auth stand-in sent; the new account has no name, so the edit-account page asks for it and saves it; the
// airtime page then loads the account's airtime user from the backend with the account's sign-in token, which the
// saved account keeps. There the user chooses another number, orders a refill from its link with a picked
// screenshot, and the history lists the order.
@Config(qualifiers = "w411dp-h891dp")
class AirtimeSignInStartTest : StartedApp() {
    @get:Rule val compose = createEmptyComposeRule()

    /** Steps the app's frames (and its main looper's work) until [value] has one. */
    private suspend fun <T : Any> framesUntil(value: () -> T?): T = idleUntil { compose.mainClock.advanceTimeByFrame(); value() }

    /** The [index]th node of [matcher] in sight, once there is one (the nav host keeps the pages left composed, out of sight). */
    private suspend fun shown(matcher: SemanticsMatcher, index: Int = 0) = framesUntil {
        compose.onAllNodes(matcher).fetchSemanticsNodes().withIndex().filter { !it.value.boundsInRoot.isEmpty }.getOrNull(index)
            ?.let { compose.onAllNodes(matcher)[it.index] }
    }

    /** Steps the frames until nothing in sight shows [matcher]. */
    private suspend fun gone(matcher: SemanticsMatcher) =
        framesUntil { compose.onAllNodes(matcher).fetchSemanticsNodes().none { !it.boundsInRoot.isEmpty }.takeIf { it } }

    @Test
    fun aNewAccountNamedOnTheWayOpensTheAirtimePageWhereItOrdersARefillThatTheHistoryLists() = runBlocking<Unit> {
        // The link as another app opens it, the app's start: the manifest gives it to MainActivity.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://deeplink.example/services/airtime")).addCategory(Intent.CATEGORY_BROWSABLE)
        assertEquals(MainActivity::class.java.name, app.packageManager.resolveActivity(link, 0)?.activityInfo?.name)
        compose.mainClock.autoAdvance = false
        activity = StartTest.start(link)
        val koin = GlobalContext.get()
        shown(hasText("English")).performClick()
        shown(hasText("Agree & Continue")).performClick()
        shown(hasSetTextAction()).performTextInput("911223344")
        framesUntil { koin.get<PhoneLoginStore>().currentState.phoneNumber.takeIf { it == "911223344" } }
        shown(hasText("Continue")).performSemanticsAction(SemanticsActions.OnClick)
        val code = framesUntil { PhoneAuthProvider.codeSentTo("+251911223344") }
        // The code page's boxes (the number's field goes).
        framesUntil { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().size.takeIf { it > 1 } }
        compose.onAllNodes(hasSetTextAction())[0].performTextInput(code)

        shown(hasSetTextAction() and hasText("Full Name")).performTextInput("Abebe Kebede")
        shown(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button) and hasText("Save")).performSemanticsAction(SemanticsActions.OnClick)

        val user = framesUntil {
            ((koin.get<AirtimePageStore>().currentState as? AirtimePageState.Opened)?.state as? AirtimeViewState.HomePage)?.user
        }
        val account = koin.get<AccountStore>().currentState.accounts.single()
        assertEquals(Loaded(NamedValue("Abebe Kebede")), account.profile.name)
        assertEquals(account.accountId, user.accountId)

        // For another number: its field's contact button is drawn.
        shown(hasText("For Others")).performClick()
        shown(hasSetTextAction() and hasText("Enter phone number")).performTextInput("0911000002")

        // The refill link opened from another app: 50 Birr, the payment's screenshot picked, and the order placed.
        activity!!.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://deeplink.example/services/airtime/refill")))
        shown(hasSetTextAction() and hasText("Amount")).performTextInput("50")
        shown(hasText("Continue")).performClick()
        shown(hasText("Click here to upload screenshot")).performClick()
        val picker = framesUntil { shadowOf(app).nextStartedActivity?.takeIf { it.action == Intent.ACTION_GET_CONTENT } }
        val screenshot = File(app.cacheDir, "payment.jpg").apply { writeBytes(byteArrayOf(-1, -40, -1, -32, 5, 6, 7, 8)) }
        shadowOf(activity!!.get()).receiveResult(picker, Activity.RESULT_OK, Intent().setData(Uri.fromFile(screenshot)))
        gone(hasText("Click here to upload screenshot"))
        shown(hasText("Continue")).performClick()
        shown(hasText("Your refill order is being processed", substring = true))

        // Back on the airtime page (its second button is the history's), the history loads on opening: the backend's
        // refill order, with its bonus.
        shown(hasContentDescription("back")).performClick()
        gone(hasContentDescription("back"))
        shown(hasClickAction(), 1).performClick()
        shown(hasText("+52.5 Birr"))
    }
}
