/*
 * Defines the closed set of redux events for incoming SMS: arrival and interception, interceptor
 * registration, saving and its outcome, read-marking, and showing or dismissing notifications, so
 * one store can dispatch and observe them all.
 */
package app.ephone.defaultsms.store.receiveSms

import interceptors.Interception
import interceptors.Interceptor as Interceptor2
import messages.SmsMessage2
import optional.Optional
import sms.ProcessedSms
import app.sms.model.ThreadDbModel
import redux.Event

sealed interface SmsReceiveEvents : Event {
    data class SmsReceived(val message: SmsMessage2) : SmsReceiveEvents
    /**
     * Holds every interception produced for one event; the store keeps only the entry whose
     * interceptor id matches its own.
     */
    data class SmsIntercepted(val interceptions: List<Interception>) : SmsReceiveEvents

    data class RegisterInterceptor(val interceptor: Interceptor2) : SmsReceiveEvents
    /**
     * Two instances with the same id are equal, which the store relies on to end an interceptor's
     * event stream.
     */
    data class UnregisterInterceptor(val id: String) : SmsReceiveEvents
    data class SmsSaveRequested(val thread: ThreadDbModel?, val message: SmsMessage2) : SmsReceiveEvents
    data class SmsSaved(val messageId: Optional<Long>) : SmsReceiveEvents

    data class SmsSaveFailed(private val sms: SmsMessage2, private val failure: Exception) : SmsReceiveEvents

    data class MarkSmsAsReadRequested(val threadId: Long, private val messageId: Optional<Long>) : SmsReceiveEvents
    data class DismissSmsNotificationRequested(val notificationId: Optional<Int>, val threadId: Optional<Long>, val markAsRead: Boolean) : SmsReceiveEvents

    data class ShowSmsNotificationRequested(val processedSms: ProcessedSms, private val withSound: Boolean = true) : SmsReceiveEvents
    object DismissSmsNotificationGroupRequested : SmsReceiveEvents
}
