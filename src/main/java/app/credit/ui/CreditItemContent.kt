/*
 * Renders one lazy-list item: CreditDebtView for the model's creditDebtViewModel, which must be
 * non-null or `!!` throws, with the current Boolean state.
 */
package app.credit.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

class CreditItemContent(
    private val model: CreditPageModel,
    private val state: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope) {
        CreditDebtView(model.creditDebtViewModel!!, state.value)
    }
}
