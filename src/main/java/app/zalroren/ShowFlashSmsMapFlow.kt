/*
 * Maps each ShowFlashSms event to an analytics log command. Collection runs the filtering
 * ShowFlashSmsFlow through a collector that emits one fixed LogEventCommand per event.
 */
package app.zalroren

import analytics2.LogEventCommand
import app.ephone.defaultsms.store.zalroRen.FlashSmsEvent
import app.analytics.event.EventInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ShowFlashSmsMapFlow(private val upstream: ShowFlashSmsFlow) : Flow<LogEventCommand> {

  override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
    upstream.collect(ShowFlashSmsMapCollector(collector))
  }

  private class ShowFlashSmsMapCollector(
    private val collector: FlowCollector<LogEventCommand>
  ) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
      // The cast cannot fail here, because ShowFlashSmsFlow forwards only ShowFlashSms values. The
      // event's contents do not change the command that is emitted.
      val command = value as FlashSmsEvent.ShowFlashSms
      collector.emit(
        LogEventCommand(
          EventInfo(
            "ShowZalroRen",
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
