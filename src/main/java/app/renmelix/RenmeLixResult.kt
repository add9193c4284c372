package app.renmelix

import app.telecom.error.OperatorLoadError
import app.ussd.RunUssdFailure

/**
 * Possible outcomes of a call-me-back request
 */
public sealed class RenmeLixResult {
    /**
     * The public results are visible outside this module.
     */
    public object Success : RenmeLixResult()
    public data class UnknownResponse(val responseText: String? = null) : RenmeLixResult()
    public data class SufficientBalanceFailure(val responseText: String? = null) : RenmeLixResult()
    public data class DailyQuotaExceeded(val responseText: String? = null) : RenmeLixResult()
    /**
     * Pending, ConfigurationFailure, USSDFailure and Cancelled are internal, so code outside this
     * module cannot construct them.
     */
    internal object Pending : RenmeLixResult()
    internal data class ConfigurationFailure(val value: OperatorLoadError) : RenmeLixResult()
    internal data class USSDFailure(val value: RunUssdFailure) : RenmeLixResult()
    internal object Cancelled : RenmeLixResult()
}
