package app.ephone.features.quick_action.core.state

import analytics.EventFlowSource
import analytics2.LogEventCommand
import android.app.Application
import app.quickaction.notification.NotificationService
import app.quickaction.notification.QuickActionsNotificationStore
import app.quickactions.notification.EnabledStateFlow
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import unnamed.QuickActionsNotificationStoreProvider

// The settings page's quick-actions switch: an open request posts the notification once its setting reads on, a close
// request takes it down, and the close request reaches analytics through the effects' EventFlowSource
// (QuickActionsEffectsProvider, as unnamed.quickActionsModule binds it).
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class QuickActionsNotificationStoreTest {
    private val qualifier = named("app.ephone.features.quick_action.core.state.QuickActionsNotificationStoreEventProcessor")

    /** The notification itself, recorded: its setting reads as on. */
    private class RecordedNotification : NotificationService {
        val calls = CopyOnWriteArrayList<String>()
        override fun getEvents(): EnabledStateFlow? = null
        override suspend fun sync(enabled: Boolean) {}
        override suspend fun onEvent(): Boolean = true
        override fun start() { calls += "start" }
        override fun stop() { calls += "stop" }
    }

    private val notification = RecordedNotification()

    @Before
    fun setUp() {
        startKoin {
            modules(
                module {
                    single<NotificationService> { notification }
                    single { QuickActionsNotificationStore(QuickActionsEffectHandler(get()), get()) }
                    single<EventFlowSource>(qualifier, definition = QuickActionsNotificationStoreProvider)
                },
            )
        }
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun openThenCloseShowsAndRemovesTheNotificationAndLogsTheClose() = runBlocking {
        val store = GlobalContext.get().get<QuickActionsNotificationStore>()
        val effects = GlobalContext.get().get<EventFlowSource>(qualifier)

        store.dispatch(QuickActionsNotificationStoreEvents.OpenRequested)
        withTimeout(10_000) { store.getStateFlow().first { it.isOpened } }
        assertEquals(listOf("stop"), notification.calls.toList())

        val logged = async(start = CoroutineStart.UNDISPATCHED) { effects.getEventFlow().first() }
        // The merged analytics flow subscribes to the store's events a moment after it is collected: the request is
        // sent again until it has been logged.
        withTimeout(10_000) {
            while (!logged.isCompleted) {
                store.dispatch(QuickActionsNotificationStoreEvents.CloseRequested)
                delay(100)
            }
        }
        assertEquals("CloseRequested", (logged.await() as LogEventCommand).eventInfo.name)
        withTimeout(10_000) { store.getStateFlow().first { !it.isOpened } }
        assertTrue(notification.calls.contains("start"))
    }
}
