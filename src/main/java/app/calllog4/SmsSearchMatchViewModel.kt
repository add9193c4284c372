package app.calllog4

// OUT(P09) import app.lock.ui2.SmsThreadProfileViewModel
import app.search.results.SearchMatch

/**
 * Both match fields are nullable, and the profiles list may hold null entries.
 */
data class SmsSearchMatchViewModel(
    val id: String,
    // OUT(P09) val profiles: List<SmsThreadProfileViewModel?>,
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
