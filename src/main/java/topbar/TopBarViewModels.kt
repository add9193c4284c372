package topbar

/**
 * What the chat page's top bar shows: one model a mode (the thread, a search, a selection, composing to new
 * destinations), each with the callbacks of its buttons. The chat screen draws the bar from it.
 */
abstract class TopBarViewModel

/**
 * The opened thread: its title (the profiles' label), the subtitle (the number of a named single recipient, or the
 * count of a group) and the thread's flags, with the menu's actions.
 */
data class ThreadTopBarViewModel(
    val title: String,
    val subtitle: String?,
    val isSpecialNumber: Boolean,
    val isPinned: Boolean,
    val isBlocked: Boolean,
    val isArchived: Boolean,
    val isMuted: Boolean,
    val onOpenInfo: () -> Unit,
    val onTogglePin: () -> Unit,
    val onToggleBlock: () -> Unit,
    val onToggleArchive: () -> Unit,
    val onToggleMute: () -> Unit,
    val onCall: () -> Unit,
    val onSearch: () -> Unit,
    val onShowAttachmentMenu: () -> Unit,
    val onSelect: () -> Unit,
) : TopBarViewModel()

/** The search in the thread's messages: the typed query and whether a search runs. */
data class SearchTopBarViewModel(
    val query: String,
    val isSearching: Boolean,
    val onQueryChanged: (String) -> Unit,
    val onClear: () -> Unit,
    val onSubmit: () -> Unit,
    val onClose: () -> Unit,
) : TopBarViewModel()
