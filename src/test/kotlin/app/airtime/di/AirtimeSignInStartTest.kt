package app.airtime.di

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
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
import org.robolectric.annotation.Config

// The airtime link starts the app (as StartTest starts it), signed out: past the first-run pages, the route's guard
// asks to sign in (the nav host doesn't open the link's page itself, unguarded); the number, then the code that the
// phone-auth stand-in sent; the new account has no name, so the edit-account page asks for it and saves it; the
// airtime page then loads the account's airtime user from the backend with the account's sign-in token, which the
// saved account keeps.
@Config(qualifiers = "w411dp-h891dp")
class AirtimeSignInStartTest : StartedApp() {
    @get:Rule val compose = createEmptyComposeRule()

    /** Steps the app's frames (and its main looper's work) until [value] has one. */
    private suspend fun <T : Any> framesUntil(value: () -> T?): T = idleUntil { compose.mainClock.advanceTimeByFrame(); value() }

    private suspend fun shown(matcher: SemanticsMatcher) =
        framesUntil { compose.onAllNodes(matcher).fetchSemanticsNodes().firstOrNull()?.let { compose.onAllNodes(matcher)[0] } }

    @Test
    fun aNewAccountNamedOnTheWayOpensTheAirtimePage() = runBlocking<Unit> {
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
    }
}
