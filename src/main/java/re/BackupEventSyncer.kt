/*
 * Turns one call-me-back request into a database record and passes it to the contact processor.
 * The request's result decides three fields: the response text is kept only on success, an
 * operator id only when the operator was unsupported, and every outcome maps to a numeric error
 * code.
 */
package re

import app.ussd.RunUssdFailure
import result.Result
import app.renmelix.CallMeBackRequest
import app.renmelix.CallMeBackResult
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import app.tracking.EventHandler
import app.contacts2.ContactProcessor
import database.CallMeBackRequestRecord
import app.telecom.error.OperatorLoadError
import app.telecom.error.TelecomError

class BackupEventSyncer : EventHandler, KoinComponent {

    /**
     * Resolved from Koin when the syncer is constructed, so the processor must be registered
     * before this class is created.
     */
    private val store: ContactProcessor = get()

    override suspend fun process(model: CallMeBackRequest) {
        // The processor takes a list, so the single request is wrapped in one.
        store.process(listOf(model).map {
            val id = it.id()

            val requestedOn = it.requestedOn.toEpochMilliseconds()

            val source = it.source

            val forNumber = it.forNumber

            // Null on any failure; a success carries the operator's response text.
            val callMeBackRequestResult: String? = when (val r = it.result) {
                is Result.Failure -> null
                is Result.Success -> r.value.responseText
            }

            // Only an unsupported-operator configuration failure carries an operator id; every
            // other result leaves it null.
            val operatorId = when (val r = it.result) {
                is Result.Failure -> when (val result = r.error) {
                    is CallMeBackResult.ConfigurationFailure -> when (val e = result.value) {
                        is OperatorLoadError.OperatorNotSupported -> e.operatorId
                        is OperatorLoadError.LoadOperatorIdFailureOf -> null
                    }

                    else -> null
                }

                is Result.Success -> null
            }

            // Numeric error code stored with the record; 0 means the request succeeded.
            val callMeBackFailedError = when (val r = it.result) {
                is Result.Failure -> when (val failed = r.error) {
                    is CallMeBackResult.Cancelled -> 10
                    is CallMeBackResult.ConfigurationFailure -> when (failed.value) {
                        is OperatorLoadError.OperatorNotSupported -> 1
                        is OperatorLoadError.LoadOperatorIdFailureOf -> {
                            // This branch has already matched LoadOperatorIdFailureOf, so the cast
                            // always succeeds; for example a PermissionDenied cause yields code 3
                            // with operatorId null.
                            when ((failed.value as OperatorLoadError.LoadOperatorIdFailureOf).value) {
                                TelecomError.NetworkOperatorUnrecognized -> 2
                                TelecomError.PermissionDenied -> 3
                                TelecomError.InAirplaneMode -> 4
                                TelecomError.SimDisabled -> 5
                            }
                        }
                    }

                    CallMeBackResult.Pending -> 7
                    // Code 6 is shared by this case, unmatched USSD failures and
                    // SufficientBalanceFailure, so the code alone cannot tell them apart.
                    CallMeBackResult.Success -> 6
                    is CallMeBackResult.USSDFailure -> when ((failed).value) {
                        is RunUssdFailure.CallFailureOf -> 12
                        // Matched by equality as a single object, unlike the type-checked USSD
                        // cases around it.
                        RunUssdFailure.TimeoutFailure -> 13
                        is RunUssdFailure.CancelledFailure -> 14
                        else -> 6
                    }

                    is CallMeBackResult.UnknownResponse -> 9
                    is CallMeBackResult.DailyQuotaExceeded -> 8
                    is CallMeBackResult.SufficientBalanceFailure -> 6
                }

                is Result.Success -> 0
            }

            CallMeBackRequestRecord(
                id = id,
                requestedOn = requestedOn,
                source = source,
                forNumber = forNumber,
                operatorId = operatorId,
                callResponse = callMeBackRequestResult,
                errorCode = callMeBackFailedError
            )
        })
    }
}
