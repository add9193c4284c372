/*
 * Deletes a raw contact's photo data rows with a one-operation batch, choosing the profile or
 * regular data table by isProfile, and clears the in-memory photo only when the batch returns.
 */
package app.contacts.photo

import android.content.ContentProviderOperation
import android.content.Context

import androidx.activity.w_2

import entities.MimeType
import entities.RawContact

import query.Fields
import query.equalTo

import tables.ProfileUris
import tables.Table

suspend fun RawContact.removePhoto(context: Context): Boolean {
    // Without an id there are no rows to target, so false is returned before any provider call.
    val id = id ?: return false
    // Contacts permission check
    if (!w_2.b(context).b()) {
        return false
    }

    val resolver = context.contentResolver
    val updateOperation = ContentProviderOperation.newDelete(
        when (isProfile) {
            true -> ProfileUris.DATA.uri
            false -> Table.Data.uri
        }
    )
        .withSelection(
            "(${equalTo(Fields.RawContact.Id, id)}) AND (${equalTo(Fields.MimeType, MimeType.Photo)})",
            null
        )
        .build()

    // Any exception from applyBatch becomes null, which turns into a false result.
    val results = try {
        resolver.applyBatch("com.android.contacts", arrayListOf(updateOperation))
    } catch (e: Exception) {
        null
    }

    // Success means only that applyBatch returned, so a delete matching zero rows still gives
    // true.
    val result = results != null

    if (result) {
        // We update this object property so the changes are reflected.
        photo = null
    }

    return result
}
