/*
 * Holds what one thread row shows (participants, draft, latest message, date, flags, unseen count)
 * plus the click callbacks the row invokes, all supplied by whoever builds it.
 */
package app.lock.ui2

data class SmsThreadItemViewModel(
    val id: String,
    val profiles: List<SmsThreadProfileViewModel>,
    val draft: String?,
    val shouldShowDraft: Boolean,
    val latestMessage: String,
    val isSelected: Boolean,
    val unseenCount: Int,
    val isPinned: Boolean,
    val isLocked: Boolean,
    val isBlocked: Boolean,
    val isMuted: Boolean,
    val isArchived: Boolean,
    val date: String,
    val onClick: () -> Unit,
    val onLongClick: () -> Unit,
    val onProfileClick: (String) -> Unit,
)
