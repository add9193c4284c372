/*
 * Turns each event from TransferSucceededFlow into an analytics LogEventCommand tagged as a
 * success. Collecting this flow collects the upstream through SucceededEventCollector, which wraps
 * the downstream collector. Each upstream value is cast to TransferSucceeded. Its phone number
 * (converted to international format), its amount and the sender's new balance from its result are
 * JSON-encoded as event parameters. The command is then emitted downstream in the same coroutine.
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

class TransferSucceededEventFlow(
  private val upstream: TransferSucceededFlow
) : Flow<LogEventCommand>
{
  override suspend fun collect(
    collector: FlowCollector<LogEventCommand>
  )
  {
    // The flow is cold and unbuffered. Every collect call re-collects the upstream, and each
    // upstream emit waits until the downstream collector has handled the mapped command.
    upstream.collect(SucceededEventCollector(collector))
  }
  
  class SucceededEventCollector(
    private val collector: FlowCollector<LogEventCommand>
  ) : FlowCollector<AirtimeBalanceTransferEvent>
  {
    override suspend fun emit(
      value: AirtimeBalanceTransferEvent
    )
    {
      // This is an unchecked cast. A TransferFailed or any other subtype arriving here throws
      // ClassCastException, which ends the collection.
      val succeededEvent = value as AirtimeBalanceTransferEvent.TransferSucceeded
      
      collector.emit(
        LogEventCommand(
          eventInfo = EventInfo(
            "TransferSucceeded",
            "/AirtimeBalanceTransferEvent",
            "UNKNOWN",
            1,
            listOf("service", "airtime", "transfer", "success"),
            listOf(
              EventParam(
                "phoneNumber",
                Json.encodeToJsonElement(
                  EthioTelePhoneNumber.toInternationalFormat(succeededEvent.phoneNumber.value)
                )
              ),
              EventParam(
                "amount",
                Json.encodeToJsonElement(
                  succeededEvent.amount
                )
              ),
              EventParam(
                "newBalance",
                Json.encodeToJsonElement(
                  succeededEvent.result.senderNewBalance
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
