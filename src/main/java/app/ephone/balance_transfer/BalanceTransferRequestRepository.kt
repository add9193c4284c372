package app.ephone.balance_transfer

import sk.BalanceTransferRequest

/**
 * Keeps a record of each balance transfer attempt, failed or not (BalanceTransferStoreEffects saves
 * one before it reports the outcome).
 */
interface BalanceTransferRequestRepository {
    suspend fun save(request: BalanceTransferRequest)
}
