/*
 * Holds an immutable snapshot of the SMS category list and its editing status; as a data class, it
 * changes by copy with new field values. Optional fields default to Empty, and the defaults
 * describe an enabled, idle state with no categories.
 */
package app.sms.flow

import app.message.state.ThreadFilter
import optional.Empty
import optional.Optional
import app.translation.LoadCategoriesFailure

data class SmsCategoriesState(
    val categories: List<ThreadFilter.CustomFilter> = emptyList(),
    val menuExpandedCategoryId: Optional<String> = Empty,
    val deletingCategoryId: Optional<String> = Empty,
    // Defaults to the "All" filter
    val selectedCategoryId: String = "All",
    val editCategoryState: Optional<EditCategoryState> = Empty,
    val threadsListEditorState: Optional<SmsCategoryThreadListEditorState> = Empty,
    val isEnabled: Boolean = true,
    val isLoading: Boolean = false,
    val loadFailure: Optional<LoadCategoriesFailure> = Empty
)
