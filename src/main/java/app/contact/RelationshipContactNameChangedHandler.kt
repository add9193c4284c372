/*
 * Forwards a typed contact name for the relationship at the given index, passing the index before
 * the name.
 */
package app.contact

import app.ephone.contacts.core.store.form.ContactFormEvents
import store.FormEventSink

private class RelationshipContactNameChangedHandler(private val sink: FormEventSink) : Function2<Int, String, Unit> by { index, name ->
  sink.dispatch(ContactFormEvents.RelationshipEvents.ContactNameChanged(index, name))
}
