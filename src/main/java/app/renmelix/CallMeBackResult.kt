package app.renmelix

import app.telecom.error.OperatorLoadError
import app.ussd.RunUssdFailure

/**
 * Possible outcomes of a call-me-back request
 */
public sealed class CallMeBackResult {
    /**
     * The public results are visible outside this module.
     */
    public object Success : CallMeBackResult()
    public data class UnknownResponse(val responseText: String? = null) : CallMeBackResult()
    public data class SufficientBalanceFailure(val responseText: String? = null) : CallMeBackResult()
    public data class DailyQuotaExceeded(val responseText: String? = null) : CallMeBackResult()
    /**
     * Pending, ConfigurationFailure, USSDFailure and Cancelled are internal, so code outside this
     * module cannot construct them.
     */
    internal object Pending : CallMeBackResult()
    internal data class ConfigurationFailure(val value: OperatorLoadError) : CallMeBackResult()
    internal data class USSDFailure(val value: RunUssdFailure) : CallMeBackResult()
    internal object Cancelled : CallMeBackResult()
}
