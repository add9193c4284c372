package store

import android.app.Application
import android.content.Context
import android.provider.ContactsContract
import android.provider.Settings
import androidx.room.Room
import app.contact.state.ContactFormState
import app.contacts.save.ContactSaver
import app.ephone.contacts.core.store.form.ContactFormEvents
import app.ephone.contacts.core.store.form.SubmitContactFormEffect
import com.jalvelio.ephone.external.database.EPhoneDatabase
import datasources.ContactDataSource
import datasources.PhoneDataSource
import device.contacts.ContactsProviderStandIn
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

// Add a contact through the form: the form store with its reducer and SubmitContactFormEffect, which saves through
// ContactSaver (over the contacts library stand-in) into the device's contacts (the provider stand-in).
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FormEventSinkSaveTest {
    private lateinit var database: EPhoneDatabase
    private lateinit var context: Context

    @Before
    fun setUp() {
        context = RuntimeEnvironment.getApplication()
        Robolectric.setupContentProvider(ContactsProviderStandIn::class.java, ContactsContract.AUTHORITY)
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        startKoin { modules(module { single<Context> { context } }) }
        database = Room.inMemoryDatabaseBuilder(context, EPhoneDatabase::class.java).allowMainThreadQueries().build()
    }

    @After
    fun tearDown() {
        database.close()
        stopKoin()
    }

    private fun saver() = ContactSaver(
        context, database.contactDao(), database.contactPhoneDao(), database.contactAddressDao(),
        database.contactEmailDao(), database.contactBankAccountDao(), database.contactWalletAccountDao(),
    )

    @Test
    fun aSubmittedFormIsSavedAsADeviceContact() = runBlocking<Unit> {
        val form = FormEventSink(SubmitContactFormEffect(saver()))
        val succeeded = async(start = CoroutineStart.UNDISPATCHED) {
            form.getEventFlow().filterIsInstance<ContactFormEvents.SubmitEvents.Succeeded>().first()
        }

        // Each dispatch emits from its own coroutine, so the next event waits for the state to show the last one.
        form.send(ContactFormEvents.NameEvents.FullNameChanged("Lee, Ann"))
        withTimeout(10_000) { form.getStateFlow().first { it.name != ContactFormState().name } }
        form.send(ContactFormEvents.PhoneEvents.Added("+255 700 000 001"))
        withTimeout(10_000) { form.getStateFlow().first { it.phones.isNotEmpty() } }
        form.send(ContactFormEvents.SubmitEvents.Requested)
        val contactId = withTimeout(10_000) { succeeded.await() }.contactId

        val contacts = ContactDataSource(context).queryAll(context.contentResolver).getOrNull()!!
        assertEquals(listOf(contactId), contacts.map { it.id.toString() })
        assertEquals("Ann Lee", contacts.single().name)
        val phones = PhoneDataSource().queryAll(context.contentResolver).getOrNull()!!
        assertEquals(listOf("+255 700 000 001" to contactId), phones.map { it.number to it.contactId })
        assertEquals("Mobile", phones.single().type)
        // The event reaches its listeners while the store may still be reducing it: the form must stop loading.
        withTimeout(10_000) { form.getStateFlow().first { !it.isLoading } }
    }
}
