/*
 * Turns a USSD run's current state into an overlay's title, subtitle, icon resource and indicator
 * flag. The mapper is a function object that holds optional hook lambdas, one per state and
 * element. Each invoke picks the hook that matches the state's type, and when that hook is null it
 * falls back to a built-in default. Completed runs are split further by their Result, so the
 * failure and success hooks receive the unwrapped error or value.
 */
package app.ussd.status

import app.ussd.RunUssdFailure
import app.ussd.RunUssdSuccess
import app.ussd.run.CancellingRun
import app.ussd.run.CompleteRun
import app.ussd.run.PendingSmsRun
import app.ussd.run.RetryingRun
import app.ussd.run.Running
import app.ussd.run.RunningState
import app.ui.formatPlain
import com.jalvelio.ephone.R
import result.Result
import d9.OverlayConfig

/**
 * Implements the function type directly, so an instance can be passed wherever a (RunningState) ->
 * OverlayConfig is expected.
 */
class StatusMessageMapper : (RunningState) -> OverlayConfig {

    override fun invoke(runningState: RunningState): OverlayConfig {
        // Branches are tested top to bottom and the first type match wins, with Running tested
        // last. For example, a CompleteRun holding Result.Failure with no errorTitle yields
        // "Failed!".
        val title: String = when (runningState) {
            is CancellingRun -> cancelTitle?.invoke(runningState) ?: "Cancelling..."
            is CompleteRun -> when (val result = runningState.result) {
                is Result.Failure -> errorTitle?.invoke(result.error) ?: "Failed!"
                is Result.Success -> successTitle?.invoke(result.value) ?: "Success!"
            }
            is PendingSmsRun -> smsWaitTitle?.invoke(runningState) ?: "Waiting for Sms Result..."
            is RetryingRun -> retryTitle?.invoke(runningState) ?: "Retrying..."
            is Running -> ussdTitle?.invoke(runningState) ?: "Running ussd..."
        }
        val subtitle: String = when (runningState) {
            is CancellingRun -> cancelSubtitle?.invoke(runningState) ?: ""
            is CompleteRun -> when (val result = runningState.result) {
                is Result.Failure -> errorSubtitle?.invoke(result.error) ?: result.error.describe().run {
                    // With no errorSubtitle, the failure's own describe() output, passed through
                    // formatPlain, is shown.
                    formatPlain(this)
                }
                is Result.Success -> successSubtitle?.invoke(result.value) ?: ""
            }
            is PendingSmsRun -> smsWaitSubtitle?.invoke(runningState) ?: """
            """.trimIndent()
            is RetryingRun -> retrySubtitle?.invoke(runningState) ?: "Retrying..."
            is Running -> ussdSubtitle?.invoke(runningState) ?: "Sit back and relax, while we automate your ussd..."
        }
        // Icons are raw resource ids from R. Retrying and plain running share the same default
        // resource.
        val icon: Int = when (runningState) {
            is CancellingRun -> cancelIcon?.invoke(runningState) ?: R.raw.cancelling
            is CompleteRun -> when (val result = runningState.result) {
                is Result.Failure -> errorIcon?.invoke(result.error) ?: R.raw.error_light
                is Result.Success -> successIcon?.invoke(result.value) ?: R.raw.success
            }
            is PendingSmsRun -> smsWaitIcon?.invoke(runningState) ?: R.raw.pending_sms
            is RetryingRun -> retryIcon?.invoke(runningState) ?: R.raw.ussd_overlay_dance
            is Running -> ussdIcon?.invoke(runningState) ?: R.raw.ussd_overlay_dance
        }

        // The local shadows the property, so this. is needed to reach the hook. With no hook, the
        // indicator is shown.
        val showIndicator: Boolean =
            this.showIndicator?.invoke(runningState) ?: true

        // Arguments are positional, with icon placed between title and subtitle. Both texts are
        // Strings, so swapping them would still compile.
        return OverlayConfig(
            title,
            icon,
            subtitle,
            showIndicator
        )
    }

    /**
     * This is the only constructor. Every hook defaults to null, so callers can pass any subset by
     * name.
     */
    constructor(
        cancelTitle: ((CancellingRun) -> String)? = null,
        errorTitle: ((RunUssdFailure) -> String)? = null,
        successTitle: ((RunUssdSuccess) -> String)? = null,
        smsWaitTitle: ((PendingSmsRun) -> String)? = null,
        retryTitle: ((RetryingRun) -> String)? = null,
        ussdTitle: ((Running) -> String)? = null,
        cancelSubtitle: ((CancellingRun) -> String)? = null,
        errorSubtitle: ((RunUssdFailure) -> String)? = null,
        successSubtitle: ((RunUssdSuccess) -> String)? = null,
        smsWaitSubtitle: ((PendingSmsRun) -> String)? = null,
        retrySubtitle: ((RetryingRun) -> String)? = null,
        ussdSubtitle: ((Running) -> String)? = null,
        cancelIcon: ((CancellingRun) -> Int)? = null,
        errorIcon: ((RunUssdFailure) -> Int)? = null,
        successIcon: ((RunUssdSuccess) -> Int)? = null,
        smsWaitIcon: ((PendingSmsRun) -> Int)? = null,
        retryIcon: ((RetryingRun) -> Int)? = null,
        ussdIcon: ((Running) -> Int)? = null,
        showIndicator: ((RunningState) -> Boolean)? = null
    ) {
        // These properties have no initializers, so each one must be assigned here. A new hook
        // needs both a declaration below and an assignment here.
        this.cancelTitle = cancelTitle
        this.errorTitle = errorTitle
        this.successTitle = successTitle
        this.smsWaitTitle = smsWaitTitle
        this.retryTitle = retryTitle
        this.ussdTitle = ussdTitle
        this.cancelSubtitle = cancelSubtitle
        this.errorSubtitle = errorSubtitle
        this.successSubtitle = successSubtitle
        this.smsWaitSubtitle = smsWaitSubtitle
        this.retrySubtitle = retrySubtitle
        this.ussdSubtitle = ussdSubtitle
        this.cancelIcon = cancelIcon
        this.errorIcon = errorIcon
        this.successIcon = successIcon
        this.smsWaitIcon = smsWaitIcon
        this.retryIcon = retryIcon
        this.ussdIcon = ussdIcon
        this.showIndicator = showIndicator
    }

    /**
     * A null hook means the built-in default for that state is used. A non-null hook is called on
     * every invoke that reaches its state.
     */
    val cancelTitle: ((CancellingRun) -> String)?
    val errorTitle: ((RunUssdFailure) -> String)?
    val successTitle: ((RunUssdSuccess) -> String)?
    val smsWaitTitle: ((PendingSmsRun) -> String)?
    val retryTitle: ((RetryingRun) -> String)?
    val ussdTitle: ((Running) -> String)?

    val cancelSubtitle: ((CancellingRun) -> String)?
    val errorSubtitle: ((RunUssdFailure) -> String)?
    val successSubtitle: ((RunUssdSuccess) -> String)?
    val smsWaitSubtitle: ((PendingSmsRun) -> String)?
    val retrySubtitle: ((RetryingRun) -> String)?
    val ussdSubtitle: ((Running) -> String)?

    val cancelIcon: ((CancellingRun) -> Int)?
    val errorIcon: ((RunUssdFailure) -> Int)?
    val successIcon: ((RunUssdSuccess) -> Int)?
    val smsWaitIcon: ((PendingSmsRun) -> Int)?
    val retryIcon: ((RetryingRun) -> Int)?
    val ussdIcon: ((Running) -> Int)?

    val showIndicator: ((RunningState) -> Boolean)?
}
