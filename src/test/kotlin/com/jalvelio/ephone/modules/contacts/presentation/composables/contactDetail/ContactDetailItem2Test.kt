package com.jalvelio.ephone.modules.contacts.presentation.composables.contactDetail

import android.Manifest
import android.app.Application
import android.content.Context
import android.provider.ContactsContract
import activityevents.EventTrackingActivity
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.room.Room
import app.contact.detail.ContactActionsModel
import app.contact.detail.ContactDetailPageModel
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
import app.ephone.testing.SettledMainLooper
import app.telecom.sim.SimSubscription
import app.ussd.runner.GoalExecutor
import blocking.BlockingFailure
import blocking.CallBlockingSource
import com.jalvelio.ephone.external.database.EPhoneDatabase
import contact.ContactItemViewModel
import contact.ContactViewModel
import contacts.usecases.DeleteContactsUseCase
import contacts.usecases.ToggleContactsFavoriteUseCase
import datasources.ContactDataSource
import device.contacts.ContactsProviderStandIn
import optional.Optional
import org.junit.After
import org.junit.Before
import org.junit.Rule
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

class ContactDetailItemTestActivity : EventTrackingActivity()

// The contact detail page's contact item: it shows the stored contact's name and number, and its star (through
// ContactDetailNavigator and ContactDetailStore) stars the contact in the app and on the device.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ContactDetailItem2Test {
    // Outermost: runs what Compose left on the main looper once the test is done (see SettledMainLooper).
    @get:Rule(order = -10)
    val settled = SettledMainLooper()

    @get:Rule
    val compose = createEmptyComposeRule()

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

    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun showsTheContactAndItsStarStarsIt() {
        storeDeviceContact(context, database, "1", "Ann Lee", "0912345678")
        val activities = ActivityManagerStore(context, listOf(ContactDetailItemTestActivity::class.java))
        activities.record(Resumed(Robolectric.buildActivity(ContactDetailItemTestActivity::class.java).get()))
        val repository = ContactRepositoryImpl(database.contactWithRelationDao())
        val entities = ContactEntityStore(repository)
        val detail = ContactDetailStore(
            repository,
            DeleteContactsUseCase(database.contactDao(), ContactDataSource(context), activities),
            ToggleContactsFavoriteUseCase(database.contactDao(), ContactDataSource(context), activities),
        )
        compose.waitUntil(5_000) { entities.currentState.contactsById["1"] != null && activities.getFirstActiveRecord() != null }
        val contact = entities.currentState.contactsById["1"]!!
        val model = ContactDetailPageModel(
            isLoading = false,
            contact = ContactViewModel(
                contact.id, contact.displayName(), contact.isStarred, null, null,
                contact.phones.map { ContactItemViewModel("Mobile", it.value, it.primary) },
                emptyList(), emptyList(), emptyList(), emptyList(), emptyList(), emptyList(), null,
                relationships = emptyList(), isBlocked = false,
            ),
            contactActionsModel = ContactActionsModel(),
        )

        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            val scope = rememberCoroutineScope()
            val navigator = ContactDetailNavigator(
                "1", detail, scope, mutableStateOf(contact), CallBlockingStore(CallBlockingEffectHandler(noBlocking)), noCalls,
                mutableStateOf(emptyList()), mutableStateOf(emptyList()),
            )
            LazyColumn { item { ContactDetailItem2(model, navigator).invoke(this) } }
        }
        compose.waitUntil(5_000) { shown("Ann Lee") && shown("0912345678") }

        compose.onNodeWithContentDescription("Not starred").performClick()
        compose.waitUntil(10_000) { entities.currentState.contactsById["1"]?.isStarred == true }
        compose.waitUntil(10_000) { deviceStarred(context) == listOf(1) }
    }
}
