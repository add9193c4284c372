package com.jalvelio.ephone.modules._main.presentation

import android.Manifest
import android.content.ComponentName
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.os.Looper
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.CommonDataKinds.StructuredName
import androidx.test.core.app.ApplicationProvider
import app.ephone.contacts.core.store.ContactEntityStore
import app.ephone.navigation.routes.ContactDetailRouteParam
import app.ephone.navigation.routes.ContactFormRouteParam
import app.ephone.navigation.state.NavigationEvents
import app.ephone.navigation.state.NavigationStore
import app.ephone.testing.SettledMainLooper
import com.jalvelio.ephone.EPhoneApplication
import com.jalvelio.ephone.StartTest
import device.contacts.ContactsProviderStandIn
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import navigation.NavDestination
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import routes.ContactFormPageRoute
import routes.ContactRoutes

// MainActivity's contact intents on the started app: the start's contacts sync brings a contact saved on the device into
// the contact list; "ephone.action.viewContact" with its device id opens its detail (/contact), and
// "ephone.action.createContact" with a number opens the contact form for it (/contact/form).
@RunWith(StartTest.Runner::class)
class ContactIntentsStartTest {
    @get:Rule(order = -10) val settled = SettledMainLooper()

    private val app get() = ApplicationProvider.getApplicationContext<EPhoneApplication>()
    private var activity: ActivityController<MainActivity>? = null

    @After
    fun tearDown() = StartTest.stop(activity)

    /** Saves a contact with one number on the device, as the phone's contacts app would. */
    private fun saveOnDevice(name: String, number: String) {
        val resolver = app.contentResolver
        val rawId = ContentUris.parseId(resolver.insert(ContactsContract.RawContacts.CONTENT_URI, ContentValues())!!)
        resolver.insert(ContactsContract.Data.CONTENT_URI, ContentValues().apply {
            put(ContactsContract.Data.RAW_CONTACT_ID, rawId)
            put(ContactsContract.Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE)
            put(StructuredName.DISPLAY_NAME, name)
        })
        resolver.insert(ContactsContract.Data.CONTENT_URI, ContentValues().apply {
            put(ContactsContract.Data.RAW_CONTACT_ID, rawId)
            put(ContactsContract.Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE)
            put(Phone.NUMBER, number)
            put(Phone.TYPE, Phone.TYPE_MOBILE)
        })
    }

    @Test
    fun theContactIntentsOpenTheContactsDetailAndTheFormForANumber() = runBlocking<Unit> {
        Robolectric.setupContentProvider(ContactsProviderStandIn::class.java, ContactsContract.AUTHORITY)
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)
        saveOnDevice("Ann Lee", "0911 111 111")
        activity = StartTest.start(Intent(Intent.ACTION_MAIN))

        val koin = GlobalContext.get()
        val contacts = koin.get<ContactEntityStore>()
        // The start's sync (StartSecondSyncJob) runs off the main looper, which this thread runs.
        val ann = withTimeout(20_000) {
            while (contacts.currentState.contacts.none { it.displayName() == "Ann Lee" && it.phones.isNotEmpty() }) {
                shadowOf(Looper.getMainLooper()).idle(); delay(50)
            }
            contacts.currentState.contacts.single()
        }

        // Listens before the intents are sent (the store's event flow keeps no past events).
        val opened = async(Dispatchers.Default, start = CoroutineStart.UNDISPATCHED) {
            koin.get<NavigationStore>().eventFlow.filterIsInstance<NavigationEvents.PushRequested>().map { it.command }
                .filterIsInstance<NavDestination.RouteDestination<*>>().take(2).toList()
        }
        activity!!.newIntent(Intent("ephone.action.viewContact").putExtra("contactPlatformId", ann.platformId.toString())
            .setComponent(ComponentName(app, MainActivity::class.java)))
        activity!!.newIntent(Intent("ephone.action.createContact").putExtra("number", "0922 222 222")
            .setComponent(ComponentName(app, MainActivity::class.java)))
        val pushed = withTimeout(20_000) {
            while (!opened.isCompleted) { shadowOf(Looper.getMainLooper()).idle(); delay(50) }
            opened.await()
        }
        // Each intent is handled in a coroutine of its own: the two pushes may come in either order.
        val detail = pushed.single { it.route == ContactRoutes.contactDetailRoute }
        val form = pushed.single { it.route == ContactFormPageRoute.route }
        assertEquals(ContactDetailRouteParam(ann.id), detail.param)
        assertEquals(ContactFormRouteParam(phoneNumbers = listOf("0922 222 222")), form.param)
    }
}
