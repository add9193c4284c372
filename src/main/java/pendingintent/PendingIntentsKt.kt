/*
 * Builds PendingIntents for activities and services that are immutable on API 23 and above and
 * carry no flags below it. The Intent extension only forwards to the activity variant.
 */
package pendingintent

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build

/**
 * Creates an activity PendingIntent, flagged immutable on API 23 and above.
 */
@Suppress("NOTHING_TO_INLINE")
inline fun Intent.createActivityPendingIntent(context: Context): PendingIntent {
    return createImmutableActivityPendingIntent(context, this)
}

@Suppress("NOTHING_TO_INLINE")
inline fun createImmutableActivityPendingIntent(
    context: Context,
    intent: Intent,
): PendingIntent {
    // The request code is the current time cut to Int, so equal intents created at different
    // moments usually get separate PendingIntents instead of sharing one.
    return PendingIntent.getActivity(
        context,
        System.currentTimeMillis().toInt(),
        intent,
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PendingIntent.FLAG_IMMUTABLE
        } else {
            0
        },
    )
}

@Suppress("NOTHING_TO_INLINE")
inline fun createImmutableServicePendingIntent(
    context: Context,
    intent: Intent,
): PendingIntent {
    return PendingIntent.getService(
        context,
        System.currentTimeMillis().toInt(),
        intent,
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PendingIntent.FLAG_IMMUTABLE
        } else {
            0
        },
    )
}
