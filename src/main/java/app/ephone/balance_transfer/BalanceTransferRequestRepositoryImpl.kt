package app.ephone.balance_transfer

import app.data.errorOrNull
import app.ephone.balance_transfer.domain.model.BalanceTransferRequest
import sk.TransferFailure
import sk.UssdResult
import app.ephone.balance_transfer.BalanceTransferRequestRepository
import app.telecom.error.OperatorLoadError
import app.telecom.error.TelecomError
import app.ussd.RunUssdFailure
import app.ussd.SilentModeFailure
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Persists a balance transfer request as an entity, turning its result into a numeric status code
 * and an optional USSD reply.
 */
class BalanceTransferRequestRepositoryImpl(private val datasource: BalanceTransferRequestDataSource) :
    BalanceTransferRequestRepository {
    override suspend fun save(request: BalanceTransferRequest) {
        withContext(Dispatchers.IO) {
            // Wrapped in a one-element list so the single request goes through saveAll.
            val requests = listOf(request).map { model ->
                BalanceTransferRequestEntity(
                    id = model.id,
                    createdOn = model.initiatedOn,
                    source = model.source,
                    operatorId = model.operatorId,
                    forNumber = model.forNumber,
                    amount = model.amount.toInt(),
                    // Numeric status code stored with the entity
                    transferStatus = when (val failure = model.result.errorOrNull()) {
                        is TransferFailure.Telecom -> when (val telecomError = failure.error) {
                            is TelecomError.OperatorLoad -> when (telecomError.error) {
                                // These numbers are what gets stored; renumbering them makes
                                // earlier rows disagree with new ones.
                                OperatorLoadError.NotFound -> 4
                                OperatorLoadError.NoNetwork -> 2
                                OperatorLoadError.NoSimCard -> 3
                                OperatorLoadError.Timeout -> 5
                            }
                            is TelecomError.Unsupported -> 1
                        }
                        is TransferFailure.Ussd -> when (failure.error) {
                            is RunUssdFailure.Failed -> 9
                            // Both timeout kinds map to 11, so stored rows cannot tell them apart.
                            RunUssdFailure.Timeout -> 11
                            // Unavailable and silent mode not enabled share code 10.
                            RunUssdFailure.Unavailable, SilentModeFailure.NotEnabled -> 10
                            SilentModeFailure.Timeout -> 11
                            RunUssdFailure.PermissionDenied -> 8
                            else -> 6
                        }
                        is TransferFailure.InvalidResponse -> 7
                        is TransferFailure.Rejected -> 13
                        TransferFailure.Cancelled -> 14
                        // No failure gives 12 on success, otherwise 6, the same code as an
                        // unmatched USSD failure.
                        null -> if (model.result.isSuccess()) 12 else 6
                    },
                    ussdResponse = when (val result = model.result.getOrNull()) {
                        is UssdResult.Received -> result.message
                        // With no USSD result, no reply text is stored.
                        null -> null
                    },
                    attempts = 0
                )
            }
            // Runs inside the IO context, so the write stays off the caller's thread.
            datasource.saveAll(requests)
        }
    }
}
