/*
 * Turns a ContentResolver observer on one uri into a Flow of ContentChange values. The function
 * registers the observer right away and returns the flow, or a Failure if that registration throws
 * SecurityException. Each collection points the shared callback at its own channel. When the
 * collector stops, the collection unregisters the observer and removes the uri from a file-level
 * set, and a later collection registers it again. That set is what rejects a second call for a uri
 * string that is still registered.
 */
package device

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.database.ContentObserver
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import result.Result

/**
 * Uri strings that currently have an observer registered by this function, shared by all calls.
 */
private val registeredUris = mutableSetOf<String>()
/**
 * Returns Failure only for SecurityException from the first registration; the duplicate check
 * throws Error, which is not caught here.
 */
@SuppressLint("SuspiciousIndentation")
suspend fun ContentResolver.contentObserverAsFlow(uri: Uri, notifyForDescendants: Boolean, includeInitialEvent: Boolean): Result<SecurityException, Flow<ContentChange>> {
    // Example: a second call for a uri whose first flow is still being collected waits 100 ms and
    // then throws Error at the next check; if that collection was cancelled in the meantime, it
    // registers normally.
    if(uri.toString() in registeredUris) {
        // Thrown only to log the caller's stack trace, then wait for the previous observer to unregister
        try {
            error("Register called again")
        } catch (e:Exception) {
            e.printStackTrace()
            delay(100)
        }
    }
    if(uri.toString() in registeredUris)
        throw Error("Observer Registered Multiple Times for $uri")

    // Null until a collection starts, so callback?.invoke drops any change that arrives before
    // that.
    var callback : ((ContentChange) -> Unit)? = null
    // Observer callbacks are posted to the main thread's looper.
    val handler = Handler(Looper.getMainLooper())
    val contentObserver : ContentObserver =
    object : ContentObserver(handler) {
        // Nesting depth of super dispatch; only the outermost overload emits.
        private var depth = 0
        private fun performChange(change : ContentChange) {
            if (depth == 0) callback?.invoke(change)
        }
        override fun onChange(selfChange: Boolean) {
            super.onChange(selfChange)
            performChange(ContentChange(selfChange))
        }
        // The base overloads forward to less specific ones; depth is above zero while super runs,
        // so only this outermost call emits, with the uri in a one-element list.
        override fun onChange(selfChange: Boolean, uri: Uri?) {
            depth++
            super.onChange(selfChange, uri)
            depth--
            performChange(ContentChange(selfChange, listOf(uri)))
        }

        // This super overload exists from API 30 (R), so it is called only there; below that it is
        // skipped and no nested call can emit.
        override fun onChange(selfChange: Boolean, uri: Uri?, flags: Int) {
            depth++
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                super.onChange(selfChange, uri, flags)
            depth--
            performChange(ContentChange(selfChange, listOf(uri), flags))
        }

        // Here super runs only above R; the uris collection is copied into the list that is sent.
        override fun onChange(selfChange: Boolean, uris: Collection<Uri>, flags: Int) {
            depth++
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R)
                super.onChange(selfChange, uris, flags)
            depth--
            performChange(ContentChange(selfChange, uris.toList(), flags))
        }
    }

    // True while this observer is registered; a new collection after cleanup registers it again.
    var registered = true
    // callbackFlow is cold, so this block runs once per collection; the first one finds the
    // observer already registered by the code below.
    val flow = callbackFlow  {
        if (!registered) {
            this@contentObserverAsFlow.registerContentObserver(uri, notifyForDescendants, contentObserver)
            registeredUris.add(uri.toString())
            registered = true
        }
        // Replaces any earlier collection's callback, so only the latest collector receives
        // changes.
        callback = { change -> trySendBlocking(change)}
            // Only this initial event depends on includeInitialEvent; it carries selfChange true
            // and no uris. awaitClose below runs for every collection.
            if(includeInitialEvent)
                trySendBlocking(ContentChange(true))
                // Suspends until the collector cancels, then undoes registration so that
                // registeredUris and registered match the resolver again.
                awaitClose {
                    registeredUris.remove(uri.toString())
                    this@contentObserverAsFlow.unregisterContentObserver(contentObserver)
                    registered = false
                    Log.d("CONTENT OBSERVER", "Unregistered from $uri")
                }
    }

    return try {
        // Registration happens now, before any collection; if it throws, the uri is never added to
        // registeredUris.
        this.registerContentObserver(uri, notifyForDescendants, contentObserver)
        registeredUris.add(uri.toString())
        Log.d("CONTENT OBSERVER", "Registered for $uri")
        Result.Success(flow)
    } catch (e:SecurityException) {
        Result.Failure(e)
    }
}
