/*
 * Builds a TransferStartedAirtime event from a transfer input. The phone number is parsed first,
 * then the amount, inside a ProducerAdapter scope so that each bind() has the producer channel to
 * report to.
 */
package airtime.balancetransfer.effectflows

import app.ephone.features.services.airtime.presentation.state.balanceTransferStore.AirtimeBalanceTransferEvent
import app.ephone.features.services.airtime.presentation.state.balanceTransferStore.Input
import app.topup.amount.AirtimeBalanceTransferAmount
import app.topup.amount.PhoneNumber
import channels.ProducerScope
import result.Result

/**
 * The input must be an Input.Transfer; any other kind fails the cast with a ClassCastException.
 */
internal class OnEventTransferStartedLambda(
    private val input: Input,
) {
    suspend operator fun invoke(
        producer: ProducerScope<Result<Any, AirtimeBalanceTransferEvent>>,
    ): Result<Any, AirtimeBalanceTransferEvent> = with(ProducerAdapter(producer)) {
        // A failed validation is sent through the producer and ends the flow here
        val phoneNumber = PhoneNumber.parse((input as Input.Transfer).phoneNumber).bind()
        // The amount is parsed only after the phone number has bound.
        val amount = AirtimeBalanceTransferAmount.parse((input as Input.Transfer).amount).bind()
        val event = AirtimeBalanceTransferEvent.TransferStartedAirtime(
            phoneNumber,
            amount,
        )
        // Reached only when both values bound.
        Result.Success(event)
    }
}
