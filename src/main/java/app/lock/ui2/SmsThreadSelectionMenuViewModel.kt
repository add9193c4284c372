/*
 * Holds the selection bar's display flags and action callbacks in one immutable value. Each
 * un…Mode flag is true when every selected thread already has that property.
 */
package app.lock.ui2

data class SmsThreadSelectionMenuViewModel(
    val selectedCount: Int,
    val areAllSelected: Boolean,
    val isNoneSelected: Boolean,
    val unmuteMode: Boolean,
    val unpinMode: Boolean,
    val unarchiveMode: Boolean,
    val unlockMode: Boolean,
    val onToggleSelectAll: () -> Unit,
    val onToggleMute: () -> Unit,
    val onTogglePin: () -> Unit,
    val onToggleArchive: () -> Unit,
    val onToggleLock: () -> Unit,
    val onDelete: () -> Unit,
    val onCancelSelectionMode: () -> Unit
)
