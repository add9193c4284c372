package permissionmodule

import android.app.Application
import android.content.Context
import app.action.ActivityNotFound
import app.ephone.action.core.state.ActionStore
import app.ephone.action.core.state.AppActionEvent
import app.ephone.libs.activity_manager.ActivityManagerStore
import coreactions.sixthCoreAction
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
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

// The "/action/request_permission" link, run through the app's ActionStore (actions.actionsModule), reaches the performer
// that PermissionLibModule binds under ActionQualifier.permissionRequest. With no activity in front to ask from, the
// action fails with ActivityNotFound, which the runner records as an AppActionType failure.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PermissionRequestActionTest {

    @Before
    fun setUp() {
        val context: Context = RuntimeEnvironment.getApplication()
        startKoin {
            androidContext(context)
            modules(
                // The registry's permission action (app.ephone.actions.ActionRegistry is not built yet) and the activity
                // records that appModule keeps (none: no activity has been created).
                module {
                    single(named("actionsList")) { listOf(sixthCoreAction) }
                    single { ActivityManagerStore(context, emptyList()) }
                },
                PermissionLibModule,
                actions.actionsModule,
            )
        }
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun withoutAnActivityTheActionFailsWithActivityNotFound() = runBlocking {
        val actions = GlobalContext.get().get<ActionStore>()
        val event = withTimeout(10_000) {
            val outcome = async(start = CoroutineStart.UNDISPATCHED) {
                actions.getEventFlow()
                    .first { it is AppActionEvent.ActionFinished || it is AppActionEvent.ActionFailed }
            }
            actions.dispatchAction("https://deeplinks.example/action/request_permission", mapOf("permission" to "contacts"))
            outcome.await()
        }
        assertTrue("$event", event is AppActionEvent.ActionFailed && "$event".contains(ActivityNotFound.toString()))
    }
}
