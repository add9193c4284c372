package callstore

import android.content.Context
import callsource.CallSource

/**
 * callModule's `CallPreferencesStore(get())`, bound as CallSource: built from the app Context like the
 * other call stores beside it (CallContextStore, CallSessionStore). Nothing reads it yet.
 */
class CallPreferencesStore(context: Context) : CallSource
