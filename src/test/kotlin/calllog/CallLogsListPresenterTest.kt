package calllog

import android.app.Application
import android.content.Context
import androidx.room.Room
import app.cache2.DateFormatter
import app.cache2.FastDate
import app.contacts.save.ContactRepositoryImpl
import app.ephone.contacts.core.store.ContactEntityStore
import app.calllog.model.CallLogEntry
import app.calllog.model.CallLogType
import app.calllogs.CallLogPlatformDatasource
import app.calllogs.CallLogRepository
import app.ephone.features.calllogs.core.store.CallLogDeleteEffect
import app.ephone.features.calllogs.core.store.CallLogPageEvents
import app.ephone.libs.activity_manager.ActivityManagerStore
import app.ephone.redux_extension.EntityListEvents
import activityevents.EventTrackingActivity
import calllog.db.CallLogDBModel
import calllogs.infrastructure.CallLogsRepositoryImpl
import com.jalvelio.ephone.external.database.EPhoneDatabase
import eltador.CallLogEntityStore
import eltador.CallLogPageStore
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

// The recent calls page: the stored calls show under one section a day (calls in a row from the same number and
// of the same type merged into one row), and a row picked in selection mode shows as selected.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CallLogsListPresenterTest {
    private lateinit var database: EPhoneDatabase
    private lateinit var context: Application

    @Before
    fun setUp() {
        context = RuntimeEnvironment.getApplication()
        startKoin {
            modules(module {
                single<Context> { context }
                // A row's contact is looked up in the contact list (ContactStoreHolder).
                single { ContactEntityStore(ContactRepositoryImpl(database.contactWithRelationDao())) }
            })
        }
        database = Room.inMemoryDatabaseBuilder(context, EPhoneDatabase::class.java).allowMainThreadQueries().build()
    }

    // The database is left open after the test: the contact store that a row's lookup builds (ContactStoreHolder, kept
    // for the process) follows its contacts from its start, and a close while that first query is on its way fails it
    // on a worker ("no current transaction"), in a later test.
    @After
    fun tearDown() {
        stopKoin()
    }

    private fun call(id: String, number: String, type: String, date: Long) = runBlocking {
        database.syncSink().applyChanges(arrayListOf(CallLogDBModel(
            id = id, platformId = null, updatedAt = 0, type = type, date = date, formattedDate = "t$id",
            groupFormattedDate = "g", durationMillis = 30, number = number, sanitizedNumber = number,
            simId = null, isDeleted = false, isHidden = false, deviceId = "d", groupingKey = "${type}_$number",
        )), arrayListOf(), arrayListOf(), false)
    }

    @Test
    fun callsAreShownByDayAndTheSelectedOneIsMarked() = runBlocking {
        val day = 86_400_000L
        val dayOne = 1_700_000_000_000L
        call("a", "0911000001", "MISSED", dayOne + 2_000)
        call("b", "0911000001", "MISSED", dayOne + 1_000)
        call("c", "0911000002", "OUTGOING", dayOne - day)
        val entities = CallLogEntityStore(CallLogsRepositoryImpl(database.syncSink(), context))
        val page = CallLogPageStore(CallLogDeleteEffect(
            entities,
            CallLogRepository(database.syncSink(), CallLogPlatformDatasource(context)),
            ActivityManagerStore(context, listOf(EventTrackingActivity::class.java)),
        ))
        entities.dispatch(EntityListEvents.SubscribeRequested<Unit, CallLogEntry>())
        withTimeout(10_000) { while (entities.currentState.entities.size < 2) delay(10) }

        val shown = CallLogsListPresenter.mapToViewModel(page.currentState, entities.currentState, emptyList())
        val dayOneLabel = DateFormatter.format("MMM d, yyyy hh:mm aaa", dayOne + 2_000).split(",").first()
        val dayBeforeLabel = DateFormatter.format("MMM d, yyyy hh:mm aaa", dayOne - day).split(",").first()
        assertEquals(listOf(dayOneLabel, dayBeforeLabel), shown.callLogs.keys.toList())
        val missed = shown.callLogs.getValue(dayOneLabel).single()
        assertEquals("0911000001", missed.phoneNumber)
        assertEquals(CallLogType.MISSED, missed.type)
        assertEquals(2, missed.mergedAmount)
        assertEquals("0911000002", shown.callLogs.getValue(dayBeforeLabel).single().phoneNumber)
        assertFalse(shown.isSelecting)

        page.dispatch(CallLogPageEvents.SelectionEvents.SelectionToggled(missed.id))
        withTimeout(10_000) { page.getStateFlow().first { it.isInSelectionMode } }
        val selecting = CallLogsListPresenter.mapToViewModel(page.currentState, entities.currentState, emptyList())
        assertTrue(selecting.isSelecting)
        assertTrue(selecting.callLogs.getValue(dayOneLabel).single().isSelected)
        assertFalse(selecting.callLogs.getValue(dayBeforeLabel).single().isSelected)
    }

    // FastDate, whose texts head the page's days: the time part of the current date's text (its midnight).
    @Test
    fun theCurrentTimeTextIsTheTimeOfTheCurrentDate() {
        assertEquals("12:00", FastDate.currentTimeText)
    }
}
