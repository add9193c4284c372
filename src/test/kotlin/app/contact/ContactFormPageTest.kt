package app.contact

import android.Manifest
import android.app.Application
import android.content.Context
import android.provider.ContactsContract
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.room.Room
import app.contacts.db.ContactDao
import app.contacts.db.ContactWithRelationDao
import app.contact.state.ContactFormState
import app.bank.ussd.BankConfigRepository
import app.contacts.mapper.ContactMapper
import app.contacts.mapper.ContactPhoneMapper
import app.contacts.ui2.ContactsModule
import app.sync.performSync
import app.wallet.result.WalletConfigRepository
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.flowOf
import result.Result
import app.ephone.contacts.core.store.ContactEntityStore
import app.ephone.contacts.core.store.form.ContactFormEvents
import app.ephone.navigation.routes.ContactFormRouteParam
import app.ephone.navigation.state.NavigationEvents
import app.ephone.navigation.state.NavigationStore
import app.ephone.testing.SettledMainLooper
import app.ephone.contacts.testing.storeDeviceContact
import arrow.core.Some
import com.jalvelio.ephone.external.database.EPhoneDatabase
import contactsmodule.contactModule
import datasources.ContactDataSource
import device.contacts.ContactsProviderStandIn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import navigation.ComposableRoute
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.compose.KoinContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import routes.ContactFormPageRoute
import store.FormEventSink

// The /contact/form route as ContactsModule binds it, opened as MainActivity's ephone.action.createContact intent
// opens it (a new contact with the intent's number): a name typed into the form and Done saves the contact (the form
// store's SubmitContactFormEffect through ContactSaver) into the device and the app's database, where the contact
// store finds it (through the app's contacts sync); a stored contact's form (the detail page's edit) opens filled and
// its edit is saved over the same device contact; a form without a name is not submitted.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w360dp-h1400dp")
class ContactFormPageTest {
    // Outermost: runs what Compose left on the main looper once the test is done (see SettledMainLooper).
    @get:Rule(order = -10)
    val settled = SettledMainLooper()

    @get:Rule
    val compose = createEmptyComposeRule()

    private val context: Application = RuntimeEnvironment.getApplication()
    private lateinit var database: EPhoneDatabase
    private var host: ActivityController<ComponentActivity>? = null
    private val formEvents = mutableListOf<ContactFormEvents>()
    private val recorder = CoroutineScope(Dispatchers.Default)

    /** A bank or wallet config source with no configs (the form observes them and asks for a fetch on entry). */
    private inline fun <reified T> noConfigs(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            when (method.name) {
                "observeConfigs" -> flowOf(emptyList<Any>())
                "fetchConfigs" -> Result.Success(emptyList<Any>())
                else -> throw AssertionError("unexpected call ${method.name}")
            }
        } as T

    @Before
    fun setUp() {
        Robolectric.setupContentProvider(ContactsProviderStandIn::class.java, ContactsContract.AUTHORITY)
        shadowOf(context).grantPermissions(Manifest.permission.WRITE_CONTACTS, Manifest.permission.READ_CONTACTS)
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        database = Room.inMemoryDatabaseBuilder(context, EPhoneDatabase::class.java).allowMainThreadQueries().build()
        startKoin {
            modules(
                module {
                    single<Context> { context }
                    single<ContactDao> { database.contactDao() }
                    single<ContactWithRelationDao> { database.contactWithRelationDao() }
                    single { database.contactPhoneDao() }
                    single { database.contactAddressDao() }
                    single { database.contactEmailDao() }
                    single { database.contactBankAccountDao() }
                    single { database.contactWalletAccountDao() }
                    single { NavigationStore() }
                    // The service-account editor's bank and wallet configs: none here.
                    single<BankConfigRepository> { noConfigs() }
                    single<WalletConfigRepository> { noConfigs() }
                },
                contactModule,
                ContactsModule.contactsModule,
            )
        }
        val form = GlobalContext.get().get<FormEventSink>()
        recorder.launch(start = CoroutineStart.UNDISPATCHED) { form.getEventFlow().collect { synchronized(formEvents) { formEvents += it } } }
    }

    // The page leaves (its composition is disposed, which resets the form through Closed) and the case ends once the
    // form is back to empty and nothing collects its state. The contact store keeps following Room on its own scope:
    // the database stays open under it.
    @After
    fun tearDown() {
        host?.pause()?.stop()?.destroy()
        val form = GlobalContext.get().get<FormEventSink>()
        try {
            compose.waitUntil(10_000) {
                form.currentState == ContactFormState() &&
                    (form.getStateFlow() as MutableStateFlow<*>).subscriptionCount.value == 0
            }
        } finally {
            recorder.coroutineContext[kotlinx.coroutines.Job]!!.cancel()
            stopKoin()
        }
    }

    /** The form as the nav host draws /contact/form for the createContact intent's number. */
    private fun openForm(number: String, fromNonContactDetail: Boolean = false) =
        openForm(ContactFormRouteParam(phoneNumbers = listOf(number), fromNonContactDetail = fromNonContactDetail)) {
            it.phones.map { phone -> phone.number } == listOf(number)
        }

