/*
 * Writes a raw contact's display photo by reading the whole stream into memory, then opening that
 * raw contact's display-photo asset for read-write and writing the bytes. The stream is read
 * before the id and permission checks, so it is consumed even when false is returned.
 */
package app.contacts.photo

import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.provider.ContactsContract

import androidx.activity.w_2

import java.io.InputStream

import streams.readFully

import entities.RawContact
import entities.CategoryEventSource2

suspend fun RawContact.setPhoto(context: Context, photoInputStream: InputStream): Boolean {
    val buffer = photoInputStream.readFully()
    val id = id ?: return false

    // Contacts permission check
    if (!w_2.b(context).b()) {
        return false
    }

    val result = try {
        // Build the CONTENT_URI for the raw contact and append
        // "display_photo" to indicate that we are requesting the Display photo
        val rawContactPhotoUri = Uri.withAppendedPath(
            ContentUris.withAppendedId(ContactsContract.RawContacts.CONTENT_URI, id),
            ContactsContract.RawContacts.DisplayPhoto.CONTENT_DIRECTORY
        )

        // A null descriptor yields false, and any Throwable while opening or writing also yields
        // false.
        val fd = context.contentResolver.openAssetFileDescriptor(rawContactPhotoUri, "rw")
        if (fd != null) {
            fd.use {
                val os = fd.createOutputStream()
                os.use { os.write(buffer) }
            }
            true
        } else {
            false
        }
    } catch (e: Throwable) {
        false
    }

    if (result) {
        // On success photo becomes a new CategoryEventSource2, not the written bytes.
        photo = CategoryEventSource2()
    }

    return result
}
