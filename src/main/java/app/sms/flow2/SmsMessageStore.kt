package app.sms.flow2

import com.jalvelio.ephone.modules.sms.application.smsMessage.SmsMessageEvents
import com.jalvelio.ephone.modules.sms.application.smsMessage.SmsMessageHandler
import com.jalvelio.ephone.modules.sms.application.smsMessage.SmsMessageReducer
import redux.Store

/**
 * Store for the SMS message state, built from the initial [SmsMessageState],
 * the [SmsMessageReducer] and the given [SmsMessageHandler].
 */
class SmsMessageStore (handler: SmsMessageHandler): Store<SmsMessageState, SmsMessageEvents>(
  SmsMessageState(),
  SmsMessageReducer,
  handler
)