    /** The form as the nav host draws /contact/form for [param], once it is [opened]. */
    private fun openForm(param: ContactFormRouteParam, opened: (ContactFormState) -> Boolean) {
        val page = GlobalContext.get().get<ComposableRoute>(named(ContactFormPageRoute.route.name))
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        host = controller
        controller.get().setContent {
            KoinContext { page.renderRoute(Some(param)) }
        }
        val form = GlobalContext.get().get<FormEventSink>()
        compose.waitUntil(10_000) { opened(form.currentState) }
        compose.waitForIdle()
    }

    @Test
    fun aNamedNewContactIsSavedAndReachesTheContactStore() {
        openForm("0912345678")
        val navigation = GlobalContext.get().get<NavigationStore>()
        // A saved contact opens its detail page: the last work the form starts, the case ends on it.
        val pushed = CoroutineScope(Dispatchers.Default).async(start = CoroutineStart.UNDISPATCHED) {
            navigation.getEventFlow().filterIsInstance<NavigationEvents.PushRequested>().first()
        }
        compose.onAllNodes(hasSetTextAction()).onFirst().performTextInput("Ann Lee")
        val form = GlobalContext.get().get<FormEventSink>()
        compose.waitUntil(10_000) { form.currentState.isValid }
        compose.onNodeWithContentDescription("Done").performClick()

        compose.waitUntil(10_000) {
            ContactDataSource(context).queryAll(context.contentResolver).getOrNull()!!.map { it.name } == listOf("Ann Lee")
        }
        // The app's contacts sync carries the device's change into the app's database (its observer, subscribed by
        // StartSecondSyncJob at start, runs this on the change; the observer is process-wide, so it is not subscribed
        // here), and the contact store follows the database.
        runBlocking {
            GlobalContext.get().get<ContactMapper>().performSync()
            GlobalContext.get().get<ContactPhoneMapper>().performSync()
        }
        val entities = GlobalContext.get().get<ContactEntityStore>()
        compose.waitUntil(10_000) { entities.currentState.contacts.any { it.displayName() == "Ann Lee" && it.phones.isNotEmpty() } }
        val saved = entities.currentState.contacts.single()
        assertEquals(listOf("0912345678"), saved.phones.map { it.value })
        runBlocking { withTimeout(10_000) { pushed.await() } }
    }

    @Test
    fun aStoredContactOpensFilledAndItsEditIsSavedOverItsDeviceContact() {
        storeDeviceContact(context, database, "1", "Ann Lee", "0912345678")
        val entities = GlobalContext.get().get<ContactEntityStore>()
        compose.waitUntil(10_000) { entities.currentState.contactsById["1"] != null }
        val platformId = ContactDataSource(context).queryAll(context.contentResolver).getOrNull()!!.single().id
        // The detail page's edit button opens the form with the contact's id.
        openForm(ContactFormRouteParam(contactId = "1")) { it.name.fullName == "Ann Lee" && it.phones.size == 1 }
        val navigation = GlobalContext.get().get<NavigationStore>()
        val pushed = CoroutineScope(Dispatchers.Default).async(start = CoroutineStart.UNDISPATCHED) {
            navigation.getEventFlow().filterIsInstance<NavigationEvents.PushRequested>().first()
        }
        compose.onAllNodes(hasSetTextAction()).onFirst().performTextReplacement("Ann Kim")
        compose.onNodeWithContentDescription("Done").performClick()

        // The same device contact now carries the new name.
        compose.waitUntil(10_000) {
            ContactDataSource(context).queryAll(context.contentResolver).getOrNull()!!.map { it.id to it.name } == listOf(platformId to "Ann Kim")
        }
        runBlocking { withTimeout(10_000) { pushed.await() } }
    }

    @Test
    fun aFormWithoutANameIsNotSubmitted() {
        openForm("0912345678")
        val form = GlobalContext.get().get<FormEventSink>()
        assertTrue(!form.currentState.isValid)
        compose.onNodeWithContentDescription("Done").performClick()
        // The form stays open and editable: a name typed after the refused Done still reaches the form.
        compose.onAllNodes(hasSetTextAction()).onFirst().performTextInput("Ann")
        compose.waitUntil(10_000) { form.currentState.isValid }
        compose.waitForIdle()

        assertEquals(emptyList<ContactFormEvents>(), synchronized(formEvents) { formEvents.filterIsInstance<ContactFormEvents.SubmitEvents>() })
        assertTrue(!form.currentState.isSaving)
        assertTrue(ContactDataSource(context).queryAll(context.contentResolver).getOrNull()!!.isEmpty())
    }

    @Test
    fun aFormOpenedFromANumbersPageIsMarkedSo() {
        // The non-contact page's add button opens the form so (NonContactDetailPageTest).
        openForm("0912345678", fromNonContactDetail = true)
        assertTrue(GlobalContext.get().get<FormEventSink>().currentState.fromNonContactDetailPage)
    }
}
