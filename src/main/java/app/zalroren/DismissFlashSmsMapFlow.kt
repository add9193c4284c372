/*
 * Turns each dismiss event from the upstream flow into an analytics log command. Collecting this
 * flow collects the upstream through a wrapping collector, which casts each value and emits one
 * fixed LogEventCommand downstream.
 */
package app.zalroren

import analytics2.LogEventCommand
import app.ephone.defaultsms.store.zalroRen.FlashSmsEvent
import app.analytics.event.EventInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DismissFlashSmsMapFlow(
  private val upstream: DismissFlashSmsFlow
) : Flow<LogEventCommand> {

  override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
    upstream.collect(DismissFlashSmsMapCollector(collector))
  }

  private class DismissFlashSmsMapCollector(
    private val collector: FlowCollector<LogEventCommand>
  ) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
      // Any value that is not a DismissFlashSms makes this cast throw ClassCastException, which
      // ends collection.
      val command = value as FlashSmsEvent.DismissFlashSms
      collector.emit(
        LogEventCommand(
          EventInfo(
            "DismissZalroRen",
            "/ZalroRenEvent",
            "UNKNOWN",
            1,
            listOf("sms"),
            emptyList()
          ),
          true,
          null
        )
      )
    }
  }
}
