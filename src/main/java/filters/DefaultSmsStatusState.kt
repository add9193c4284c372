package filters

import redux.State

/**
 * State of the default-SMS-app check and request. Starts unknown: not default, nothing running,
 * no rationale shown.
 */
data class DefaultSmsStatusState(
    val isDefaultSms: Boolean = false,
    val isCheckingStatus: Boolean = false,
    val isSubmitting: Boolean = false,
    val isDismissed: Boolean = false,
    val showRationale: Boolean = false,
) : State
