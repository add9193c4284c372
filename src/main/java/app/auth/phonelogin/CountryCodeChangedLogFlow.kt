package app.auth.phonelogin

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import app.ephone.feature.account.state.phoneLogin.PhoneLoginEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement

/**
 * Collects events: [app.ephone.feature.account.state.phoneLogin.PhoneLoginEvents.PhoneInputEvents.CountryCodeChanged]
 * Then emits: [analytics2.LogEventCommand]
 */
public class CountryCodeChangedLogFlow(
  private val upstream: CountryCodeChangedFlow
) : Flow<LogEventCommand> {

  override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
    upstream.collect {
      // The cast relies on CountryCodeChangedFlow passing only CountryCodeChanged events,
      // and anything else throws ClassCastException here.
      val changed = it as PhoneLoginEvents.PhoneInputEvents.CountryCodeChanged
      // The path adds a /PhoneInputEvents segment to match the nested event type. Both codes are
      // encoded by their declared types, so those types need serializers.
      val event = EventInfo(
        "CountryCodeChanged",
        "/PhoneLoginEvents/PhoneInputEvents",
        "UNKNOWN",
        1,
        listOf("account", "login", "phone-input"),
        listOf(
          EventParam("countryPhoneCode", Json.encodeToJsonElement(changed.countryPhoneCode)),
          EventParam("countryCode", Json.encodeToJsonElement(changed.countryCode)),
        ),
      )

      collector.emit(
        LogEventCommand(
          event,
          true,
          null
        )
      )
    }
  }
}
