/*
 * Top-bar state for SMS selection mode: the count and flags decide what the header shows, and each
 * lambda is bound to one header control.
 */
package app.dialer

import topbar.TopBarViewModel

data class SmsMessageSelectionHeaderViewModel(
    val selectedCount: Int,
    val areAllSelected: Boolean,
    val isNoneSelected: Boolean = false,
    val onToggleSelectAll: () -> Unit,
    val onDelete: () -> Unit,
    val onCopy: () -> Unit,
    val onForward: () -> Unit,
    val onTranslate: () -> Unit,
    val onCancelSelectionMode: () -> Unit
) : TopBarViewModel()
