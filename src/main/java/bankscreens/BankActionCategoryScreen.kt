package bankscreens

import androidx.compose.runtime.Composable
import app.ui.actions.BankActionCategoryPage
import lanmetec.ActionCategoryHandler
import presentation.BankActionCategoryPagePresenter

/**
 * The bank action-category page (/services/bank/category): the presenter's model drawn by
 * BankActionCategoryPage, its commands going to the action handler.
 */
class BankActionCategoryScreen(
    private val state: BankActionCategoryPagePresenter,
    private val actionHandler: ActionCategoryHandler,
) {
    @Composable
    fun Content() {
        BankActionCategoryPage(model = state.observeState().value, controller = actionHandler)
    }
}
