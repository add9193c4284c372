/*
 * Maps the payment store's refill form state to view models for the refill screen, both as a flow
 * and as a snapshot, through the same mapState. It covers three stages: amount entry, payment
 * details with a screenshot, and a finished order. A finished order's status picks a declined,
 * pending or verified view. Validation messages appear only when the state's
 * shouldShowValidationErrors flag is set. Finished orders are summarised with amounts in Birr and
 * a formatted creation date.
 */
package airtime.presenters

import optional.toOptional
import app.ephone.payment.RefillRequestAmountInputViewModel
import app.ephone.payment.RefillModel
import app.ephone.payment.RefillOrderSummary
import app.ephone.payment.RefillPaymentInput
import app.ephone.payment.RefillStatus
import mellanex.PaymentFormState
import mellanex.PaymentMethod
import mellanex.PaymentStore
import app.topup.amount.RefillAmount
import app.topup.amount.RefillAmountError
import app.ui.common.ModelPresenter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import airtime2.PaymentStatus
import airtime2.RefillOrder

class RefillPagePresenter(private val store: PaymentStore) : ModelPresenter.ModelSource<RefillModel> {
    override fun provideViewModelFlow(): Flow<RefillModel> {
        return store.getStateFlow().map { c ->
            mapState(c)
        }
    }

    override fun getModel(): RefillModel {
        return mapState(store.currentState)
    }

    companion object {

        fun mapState(c: PaymentFormState): RefillModel {
            return when(c) {
                is PaymentFormState.AmountInput -> {
                    // The failure is kept only when shouldShowValidationErrors is true. Otherwise
                    // validationError is null and the field shows no amount error.
                    val validationError = c.amountValidationFailure.orNull()?.takeIf { c.shouldShowValidationErrors }
                    RefillRequestAmountInputViewModel(
                        amount = c.amount,
                        amountError = if(validationError != null) {
                            when(validationError) {
                                RefillAmountError.MissingRefillAmount -> "Amount required!"
                                RefillAmountError.NegativeRefillAmount -> "Invalid Amount"
                                RefillAmountError.RefillAmountTooLarge -> "Maximum amount possible is 100,000"
                                RefillAmountError.RefillAmountTooSmall -> "Minimum amount possible is 5 Birr"
                            }
                        } else null,

                        amountWithBonus = RefillAmount.parseAmount(c.amount).orNull().toOptional().map {
                            it.value
                        }.map {
                            // Adds five percent to the parsed amount, so a parsed value of 100
                            // gives 105.0. If the text does not parse, the chain stays empty and
                            // amountWithBonus is null.
                            it + (it * 0.05)
                        }.orNull()
                    )
                }
                is PaymentFormState.PaymentInput -> {
                    // paidViaOptions lists every PaymentMethod label in declaration order, and
                    // paidVia is the selected method's label from that same set.
                    RefillPaymentInput(
                        amount = c.amount.value,
                        paidVia = c.paymentMethod.label,
                        accountName = c.paymentMethod.accountHolder,
                        accountNumber = c.paymentMethod.accountNumber,
                        paidViaOptions = PaymentMethod.values().map { it.label },
                        screenshotFileUri = c.screenshotUri.orNull(),
                        screenshotError = if(
                            c.screenshotUri.orNull() == null && c.shouldShowValidationErrors
                        ) {
                            "Payment screenshot required!"
                        } else {
                            // The screenshot error appears only when no screenshot is chosen and
                            // errors should be shown, so a fresh form stays quiet.
                            null
                        },
                        isSubmitting = c.isSubmitting
                    )
                }

                is PaymentFormState.Done -> {
                    val order = c.refillOrder
                    // Binding status lets the Declined branch read its reason. Every branch shows
                    // the same order summary.
                    when(val status = order.status) {
                        is PaymentStatus.Declined -> RefillStatus.DeclinedStatus(
                            declineReason = status.reason,
                            order = order.toDisplayModel()
                        )
                        is PaymentStatus.Pending -> RefillStatus.PendingStatus(
                            order = order.toDisplayModel()
                        )
                        is PaymentStatus.Verified -> RefillStatus.VerifiedStatus(
                            order = order.toDisplayModel()
                        )
                    }

                }
            }
        }

        /**
         * totalAmount adds bonusAmount to the cashed-in value, so 100 and 5 give "105 Birr".
         * screenshotURL receives the file id unchanged.
         */
        private fun RefillOrder.toDisplayModel(): RefillOrderSummary {
            return RefillOrderSummary(
                amount = "${cashedInAmount.value} Birr",
                bonusAmount = "$bonusAmount Birr",
                totalAmount = "${cashedInAmount.value + bonusAmount} Birr",
                orderedOn = DateFormatter.formatDate(createdAt),
                screenshotURL = this.screenshotFileId,
            )
        }
    }


}
