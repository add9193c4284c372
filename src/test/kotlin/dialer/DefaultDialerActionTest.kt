package dialer

import android.app.Application
import android.content.Context
import app.ephone.action.core.state.ActionStore
import app.ephone.action.core.state.AppActionEvent
import app.ephone.features.default_call.core.state.DefaultEvviZoStore
import app.ephone.features.default_call.core.state.DefaultEvviZoStoreEvent
import coreactions.seventhCoreAction
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.yield
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

// The news item's "/action/default_call" link, run through the app's ActionStore (actions.actionsModule), reaches the
// performer that dialer.DialerModule binds under ActionQualifier.defaultDialerRequest: it asks DefaultEvviZoStore to
// set the app as the default dialer, and the action finishes once the store reports that it is.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DefaultDialerActionTest {

    @Before
    fun setUp() {
        val context: Context = RuntimeEnvironment.getApplication()
        startKoin {
            androidContext(context)
            modules(
                // The registry's default-dialer action (app.ephone.actions.ActionRegistry is not built yet).
                module { single(named("actionsList")) { listOf(seventhCoreAction) } },
                DialerModule.module,
                actions.actionsModule,
            )
        }
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun defaultCallLinkAsksTheDialerStoreAndFinishes() = runBlocking {
        val actions = GlobalContext.get().get<ActionStore>()
        val outcome = async {
            actions.getEventFlow()
                .filter { it is AppActionEvent.ActionFinished || it is AppActionEvent.ActionFailed }
                .first()
        }
        val requested = async {
            DefaultEvviZoStore.getEventFlow().first { it == DefaultEvviZoStoreEvent.SetAsDefaultDialerRequested }
        }
        yield()
        actions.dispatchAction("https://deeplinks.example/action/default_call")

        withTimeout(10_000) { requested.await() }
        // The role request's answer, as MainActivity's DefaultDialerEffectHandler gives it; sent again until the
        // performer, which starts listening just after its request, has taken it.
        val event = withTimeout(10_000) {
            while (!outcome.isCompleted) {
                DefaultEvviZoStore.dispatch(DefaultEvviZoStoreEvent.SetAsDefaultDialerSucceeded)
                delay(100)
            }
            outcome.await()
        }
        assertTrue("$event", event is AppActionEvent.ActionFinished)
    }
}
