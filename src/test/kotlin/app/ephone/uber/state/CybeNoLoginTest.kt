package app.ephone.uber.state

import android.app.Application
import app.uber.auth.AuthErrors
import cybeno.CybeNoEffectsProcessor
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import optional.Empty
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import pl.UberModule
import result.Result
import uber.UberUserProfile

// The ride page's store (UberModule) on its login page: the result of a login redirect decides the page that follows.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CybeNoLoginTest {
    @Before
    fun setUp() {
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(UberModule.module)
        }
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun aCompletedLoginShowsTheProfileAndAFailedOneTheFailure() = runBlocking {
        val store = GlobalContext.get().get<CybeNoEffectsProcessor>()
        // Signed out: the page asks the user to log in.
        store.dispatch(CybeNoEvents.Loaded(Result.Success(Empty)))
        withTimeout(10_000) { store.getStateFlow().first { it.currentPageState is PageState.Login } }

        val profile = UberUserProfile(firstName = "Ann")
        store.dispatch(CybeNoEvents.LoginPageEvents.LoginCompleted(Result.Success(profile)))
        val loggedIn = withTimeout(10_000) { store.getStateFlow().first { it.currentPageState != PageState.Login() } }
        // Not left on the login page, logging in.
        assertEquals(profile, (loggedIn.currentPageState as? PageState.LoggedIn)?.userProfile)

        store.dispatch(CybeNoEvents.Loaded(Result.Success(Empty)))
        withTimeout(10_000) { store.getStateFlow().first { it.currentPageState is PageState.Login } }
        store.dispatch(CybeNoEvents.LoginPageEvents.LoginCompleted(Result.Failure(AuthErrors("invalid_grant"))))
        val failed = withTimeout(10_000) { store.getStateFlow().first { it.currentPageState != PageState.Login() } }
        assertEquals(AuthErrors("invalid_grant"), (failed.currentPageState as? PageState.Failed)?.failure)
    }
}
