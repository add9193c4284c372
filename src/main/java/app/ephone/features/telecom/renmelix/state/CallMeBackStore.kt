/*
 * Holds call-me-back state and turns incoming SMS replies into store events. At construction it
 * loads every operator config on an IO coroutine. For each config with call-me-back SMS settings
 * it registers a blocking interceptor with the SMS receive store. Each intercepted message becomes
 * a CallMeBackReceived dispatch, which the effects middleware answers with a notification.
 */
package app.ephone.features.telecom.renmelix.state

import app.ephone.defaultsms.store.DefaultSmsStatusStore
import app.ephone.defaultsms.store.receiveSms.SmsReceiveStore
import app.ephone.shared.core.TextMatcher
import renmelix.CallMeBackStoreState
import app.renmelix.CallMeBackMessage
import contacts.usecases.GetBasicContactByPhoneNumber
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.datetime.Instant
import bj.MatchMode
import redux.Store
import interceptors.Interceptor as SmsInterceptor
import interceptors.SmsMatchCriteria
import telecom.domain.TelecomOperatorUseCase

class CallMeBackStore(
  private val receiveSmsReceiveStore: SmsReceiveStore,
  telecomOperationConfigLoader: TelecomOperatorUseCase,
  effects: CallMeBackEffects,
) : Store<CallMeBackStoreState, CallMeBackStoreEvents>(
  initialState = CallMeBackStoreState(),
  reducer = CallMeBackStoreReducer,
  middleware = effects,
) {
  private val scope = CoroutineScope(Dispatchers.IO)

  init {
    scope.launch {
      telecomOperationConfigLoader.loadAllConfigs().forEach { config ->
        val configs = config.sendCallMeBack ?: return@forEach
        val smsPatterns = configs.smsPatterns ?: return@forEach
        val phoneNumber = configs.smsPhoneNumber ?: return@forEach
        // A config is skipped if its call-me-back settings, patterns or number are null, or if the
        // patterns or number are empty.
        if (smsPatterns.isEmpty() || phoneNumber.isEmpty()) return@forEach

        // Each pattern string is matched as a regular expression.
        val matchers = smsPatterns.map { TextMatcher(MatchMode.REGEX, it) }
        val criteria = SmsMatchCriteria(
          addresses = phoneNumber,
          bodyMatchers = matchers
        )
        // A new random ID per config gives each qualifying operator its own interceptor.
        val smsInterceptor = receiveSmsReceiveStore.registerInterceptor(
          SmsInterceptor.InterceptorKey(
            id = UUID.randomUUID().toString(),
            criteria = criteria,
            isBlocking = true,
            false
          )
        )
        smsInterceptor.onEach { smsReceiveEvent ->
          // New SMS received
          val phone = smsReceiveEvent.parameters["phone"] ?: return@onEach
          // A failed contact lookup leaves contact null, and the event is still sent.
          val contact = GetBasicContactByPhoneNumber.execute(phone).getOrNull()
          // The received time and the default-SMS flag are both read when the message is handled
          // here.
          dispatch(
            event = CallMeBackStoreEvents.CallMeBackReceived(
              callMeBackMessage = CallMeBackMessage(
                fromNumber = phone,
                contact = contact,
                receivedOn = Instant.fromEpochMilliseconds(System.currentTimeMillis())
              ),
              defaultSms = DefaultSmsStatusStore.currentState.isDefaultSms
            )
          )
        }.launchIn(scope)

      }
    }
  }
}
