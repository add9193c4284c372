/*
 * Resolves the ContactEntityStore from the Koin container that KoinHolder returns for the given
 * callbacks, on each call.
 */
package com.jalvelio.ephone.modules._main.presentation

import android.content.ComponentCallbacks
import app.ephone.contacts.core.store.ContactEntityStore
import app.state.KoinHolder

class ContactsStoreProvider(private val callbacks: ComponentCallbacks) : Function0<Any> {
    override fun invoke(): ContactEntityStore {
        return KoinHolder.koinOf(callbacks).get()
    }
}
