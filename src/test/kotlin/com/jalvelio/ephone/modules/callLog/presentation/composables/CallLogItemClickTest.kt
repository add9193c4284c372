package com.jalvelio.ephone.modules.callLog.presentation.composables

import activityevents.EventTrackingActivity
import android.app.Application
import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.room.Room
import app.calllog.model.CallLogEntry
import app.calllogs.CallLogPlatformDatasource
import app.calllogs.CallLogRepository
import app.contacts.save.ContactRepositoryImpl
import app.ephone.contacts.core.store.ContactEntityStore
import app.ephone.features.calllogs.core.store.CallLogDeleteEffect
import app.ephone.libs.activity_manager.ActivityManagerStore
import app.ephone.navigation.routes.NonContactDetailRouteParam
import app.ephone.navigation.state.NavigationEvents
import app.ephone.navigation.state.NavigationStore
import app.ephone.redux_extension.EntityListEvents
import calllog.CallLogsListPresenter
import calllog.db.CallLogDBModel
import calllogs.infrastructure.CallLogsRepositoryImpl
import com.jalvelio.ephone.external.database.EPhoneDatabase
import eltador.CallLogEntityStore
import eltador.CallLogPageStore
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import navigation.NavDestination
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import app.ephone.testing.SettledMainLooper
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import routes.ContactRoutes

// A tap on a row of the recent calls list: a call from a number that is no contact opens that number's detail
// page; while rows are being selected, the tap picks the row instead.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CallLogItemClickTest {
    // The row state is Compose state written on the main thread: once any Compose test ran in this JVM, each write
    // posts to Compose's main dispatcher, and a post left on the looper at the end would leave it waiting for good
    // (see SettledMainLooper).
    @get:Rule(order = -10)
    val settled = SettledMainLooper()

    private lateinit var database: EPhoneDatabase
    private lateinit var context: Application
    private val navigation = NavigationStore()

    @Before
    fun setUp() {
        context = RuntimeEnvironment.getApplication()
        startKoin {
            modules(module {
                single<Context> { context }
                single { ContactEntityStore(ContactRepositoryImpl(database.contactWithRelationDao())) }
                single { navigation }
            })
        }
        database = Room.inMemoryDatabaseBuilder(context, EPhoneDatabase::class.java).allowMainThreadQueries().build()
    }

    @After
    fun tearDown() {
        database.close()
        stopKoin()
    }

    @Test
    fun aTapOpensTheNumberAndInSelectionModePicksTheRow() = runBlocking {
        database.syncSink().applyChanges(arrayListOf(CallLogDBModel(
            id = "a", platformId = null, updatedAt = 0, type = "INCOMING", date = 1_700_000_000_000L, formattedDate = "t",
            groupFormattedDate = "g", durationMillis = 30, number = "0911000001", sanitizedNumber = "0911000001",
            simId = null, isDeleted = false, isHidden = false, deviceId = "d", groupingKey = "INCOMING_0911000001",
        )), arrayListOf(), arrayListOf(), false)
        val entities = CallLogEntityStore(CallLogsRepositoryImpl(database.syncSink(), context))
        val page = CallLogPageStore(CallLogDeleteEffect(
            entities,
            CallLogRepository(database.syncSink(), CallLogPlatformDatasource(context)),
            ActivityManagerStore(context, listOf(EventTrackingActivity::class.java)),
        ))
        entities.dispatch(EntityListEvents.SubscribeRequested<Unit, CallLogEntry>())
        withTimeout(10_000) { while (entities.currentState.entities.isEmpty()) delay(10) }
        val shown = mutableStateOf(CallLogsListPresenter.mapToViewModel(page.currentState, entities.currentState, emptyList()))
        val row = shown.value.callLogs.values.flatten().single()

        val pushed = async(start = CoroutineStart.UNDISPATCHED) {
            navigation.eventFlow.filterIsInstance<NavigationEvents.PushRequested>().first()
        }
        CallLogItemClick(page, shown)(row.id)
        val destination = withTimeout(10_000) { pushed.await() }.command as NavDestination.RouteDestination<*>
        assertEquals(ContactRoutes.nonContactDetailRoute, destination.route)
        assertEquals(NonContactDetailRouteParam("0911000001"), destination.param)

        // Selection mode: a long press picked another row first.
        page.dispatch(app.ephone.features.calllogs.core.store.CallLogPageEvents.SelectionEvents.SelectionToggled("other"))
        withTimeout(10_000) { page.getStateFlow().first { it.isInSelectionMode } }
        shown.value = CallLogsListPresenter.mapToViewModel(page.currentState, entities.currentState, emptyList())
        CallLogItemClick(page, shown)(row.id)
        withTimeout(10_000) { page.getStateFlow().first { row.id in it.selectedCallLogIds } }
        assertTrue(page.currentState.selectedCallLogIds.containsAll(setOf("other", row.id)))
    }
}
