package com.jalvelio.ephone.modules.contacts.presentation.composables.contactDetail

import android.Manifest
import android.app.Application
import android.content.Context
import android.provider.ContactsContract
import activityevents.EventTrackingActivity
import androidx.compose.runtime.mutableStateOf
import androidx.room.Room
import app.contacts.save.ContactRepositoryImpl
import app.ephone.call.core.state.callBlocking.CallBlockingEffectHandler
import app.ephone.call.core.state.callBlocking.CallBlockingStore
import app.ephone.call.core.usecases.CallableString
import app.ephone.contacts.core.store.ContactEntityStore
import app.ephone.contacts.core.store.detail.ContactDetailStore
import app.ephone.contacts.testing.deviceStarred
import app.ephone.contacts.testing.storeDeviceContact
import app.ephone.libs.activity_manager.ActivityManagerStore
import app.ephone.libs.activity_manager.Resumed
import app.telecom.sim.SimSubscription
import app.ussd.runner.GoalExecutor
import blocking.BlockingFailure
import blocking.CallBlockingSource
import com.jalvelio.ephone.external.database.EPhoneDatabase
import contacts.usecases.DeleteContactsUseCase
import contacts.usecases.ToggleContactsFavoriteUseCase
import datasources.ContactDataSource
import device.contacts.ContactsProviderStandIn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import optional.Optional
import org.junit.After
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
import result.Result
import telephony.CallScreenItem
import telephony.FailureReason

class ContactDetailNavigatorTestActivity : EventTrackingActivity()

// The contact detail page's star (OnToggleStarredReference over ContactDetailNavigator, as ContactDetailPageItem wires the
// top bar) stars the contact in the app and on the device through ContactDetailStore.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ContactDetailNavigatorTest {
    private lateinit var database: EPhoneDatabase
    private lateinit var context: Application

    /** The page's call and block sides are not used here. */
    private val noCalls = object : GoalExecutor {
        override suspend fun execute(goal: CallScreenItem, response: CallableString): Result<FailureReason, Unit> = Result.Success(Unit)
        override suspend fun executeWithHistory(goal: CallScreenItem, response: CallableString, sim: Optional<SimSubscription>): Result<FailureReason, Unit> = Result.Success(Unit)
    }
    private val noBlocking = object : CallBlockingSource {
        override suspend fun blockNumber(number: String) = true
        override suspend fun unblockNumber(number: String) = true
        override suspend fun getBlockedNumbers(): Result<BlockingFailure, List<String>> = Result.Success(emptyList())
    }

    @Before
    fun setUp() {
        context = RuntimeEnvironment.getApplication()
        Robolectric.setupContentProvider(ContactsProviderStandIn::class.java, ContactsContract.AUTHORITY)
        shadowOf(context).grantPermissions(Manifest.permission.WRITE_CONTACTS, Manifest.permission.READ_CONTACTS)
        startKoin { modules(module { single<Context> { context } }) }
        database = Room.inMemoryDatabaseBuilder(context, EPhoneDatabase::class.java).allowMainThreadQueries().build()
    }

    // The database stays open: the entity store's Room observers may still be cancelling.
    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun theStarStarsTheContact() = runBlocking {
        storeDeviceContact(context, database, "1", "Ann Lee", "0912345678")
        val activities = ActivityManagerStore(context, listOf(ContactDetailNavigatorTestActivity::class.java))
        activities.record(Resumed(Robolectric.buildActivity(ContactDetailNavigatorTestActivity::class.java).get()))
        val repository = ContactRepositoryImpl(database.contactWithRelationDao())
        val entities = ContactEntityStore(repository)
        val detail = ContactDetailStore(
            repository,
            DeleteContactsUseCase(database.contactDao(), ContactDataSource(context), activities),
            ToggleContactsFavoriteUseCase(database.contactDao(), ContactDataSource(context), activities),
        )
        withTimeout(10_000) { while (entities.currentState.contactsById["1"] == null || activities.getFirstActiveRecord() == null) delay(10) }
        assertFalse(entities.currentState.contactsById["1"]!!.isStarred)
        val navigator = ContactDetailNavigator(
            "1", detail, CoroutineScope(Dispatchers.Default), mutableStateOf(entities.currentState.contactsById["1"]),
            CallBlockingStore(CallBlockingEffectHandler(noBlocking)), noCalls, mutableStateOf(emptyList()), mutableStateOf(emptyList()),
        )

        OnToggleStarredReference(navigator)()

        withTimeout(10_000) { while (entities.currentState.contactsById["1"]?.isStarred != true) delay(10) }
        withTimeout(10_000) { while (deviceStarred(context) != listOf(1)) delay(10) }
    }
}
