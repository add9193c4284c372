/*
 * Ways a balance transfer can fail; every case but OtherFailure carries detail: the USSD or
 * operator load error, the operator id for a bad number, or the amount limit.
 */
package sk

import app.ephone.features.telecom.domain.configs.AmountLimit
import app.ussd.RunUssdFailure
import app.telecom.error.OperatorLoadError

sealed interface TransferFailure {
    object OtherFailure: TransferFailure
    data class USSDFailure(val value: RunUssdFailure): TransferFailure
    data class ConfigurationFailure(val value: OperatorLoadError): TransferFailure
    data class InvalidPhoneNumber(val operatorId: String): TransferFailure
    data class InvalidAmount(val amountLimit: AmountLimit): TransferFailure
}
