/*
 * Converts one balance transfer request into a database entity on the IO dispatcher and hands it
 * to the list processor. A failed result is sorted through nested `when` expressions over transfer
 * failure, operator load error, telecom error and USSD failure into a single stored result type. A
 * successful result is stored as RESPONSE together with the operator's response text. The USSD
 * failure code column is written as null here.
 */
package app.ephone.balance_transfer

import app.ephone.balancetransfer.BalanceTransferResultType
import app.ephone.balancetransfer.BalanceTransferRequest as BalanceTransferRequestEntity
import app.transfer.db.ListProcessor
import result.Result
import sk.BalanceTransferRequest
import sk.TransferFailure
import sk.UssdResult
import app.ephone.balance_transfer.BalanceTransferRequestRepository
import app.telecom.error.OperatorLoadError
import app.telecom.error.TelecomError
import app.ussd.RunUssdFailure
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import telephony.FailureReason

/**
 * Persists a balance transfer request as an entity, turning its result into a result type and an
 * optional USSD reply.
 */
class BalanceTransferRequestRepositoryImpl(private val datasource: ListProcessor) :
    BalanceTransferRequestRepository {
    /**
     * Suspends until the block inside `withContext` finishes, so callers resume only after the
     * processor call has returned; the mapping and the write run off the caller's thread.
     */
    override suspend fun save(request: BalanceTransferRequest) {
        withContext(Dispatchers.IO) {
            // The single request is wrapped in a list so it fits the list-based processor.
            val requests = listOf(request).map { model ->
                BalanceTransferRequestEntity(
                    id = model.id.value,
                    requestedOn = model.initiatedOn,
                    source = model.source,
                    forNumber = model.forNumber,
                    amount = model.amount.toInt(),
                    // Result type stored with the entity
                    resultType = when (val failure = (model.result as? Result.Failure)?.error) {
                        is TransferFailure.ConfigurationFailure -> when (val loadError = failure.value) {
                            is OperatorLoadError.LoadOperatorIdFailureOf -> when (loadError.value) {
                                // This `when` has no else branch, so Kotlin requires every
                                // TelecomError case to be listed; a new TelecomError value will
                                // not compile until it is mapped here.
                                TelecomError.PermissionDenied -> BalanceTransferResultType.PERMISSION_DENIED
                                TelecomError.SimDisabled -> BalanceTransferResultType.CONFIG_NETWORK_SIM_DISABLED
                                TelecomError.InAirplaneMode -> BalanceTransferResultType.CONFIG_NETWORK_IN_AIRPLANE_MODE
                                TelecomError.NetworkOperatorUnrecognized -> BalanceTransferResultType.CONFIG_NETWORK_NOT_RECOGNIZED
                            }
                            is OperatorLoadError.OperatorNotSupported -> BalanceTransferResultType.CONFIG_NETWORK_NOT_SUPPORTED
                        }
                        is TransferFailure.USSDFailure -> when (val ussdFailure = failure.value) {
                            // Only a CallFailureOf whose reason is PermissionDenied gets its own
                            // type. Every other call-failure reason, and any USSD failure kind not
                            // listed, falls into USSD_FAILURE_RESPONSE.
                            RunUssdFailure.CancelledFailure -> BalanceTransferResultType.USSD_CALL_CANCELLED
                            // Both timeout kinds are stored as one.
                            RunUssdFailure.TimeoutFailure, RunUssdFailure.SmsTimeoutFailure -> BalanceTransferResultType.USSD_TIMEOUT
                            is RunUssdFailure.CallFailureOf ->
                                if (ussdFailure.value == FailureReason.PermissionDenied) BalanceTransferResultType.USSD_CALL_PERMISSION_DENIED
                                else BalanceTransferResultType.USSD_FAILURE_RESPONSE
                            else -> BalanceTransferResultType.USSD_FAILURE_RESPONSE
                        }
                        is TransferFailure.InvalidPhoneNumber -> BalanceTransferResultType.INVALID_PHONE_NUMBER
                        is TransferFailure.InvalidAmount -> BalanceTransferResultType.INVALID_AMOUNT
                        // The `null` branch below is the success case: the safe cast to
                        // `Result.Failure` yields null whenever the result is not a failure.
                        TransferFailure.OtherFailure -> BalanceTransferResultType.UNKNOWN
                        // No failure: the operator answered.
                        null -> BalanceTransferResultType.RESPONSE
                    },
                    resultDataOperatorId = model.operatorId,
                    resultDataResponseText = when (val result = model.result.getOrNull()) {
                        is UssdResult.Response -> result.responseText
                        // A failed result has no value, so `getOrNull` gives null and no response
                        // text is stored.
                        null -> null
                    },
                    resultDataUssdFailureCode = null
                )
            }
            // The entities are passed as a new `ArrayList<Any>`.
            datasource.process(ArrayList<Any>(requests))
        }
    }
}
