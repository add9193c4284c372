/*
 * Defines every event the default-SMS store accepts. Objects carry no data, while classes hold
 * payloads read by the reducer. Because the class is sealed, the reducer's when must handle each
 * subtype.
 */
package app.ephone.defaultsms.store

import redux.Event

// intents
sealed class DefaultSmsStatusStoreEvent : Event {
    object HideDefaultSmsRationale : DefaultSmsStatusStoreEvent()

    /**
     * Outside code can only use the Boolean constructor, and the private setter keeps the value
     * fixed after construction.
     */
    class DefaultSmsChanged protected constructor() : DefaultSmsStatusStoreEvent() {
        var isDefaultSms: Boolean = false
            private set

        constructor(isDefaultSms: Boolean) : this() {
            this.isDefaultSms = isDefaultSms
        }
    }

    object SetAsDefaultSmsSucceeded : DefaultSmsStatusStoreEvent()

    object SetAsDefaultSmsDismissed : DefaultSmsStatusStoreEvent()

    data class SetAsDefaultSmsFailed(val failure: SmsFailure) : DefaultSmsStatusStoreEvent()
    object SetAsDefaultSmsRequested : DefaultSmsStatusStoreEvent()

    object CheckIsDefaultSmsRequested : DefaultSmsStatusStoreEvent()
    /**
     * Unlike the data classes here, this class uses identity equality.
     */
    class CheckIsDefaultSmsResult(val isDefaultSms: Boolean) : DefaultSmsStatusStoreEvent()

    /**
     * The reducer and event handler in this package do not read either Throwable.
     */
    data class UnsupportedDeviceForDefaultSMS(
        val smsContentURIFailure: Throwable,
        val smsInboxContentURIFailure: Throwable
    ) : DefaultSmsStatusStoreEvent()

    object ShowDefaultSmsRationale : DefaultSmsStatusStoreEvent()
}
