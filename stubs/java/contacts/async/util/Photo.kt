// Stand-in for the contacts library's photo extensions (see contacts/core/Contacts.kt). A raw contact that is not
// inserted yet keeps the photo until its insert writes it.
package contacts.async.util

import android.content.Context
import contacts.core.RawContactData
import contacts.core.entities.MutableRawContact
import java.io.InputStream
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

fun MutableRawContact.setPhotoAsync(context: Context, photoInputStream: InputStream): Deferred<Boolean> {
    val photo = photoInputStream.use { it.readBytes() }
    val id = id ?: return CompletableDeferred(true).also { pendingPhoto = photo }
    return CoroutineScope(Dispatchers.IO).async {
        RawContactData.writePhoto(context.contentResolver, id, photo)
        true
    }
}

fun MutableRawContact.removePhotoAsync(context: Context): Deferred<Boolean> {
    val id = id ?: return CompletableDeferred(pendingPhoto != null).also { pendingPhoto = null }
    return CoroutineScope(Dispatchers.IO).async { RawContactData.removePhoto(context.contentResolver, id) > 0 }
}
