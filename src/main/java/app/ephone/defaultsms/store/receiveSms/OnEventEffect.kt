/*
 * Handles a received SMS by finding its thread and dropping the message if that thread is blocked.
 * It then matches the message against the current interceptors and dispatches the interceptions.
 * Next it asks the receive store to save the message and waits for the outcome. Blocking
 * interceptors stop processing before the save, and display-blocking ones stop it after. Otherwise
 * a contact is looked up and a notification is requested unless the thread is muted.
 */
package app.ephone.defaultsms.store.receiveSms

import arrow.core.Either
import arrow.core.None
import arrow.core.Some
import arrow.core.firstOrNone
import sms.receive.interceptor.InterceptorState
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import sms.ProcessedSms
import org.koin.core.component.get
import app.contact.model.BasicContact
import app.contacts.db.ContactPhoneDao
import app.data.PhoneNormalizer
import optional.toOptional
import interceptors.Interception
import threads.ThreadIdLookup

// Lets one received message at a time request a save and wait for its outcome.
private val saveMutex = Mutex()

/**
 * The action must be SmsReceived; any other type makes the cast throw a ClassCastException.
 */
internal suspend fun SmsReceiveHandler.onEventDispatched(
  action: SmsReceiveEvents,
  state: InterceptorState,
  dispatch: (SmsReceiveEvents) -> Unit,
) {
  (action as SmsReceiveEvents.SmsReceived).message.run {
    val platformId = ThreadIdLookup.findThreadId(context, listOf(address))
    val preExistingThread =
      withContext(Dispatchers.IO) {
        // Only a thread with at most one recipient address counts, so group threads that include
        // this address are skipped.
        smsThreadDao.getMessagesForThread(address).firstOrNull { it.recipientAddresses.size <= 1 }
      }
    val thread =
      withContext(Dispatchers.IO) {
        // Falls back to a thread keyed by device id and platform thread id, for example device d1
        // and id 42 give d1_42.
        preExistingThread ?: smsThreadDao.findThread("${deviceId}_${platformId.orNull()}")
      }
    if (thread?.isBlocked == true) return@run

    val interceptions =
      state
        .interceptors
        .mapNotNull { interceptor ->
          val criteria = interceptor.criteria()
          val match =
            when {
              // A true predicate wins outright with an empty match map. Otherwise the address list
              // and date bounds must pass, and the first body matcher that matches supplies the
              // result.
              criteria.predicate?.invoke(this) == true -> Some(emptyMap<String, String>())
              criteria.addresses.isNotEmpty() && !criteria.addresses.contains(address) -> None
              criteria.minDate?.let { date < it } == true -> None
              criteria.maxDate?.let { date > it } == true -> None
              else -> criteria.bodyMatchers.mapNotNull { it.match(body).orNull() }.firstOrNone()
            }
          match.orNull()?.let { interceptor to it }
        }
        .map { (interceptor, matchResult) ->
          Interception(interceptor, this, matchResult)
        }

    // One blocking interceptor is enough to stop the save and the notification, but the
    // interception event is still dispatched first.
    val isBlocking = interceptions.map { it.interceptor.isBlocking }.contains(true)
    dispatch(SmsReceiveEvents.SmsIntercepted(interceptions))
    if (isBlocking) return@run

    val receiveStore = get<SmsReceiveStore>()
    // Waits for the first save outcome emitted by the store; the store's events are not replayed, so it listens
    // before it asks for the save.
    val savedEvent = saveMutex.withLock { coroutineScope {
      // Starting undispatched subscribes to the event flow before the save request goes out, so a
      // quick SmsSaved is not missed.
      val outcome = async(start = CoroutineStart.UNDISPATCHED) {
        receiveStore.eventFlow
          .filter { it is SmsReceiveEvents.SmsSaved || it is SmsReceiveEvents.SmsSaveFailed }
          .map {
            when (it) {
              is SmsReceiveEvents.SmsSaved -> Either.Right(it)
              is SmsReceiveEvents.SmsSaveFailed -> Either.Left(it)
              else -> throw IllegalStateException("Unexpected event occurred")
            }
          }
          .first()
      }
      receiveStore.dispatch(SmsReceiveEvents.SmsSaveRequested(thread, this@run))
      outcome.await()
    } }

    // A failed save leaves messageId null, which becomes 0 in the processed message.
    val messageId = savedEvent.orNull()?.messageId?.orNull()
    if (interceptions.map { it.interceptor.isDisplayBlocked }.any { it }) return@run

    val contact = withContext(Dispatchers.IO) {
      get<ContactPhoneDao>().getPhoneContactsBySanitizedNumbers(arrayListOf(PhoneNormalizer.normalizeNumber(address)))
        .firstOrNull()
        ?.let { BasicContact(address, it.getDisplayName(), it.contact?.photoURI, it.phone.contactId) }
        .toOptional()
    }
    // The stored thread's platform id is preferred over the looked-up one as the message's thread
    // id.
    val processedSms =
      ProcessedSms(
        messageId ?: 0L,
        copy(threadId = thread?.platformId ?: platformId.orNull()),
        contact.orNull(),
      )
    // With no known thread the notification is shown, since there is no mute setting to check.
    if (thread == null || !thread.isMuted) {
      dispatch(SmsReceiveEvents.ShowSmsNotificationRequested(processedSms))
    }
  }
}
