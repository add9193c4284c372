/*
 * Turns ContentResolver notifications into an EventStream. The observer registers itself while it
 * is being constructed. Each callback arrives on the main looper's handler, is logged, and is
 * emitted as a ContentChange.
 */
package content

import android.content.ContentResolver
import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log
import stream.EventStream

class ContentChangeObserver(
    resolver: ContentResolver,
    uri: Uri,
) : ContentObserver(Handler(Looper.getMainLooper())) {
    init {
        // Passing true also reports changes to URIs beneath uri.
        resolver.registerContentObserver(uri, true, this)
    }

    val changes: EventStream<ContentChange> = EventStream<ContentChange>()

    override fun onChange(
        selfChange: Boolean,
        uri: Uri?,
        flags: Int,
    ) {
        Log.d("Content", "Content Observer change: $uri")
        changes.emit(
            ContentChange(selfChange, uri, flags),
        )
    }

    companion object
}
