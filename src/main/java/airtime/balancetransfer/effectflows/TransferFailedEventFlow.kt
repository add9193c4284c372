/*
 * Turns each event from TransferFailedFlow into an analytics LogEventCommand. Collecting this flow
 * collects the upstream through FailedEventCollector, which wraps the downstream collector. Each
 * upstream value is cast to TransferFailed. Its phone number (converted to international format),
 * its amount and its failure description are JSON-encoded as event parameters. The command is then
 * emitted downstream in the same coroutine, with no buffering in between.
 */
package airtime.balancetransfer.effectflows

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import app.ephone.features.services.airtime.presentation.state.balanceTransferStore.AirtimeBalanceTransferEvent
import app.topup.amount.EthioTelePhoneNumber
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement

class TransferFailedEventFlow(
  private val upstream: TransferFailedFlow
) : Flow<LogEventCommand>
{
  override suspend fun collect(
    collector: FlowCollector<LogEventCommand>
  )
  {
    // The flow is cold. Each collect call starts a fresh upstream collection, and each upstream
    // emit suspends until the downstream collector has handled the mapped command.
    upstream.collect(FailedEventCollector(collector))
  }
  
  class FailedEventCollector(
    private val collector: FlowCollector<LogEventCommand>
  ) : FlowCollector<AirtimeBalanceTransferEvent>
  {
    override suspend fun emit(
      value: AirtimeBalanceTransferEvent
    )
    {
      // This is an unchecked cast. Any other AirtimeBalanceTransferEvent subtype reaching this
      // point throws ClassCastException out of collect.
      val failedEvent = value as AirtimeBalanceTransferEvent.TransferFailed
      
      collector.emit(
        LogEventCommand(
          eventInfo = EventInfo(
            "TransferFailed",
            "/AirtimeBalanceTransferEvent",
            "UNKNOWN",
            1,
            listOf("service", "airtime", "transfer", "failure"),
            listOf(
              EventParam(
                "phoneNumber",
                Json.encodeToJsonElement(
                  EthioTelePhoneNumber.toInternationalFormat(failedEvent.phoneNumber.value)
                )
              ),
              EventParam(
                "amount",
                Json.encodeToJsonElement(
                  failedEvent.amount
                )
              ),
              EventParam(
                "failure",
                Json.encodeToJsonElement(
                  failedEvent.failure.describe()
                )
              )
            )
          ),
          true,
          null
        )
      )
    }
  }
}
