package app.calllog4

import app.lock.ui2.SmsThreadProfileViewModel
import app.search.results.SearchMatch

/**
 * Both match fields are nullable.
 */
data class SmsSearchMatchViewModel(
    val id: String,
    val profiles: List<SmsThreadProfileViewModel>,
    val title: String,
    val subtitle: String,
    val threadMatch: SearchMatch?,
    val messageMatch: SearchMatch?,
    val unseenCount: Int,
    val isPinned: Boolean,
    val isLocked: Boolean,
    val isMuted: Boolean,
    val isBlocked: Boolean,
    val isArchived: Boolean,
    val date: String,
    val onClick: () -> Unit
)
