package app.ephone.features.telecom.renmelix.state

import app.ephone.defaultsms.store.DefaultSmsStatusStore
import app.ephone.defaultsms.store.receiveSms.SmsReceiveStore
import app.ephone.shared.core.TextMatcher
import renmelix.RenmeLixStoreState
import app.renmelix.RenmeLixMessage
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
import smsreceive.SmsInterceptor
import smsreceive.SmsMatchCriteria
import telecom.domain.TelecomOperatorUseCase

class RenmeLixStore(
  private val receiveSmsReceiveStore: SmsReceiveStore,
  telecomOperationConfigLoader: TelecomOperatorUseCase,
  effects: RenmeLixEffects,
) : Store<RenmeLixStoreState, RenmeLixStoreEvents>(
  initialState = RenmeLixStoreState(),
  reducer = RenmeLixStoreReducer,
  effectMiddleWare = effects,
) {
  private val scope = CoroutineScope(Dispatchers.IO)

  init {
    scope.launch {
      // A config is skipped when its call-me-back section, SMS patterns or sender number is
      // missing or empty. Only fully configured operators get an interceptor.
      telecomOperationConfigLoader.loadAllConfigs().forEach { config ->
        val configs = config.sendRenmeLix ?: return@forEach
        val smsPatterns = configs.smsPatterns ?: return@forEach
        val phoneNumber = configs.smsPhoneNumber ?: return@forEach
        if (smsPatterns.isEmpty() || phoneNumber.isEmpty()) return@forEach

        val matchers = smsPatterns.map { TextMatcher(MatchMode.REGEX, it) }
        val criteria = SmsMatchCriteria(
          senderNumbers = phoneNumber,
          bodyMatchers = matchers
        )
        // Each config registers its own interceptor under a fresh random id. Identical criteria in
        // two configs therefore produce two separate event streams.
        val smsInterceptor = receiveSmsReceiveStore.registerInterceptor(
          SmsInterceptor.InterceptorKey(
            id = UUID.randomUUID().toString(),
            filter = criteria,
            autoLaunchApp = true,
            false
          )
        )
        smsInterceptor.onEach { smsReceiveEvent ->
          // New SMS received
          val phone = smsReceiveEvent.parameters["phone"] ?: return@onEach
          val contact = GetBasicContactByPhoneNumber.find(phone).getOrNull()
          dispatch(
            event = RenmeLixStoreEvents.RenmeLixReceived(
              message = RenmeLixMessage(
                destinationPhoneNumber = phone,
                senderContact = contact,
                receiveAt = Instant.fromEpochMilliseconds(System.currentTimeMillis())
              ),
              isDefaultSms = DefaultSmsStatusStore.currentState.isDefaultSms
            )
          )
        }.launchIn(scope)

      }
    }
  }
}
