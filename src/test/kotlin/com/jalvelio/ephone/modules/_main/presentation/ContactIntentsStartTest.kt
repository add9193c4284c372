package com.jalvelio.ephone.modules._main.presentation

import android.Manifest
import android.content.Intent
import android.provider.ContactsContract
import app.ephone.contacts.core.store.ContactEntityStore
import app.ephone.contacts.testing.saveOnDevice
import app.ephone.navigation.routes.ContactDetailRouteParam
import app.ephone.navigation.routes.ContactFormRouteParam
import com.jalvelio.ephone.StartTest
import com.jalvelio.ephone.StartedApp
import device.contacts.ContactsProviderStandIn
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import routes.ContactFormPageRoute
import routes.ContactRoutes

// MainActivity's contact intents on the started app: the start's contacts sync brings a contact saved on the device into
// the contact list; "ephone.action.viewContact" with its device id opens its detail (/contact), and
// "ephone.action.createContact" with a number opens the contact form for it (/contact/form).
class ContactIntentsStartTest : StartedApp() {
    @Test
    fun theContactIntentsOpenTheContactsDetailAndTheFormForANumber() = runBlocking<Unit> {
        Robolectric.setupContentProvider(ContactsProviderStandIn::class.java, ContactsContract.AUTHORITY)
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)
        saveOnDevice(app, "Ann Lee", "0911 111 111")
        activity = StartTest.start(Intent(Intent.ACTION_MAIN))

        val contacts = GlobalContext.get().get<ContactEntityStore>()
        // The start's sync (StartSecondSyncJob) runs off the main looper, which this thread runs.
        val ann = StartTest.idleUntil {
            contacts.currentState.contacts.takeIf { all -> all.any { it.displayName() == "Ann Lee" && it.phones.isNotEmpty() } }
        }.single()

        val pushed = StartTest.afterIntents(
            activity!!,
            Intent("ephone.action.viewContact").putExtra("contactPlatformId", ann.platformId.toString()),
            Intent("ephone.action.createContact").putExtra("number", "0922 222 222"),
        ) { StartTest.pushedPages().take(2).toList() }
        // Each intent is handled in a coroutine of its own: the two pushes may come in either order.
        val detail = pushed.single { it.route == ContactRoutes.contactDetailRoute }
        val form = pushed.single { it.route == ContactFormPageRoute.route }
        assertEquals(ContactDetailRouteParam(ann.id), detail.param)
        assertEquals(ContactFormRouteParam(phoneNumbers = listOf("0922 222 222")), form.param)
    }
}
