/*
 * Maps airtime history store state to the history page model, with one list row per history entry.
 * getModel maps the store's current state once. getModelFlow wraps the store's state flow so that
 * each emitted state goes through the same toViewModel mapping. Each row gets a signed Birr
 * amount, a phone number or promo code, and a formatted date, and the store's loading and failure
 * flags pass through unchanged.
 */
package airtime.presenters

import app.ephone.features.services.airtime.domain.models.AirtimeUser
import app.solsatia.AirtimeHistoryListViewModel
import app.solsatia.AirtimeHistoryPageModel
import app.topup.amount.EthioTelePhoneNumber
import app.topup.amount.PromoRewardAmount
import app.topup.amount.toLocalFormat
import app.ui.common.ModelPresenter
import airtime.history.store.AirtimeHistoryState
import airtime.history.store.AirtimeHistoryStore
import airtime.services.AirtimeUserRepository
import approval.ApprovalStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.runBlocking
import formatting.AmountFormatter
import app.topup.amount.formatString
import airtime.presenters.DateFormatter as HistoryDateFormatter
import refill.AirtimeRechargeHistoryItemViewModel
import refill.BalanceTransferHistoryItemViewModel
import refill.PromoRewardHistoryItemViewModel
import refill.RefillOrderHistoryItemViewModel
import airtime2.AirtimeEntry
import airtime2.AirtimeRecharge
import airtime2.BalanceTransfer
import airtime2.PaymentStatus
import airtime2.PromoReward
import airtime2.RefillOrder

class AirtimeHistoryPagePresenter(
    private val accountId: String,
    private val store: AirtimeHistoryStore,
    private val airtimeUserRepository: AirtimeUserRepository,
    private val accountPhoneNumber: String,
) : ModelPresenter.ModelSource<AirtimeHistoryPageModel> {

    // Fetched once, blocking the caller, on first access.
    private val airtimeUser: AirtimeUser by lazy {
        // Nothing reads this: a transfer names its sender by phone number, not by account, so the
        // BalanceTransfer branch compares accountPhoneNumber instead. A read would block the
        // mapping thread, even inside a collecting coroutine.
        runBlocking { airtimeUserRepository.findUser(accountId).orNull()!! }
    }

    /**
     * Gives a snapshot of the store's state at call time; later changes arrive only through
     * getModelFlow.
     */
    override fun getModel(): AirtimeHistoryPageModel = store.currentState.toViewModel()

    override fun getModelFlow(): Flow<AirtimeHistoryPageModel> =
        HistoryViewModelFlow(store.getStateFlow())

    private fun AirtimeHistoryState.toViewModel(): AirtimeHistoryPageModel {
        // The when has no else branch, so each new AirtimeEntry kind needs its own row mapping
        // here. Rows keep the order of the history list.
        val listItemModels = history.map { entry: AirtimeEntry ->
            when (entry) {
                is AirtimeRecharge -> run {
                    // Recharges always read as money spent, so an amount value of 50 becomes "-50
                    // Birr", written from the raw value without AmountFormatter.
                    val amount = "-${entry.amount.value} Birr"
                    val phoneNumber = toLocalFormat(entry.phoneNumber.value)
                    val rechargedOn = HistoryDateFormatter.formatDate(entry.rechargedOn)

                    AirtimeRechargeHistoryItemViewModel(amount, phoneNumber, rechargedOn)
                }

                is BalanceTransfer -> run {
                    // If the account's phone number does not parse to a value, the comparison is
                    // against null and is false, so the transfer shows as received.
                    val isSender = EthioTelePhoneNumber.parse(accountPhoneNumber).getOrNull() == entry.senderPhoneNumber
                    // A sender sees the sent amount with a minus sign, and a receiver sees the
                    // received amount with a plus sign.
                    val amount = if (isSender)
                        "-${AmountFormatter.format(entry.sentAmount)} Birr"
                    else "+${AmountFormatter.format(entry.receivedAmount)} Birr"

                    // A sent row shows the receiver's number, a received one the sender's.
                    val phoneNumber = toLocalFormat((if (isSender) entry.receiverPhoneNumber else entry.senderPhoneNumber).value)
                    val transferredOn = HistoryDateFormatter.formatDate(entry.transferredOn)

                    BalanceTransferHistoryItemViewModel(isSender, amount, phoneNumber, transferredOn)
                }

                is PromoReward -> run {
                    // Rewards always add to the balance, so the formatted reward gets a leading
                    // plus.
                    val amount = "+${PromoRewardAmount.formatString(entry.rewardedAmount)} Birr"
                    val promoCode = entry.promoCode
                    val rewardedOn = HistoryDateFormatter.formatDate(entry.rewardedOn)

                    PromoRewardHistoryItemViewModel(amount, promoCode, rewardedOn)
                }

                is RefillOrder -> run {
                    val paymentStatus = when (entry.status) {
                        is PaymentStatus.Declined -> ApprovalStatus.DECLINED
                        is PaymentStatus.Pending -> ApprovalStatus.PENDING
                        is PaymentStatus.Verified -> ApprovalStatus.APPROVED
                    }

                    // The figure shown is cash-in plus bonus. With cashedInAmount 100 and
                    // bonusAmount 10, a pending order reads "+110 Birr", while declined and
                    // approved orders read "110 Birr" with no sign.
                    val amount = when (paymentStatus) {
                        ApprovalStatus.DECLINED -> "${entry.cashedInAmount.value + entry.bonusAmount} Birr"
                        ApprovalStatus.PENDING -> "+${entry.cashedInAmount.value + entry.bonusAmount} Birr"
                        ApprovalStatus.APPROVED -> "${entry.cashedInAmount.value + entry.bonusAmount} Birr"
                    }

                    val createdAt = HistoryDateFormatter.formatDate(entry.createdAt)

                    RefillOrderHistoryItemViewModel(amount, paymentStatus, createdAt)
                }
            }
        }

        // The qualified this reads the presenter's accountId from inside this AirtimeHistoryState
        // extension, while isLoading and hasLoadFailed come from the state receiver.
        return AirtimeHistoryPageModel(
            AirtimeHistoryListViewModel(
                this@AirtimeHistoryPagePresenter.accountId,
                listItemModels,
                isLoading,
                hasLoadFailed,
            )
        )
    }

    /**
     * Collecting this flow collects the upstream flow and passes each state through toViewModel
     * before the downstream collector gets it. The mapping runs in the collector's coroutine, and
     * each emit suspends until downstream has handled the model.
     */
    inner class HistoryViewModelFlow(private val upstream: Flow<AirtimeHistoryState>) :
        Flow<AirtimeHistoryPageModel> {

        override suspend fun collect(collector: FlowCollector<AirtimeHistoryPageModel>) {
            upstream.collect(HistoryViewModelCollector(collector))
        }

        inner class HistoryViewModelCollector(private val downstream: FlowCollector<AirtimeHistoryPageModel>) :
            FlowCollector<AirtimeHistoryState> {

            override suspend fun emit(value: AirtimeHistoryState) {
                downstream.emit(value.toViewModel())
            }
        }
    }
}
