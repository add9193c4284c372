package eltador

import android.Manifest
import android.app.Application
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.provider.CallLog
import android.provider.CallLog.Calls
import androidx.room.Room
import app.calllog.model.CallLogEntry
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
import device.calllog.CallLogProviderStandIn
import optional.Loaded
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import app.ephone.libs.permission.state.PermissionEvents
import app.ephone.libs.permission.state.PermissionStore
import optional.Empty
import permission2.CallLogWrite
import permission2.PermissionResult
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// The call log page: the stored calls show as the page's entries; selecting one and confirming the delete removes
// it from the page (the local row is marked deleted) and from the device's call log (the provider stand-in), as does the
// delete of a single call (a tap on a number page's call row); refused the permission to write the call log, the delete
// fails and the call stays.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CallLogPageStoreTest {
    private lateinit var database: EPhoneDatabase
    private lateinit var context: Application

    @Before
    fun setUp() {
        context = RuntimeEnvironment.getApplication()
        Robolectric.setupContentProvider(CallLogProviderStandIn::class.java, CallLog.AUTHORITY)
        shadowOf(context).grantPermissions(Manifest.permission.WRITE_CALL_LOG, Manifest.permission.READ_CALL_LOG)
        startKoin { modules(module { single<Context> { context } }) }
        database = Room.inMemoryDatabaseBuilder(context, EPhoneDatabase::class.java).allowMainThreadQueries().build()
    }

    @After
    fun tearDown() {
        database.close()
        stopKoin()
    }

    /** A call in the device's call log and its stored copy. */
    private fun call(id: String, number: String, type: String, date: Long): Long {
        val rowId = ContentUris.parseId(context.contentResolver.insert(Calls.CONTENT_URI, ContentValues().apply {
            put(Calls.NUMBER, number)
            put(Calls.DATE, date)
            put(Calls.TYPE, Calls.INCOMING_TYPE)
        })!!)
        runBlocking {
            database.syncSink().applyChanges(arrayListOf(CallLogDBModel(
                id = id, platformId = rowId, updatedAt = 0, type = type, date = date, formattedDate = "today",
                groupFormattedDate = "today", durationMillis = 1_000, number = number, sanitizedNumber = number,
                simId = null, isDeleted = false, isHidden = false, deviceId = "d", groupingKey = "${type}_$number",
            )), arrayListOf(), arrayListOf(), false)
        }
        return rowId
    }

    private fun deviceCallIds(): List<Long> =
        CallLogPlatformDatasource(context).queryAll(context.contentResolver).getOrNull()!!.map { it.id }

    @Test
    fun aConfirmedDeleteRemovesTheSelectedCallFromThePageAndTheDevice() = runBlocking {
        call("a", "0911000001", "INCOMING", 2_000)
        val kept = call("b", "0911000002", "MISSED", 1_000)
        val entities = CallLogEntityStore(CallLogsRepositoryImpl(database.syncSink(), context))
        val page = CallLogPageStore(
            CallLogDeleteEffect(
                entities,
                CallLogRepository(database.syncSink(), CallLogPlatformDatasource(context)),
                ActivityManagerStore(context, listOf(EventTrackingActivity::class.java)),
            )
        )
        entities.dispatch(EntityListEvents.SubscribeRequested<Unit, CallLogEntry>())
        withTimeout(10_000) { while (entities.currentState.entities.size < 2) delay(10) }
        assertEquals(listOf("0911000001", "0911000002"), entities.currentState.entities.map { it.phoneNumber })

        // Each event is reduced before the next is sent (the store reduces each dispatch in its own coroutine).
        page.dispatch(CallLogPageEvents.SelectionEvents.SelectionToggled("a"))
        withTimeout(10_000) { page.getStateFlow().first { it.selectedCallLogIds == setOf("a") } }
        page.dispatch(CallLogPageEvents.DeleteEvents.Initiated)
        withTimeout(10_000) { page.getStateFlow().first { it.deleteSelectedState is Loaded } }
        page.dispatch(CallLogPageEvents.DeleteEvents.Confirmed)

        withTimeout(10_000) { while (page.currentState.isInSelectionMode || entities.currentState.entities.size != 1) delay(10) }
        assertEquals(listOf("0911000002"), entities.currentState.entities.map { it.phoneNumber })
        assertFalse(page.currentState.getSelectedCallLogsIds().contains("a"))
        withTimeout(10_000) { while (deviceCallIds().size != 1) delay(10) }
        assertEquals(listOf(kept), deviceCallIds())
    }

    @Test
    fun aSingleCallsDeleteRemovesThatCallAloneFromThePageAndTheDevice() = runBlocking {
        call("a", "0911000001", "INCOMING", 2_000)
        val kept = call("b", "0911000002", "MISSED", 1_000)
        val entities = CallLogEntityStore(CallLogsRepositoryImpl(database.syncSink(), context))
        val page = CallLogPageStore(
            CallLogDeleteEffect(
                entities,
                CallLogRepository(database.syncSink(), CallLogPlatformDatasource(context)),
                ActivityManagerStore(context, listOf(EventTrackingActivity::class.java)),
            )
        )
        entities.dispatch(EntityListEvents.SubscribeRequested<Unit, CallLogEntry>())
        withTimeout(10_000) { while (entities.currentState.entities.size < 2) delay(10) }

        // A tap on a call row of the number's page: no selection, no dialog.
        val done = async(start = CoroutineStart.UNDISPATCHED) {
            page.getEventFlow().first { it is CallLogPageEvents.DeleteEvents.Succeeded }
        }
        page.dispatch(CallLogPageEvents.DeleteAction("a"))
        withTimeout(10_000) { done.await() }

        withTimeout(10_000) { while (entities.currentState.entities.size != 1) delay(10) }
        assertEquals(listOf("0911000002"), entities.currentState.entities.map { it.phoneNumber })
        withTimeout(10_000) { while (deviceCallIds().size != 1) delay(10) }
        assertEquals(listOf(kept), deviceCallIds())
    }

    @Test
    fun aDeleteThatIsRefusedTheCallLogPermissionKeepsTheSelectedCall() = runBlocking {
        call("a", "0911000001", "INCOMING", 2_000)
        // The user refuses to let the app write the call log.
        shadowOf(context).denyPermissions(Manifest.permission.WRITE_CALL_LOG)
        val entities = CallLogEntityStore(CallLogsRepositoryImpl(database.syncSink(), context))
        val page = CallLogPageStore(
            CallLogDeleteEffect(
                entities,
                CallLogRepository(database.syncSink(), CallLogPlatformDatasource(context)),
                ActivityManagerStore(context, listOf(EventTrackingActivity::class.java)),
            )
        )
        entities.dispatch(EntityListEvents.SubscribeRequested<Unit, CallLogEntry>())
        withTimeout(10_000) { while (entities.currentState.entities.size < 1) delay(10) }

        page.dispatch(CallLogPageEvents.SelectionEvents.SelectionToggled("a"))
        withTimeout(10_000) { page.getStateFlow().first { it.selectedCallLogIds == setOf("a") } }
        page.dispatch(CallLogPageEvents.DeleteEvents.Initiated)
        withTimeout(10_000) { page.getStateFlow().first { it.deleteSelectedState is Loaded } }
        // The delete asks for the permission (the main activity's permission handler would show the prompt): the
        // test answers as the user who refuses.
        val asked = async(start = CoroutineStart.UNDISPATCHED) {
            PermissionStore.getEventFlow().first { it is PermissionEvents.MakeRequest.Requested && it.types == listOf(CallLogWrite) }
        }
        page.dispatch(CallLogPageEvents.DeleteEvents.Confirmed)
        val request = withTimeout(10_000) { asked.await() } as PermissionEvents.MakeRequest.Requested
        // The request starts listening for its answer only after it has been sent, so an answer given at once may come
        // before it listens: the answer is given again until the delete has heard it.
        withTimeout(10_000) {
            while (page.currentState.deleteSelectedState !is Empty) {
                PermissionStore.dispatch(PermissionEvents.MakeRequest.Completed(mapOf(CallLogWrite to PermissionResult.Denied()), request.requestCode))
                delay(50)
            }
        }

        // The delete failed: the dialog is closed, the call stays selected, in the page and on the device.
        assertEquals(setOf("a"), page.currentState.selectedCallLogIds)
        assertEquals(listOf("0911000001"), entities.currentState.entities.map { it.phoneNumber })
        assertEquals(1, deviceCallIds().size)
    }
}
