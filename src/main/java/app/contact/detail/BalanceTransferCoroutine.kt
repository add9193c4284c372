/*
 * Starts a balance transfer for the stored number. It dispatches TransferInitiated to the
 * BalanceTransferStore from Koin, with NON_CONTACT_ACTIONS as the source.
 */
package app.contact.detail

import app.balance_transfer.store.BalanceTransferStore
import app.di.KoinHolder
import app.ephone.telecom.balance_transfer.application.balanceTransferStore.BalanceTransferStoreEvents
import sk.UssdStep

class BalanceTransferCoroutine(
    private val number: String,
) {
    suspend operator fun invoke() {
        // Throws an error if Koin has not been started.
        val storeBase = (KoinHolder.koin ?: error("KoinApplication has not been started")).get<BalanceTransferStore>()
        storeBase.dispatch(
            event = BalanceTransferStoreEvents.TransferInitiated(
                forNumber = number,
                source = UssdStep.NON_CONTACT_ACTIONS,
            ),
        )
    }
}
