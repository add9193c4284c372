package threads

import android.content.Context
import android.provider.Telephony
import optional.Optional
import optional.toOptional

/**
 * The platform (Telephony) thread id of a conversation with these recipients; the provider creates
 * the thread when there is none yet. Empty when the provider refuses, e.g. without SMS permission.
 */
object ThreadIdLookup {
    fun findThreadId(context: Context, recipients: List<String>): Optional<Long> =
        runCatching { Telephony.Threads.getOrCreateThreadId(context, recipients.toSet()) }
            .getOrNull()
            .toOptional()

    /** Same as [findThreadId]; SaveSmsForAddressAction calls it by this name. */
    fun lookup(context: Context, recipients: List<String>): Optional<Long> = findThreadId(context, recipients)
}

/** SaveSmsForAddressAction names the lookup this way. */
typealias ThreadLookup = ThreadIdLookup
