/*
 * Describes the thread list screen: rows, loading flag, optional failure text, reload and optional
 * add actions.
 */
package app.lock.ui2

data class SmsThreadsListViewModel(
  val items: List<SmsThreadItemViewModel>,
  val isLoading: Boolean,
  val loadFailure : String? = null,
  val onAddThread: (() -> Unit)?,
  val onReload: () -> Unit,
)
