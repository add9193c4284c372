package model

import redux.State

/**
 * Whether the app may change system settings, as last checked, and whether a check is running.
 */
data class WriteSettingState(
    val checking: Boolean = false,
    val canWrite: Boolean = false,
    val showEnableDialog: Boolean = false,
) : State
