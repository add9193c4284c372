// Stand-in for the contacts library's coroutine extensions (see contacts/core/Contacts.kt): each commit runs on
// the IO dispatcher.
package contacts.async

import contacts.core.Insert
import contacts.core.Update
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

fun Insert.commitAsync(): Deferred<Insert.Result> = CoroutineScope(Dispatchers.IO).async { commit() }

fun Update.commitAsync(): Deferred<Update.Result> = CoroutineScope(Dispatchers.IO).async { commit() }
