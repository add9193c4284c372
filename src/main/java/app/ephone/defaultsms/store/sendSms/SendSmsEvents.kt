/*
 * Lists the events of the send, resend and schedule flows as one sealed hierarchy, so a when over
 * SendSmsEvents can be exhaustive. Each flow has a Requested event that SendSmsEffects acts on,
 * plus Succeeded or Failed events that report the outcome.
 */
package app.ephone.defaultsms.store.sendSms

import kotlinx.datetime.Instant
import redux.Event
import sms.SendSmsRequest
import sms.SmsFailure

sealed class SendSmsEvents(): Event {
    data class ReSendFailed(val failure: SmsFailure): SendSmsEvents()
    data class ReSendRequested(val messageId: Long, val address: String, val smsRequest: SendSmsRequest): SendSmsEvents()
    data class ReSendSucceeded(val messageId: Long): SendSmsEvents()
    data class ScheduleSmsFailed(val failure: SmsFailure): SendSmsEvents()
    data class ScheduleSmsRequested(val time: Instant, val smsRequest: SendSmsRequest): SendSmsEvents()
    object ScheduleSmsSucceeded: SendSmsEvents()
    data class SendFailed(val failure: SmsFailure): SendSmsEvents()
    data class SendRequested(val smsRequest: SendSmsRequest): SendSmsEvents()
    data class SendSucceeded(val messageId: Long): SendSmsEvents()
}
