/*
 * Looks up a contact name for the thread's first participant and, when one is found, launches a
 * coroutine in the given scope that asks the call store to build the message header from that
 * name.
 */
package app.sms.chat

import app.ephone.call.core.state.makeCallStore.MakeCallStore
import app.message.state.PhoneNumberPatterns
import app.message.state.SmsThread
import app.data.PhoneNormalizer
import app.util.PhoneContact
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LoadThreadHeaderAction(
    private val thread: SmsThread,
    private val scope: CoroutineScope,
    private val callStore: MakeCallStore
) : () -> Unit {
    override fun invoke() {
        // isAnonymous holds the first participant only when its normalized address matches the
        // phone pattern; otherwise it is null and nothing further happens.
        val isAnonymous = thread.profiles[0]
            .takeIf { participant ->
                val regex = PhoneNumberPatterns.phoneRegex
                val normalizeNumber = PhoneNormalizer.normalizeNumber(participant.address)
                regex.matches(normalizeNumber)
            }
        val contact = isAnonymous?.let {
            // A failed lookup or a contact without a name leaves contact null, so no coroutine is
            // launched.
            PhoneContact.find(it.address).getOrNull()?.name?.let { name -> PhoneContact(name = name) }
        }
        contact?.name?.let { name ->
            scope.launch {
                callStore.smsMessageDefaultHeaderFromThread(name)
            }
        }


    }
}
