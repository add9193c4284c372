/*
 * Adds a service account of the chosen AccountType; unlike the other Added events, this one
 * carries a value.
 */
package app.contact

import app.contacts.AccountType
import app.ephone.contacts.core.store.form.ContactFormEvents
import store.FormEventSink

private class ServiceAccountAddedHandler(private val sink: FormEventSink) :
  Function1<AccountType, Unit> by { type -> sink.dispatch(ContactFormEvents.ServiceAccountEvents.Added(type)) }
