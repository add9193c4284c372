/*
 * Renders the bank actions for the current category, or a centred placeholder when there are none.
 * Tapping an item sends that action, together with the selected config and account ids, to the
 * handler.
 */
package app.ui.actions

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import lanmetec.BankActionHandler
import app.banking.home.ActionItem
import app.ephone.banking.core.domain.models.BankAction
import app.ui.compose.ThemeLocals

@Composable
fun ActionsScreen(values: PaddingValues, actionsState: State<List<BankAction>>, selection: BankActionCategoryPageModel, viewModel: BankActionHandler) {
    val actions: List<BankAction> = actionsState.value
    // An empty list shows the placeholder text centred in a box that fills the screen; the padding
    // values are not applied in this branch.
    if (actions.isEmpty()) {
        val boxModifier: Modifier = Modifier
            .fillMaxSize()
        val contentAlignment: Alignment = Alignment.TopStart
        Box(boxModifier, contentAlignment, false) {
            Text("No actions available", Modifier
                .align(Alignment.Center))
        }
    } else {
        val listModifier: Modifier = Modifier
            .padding(values)
        LazyColumn(listModifier) {
            // Each action is followed by a 16 dp gap, including the last one in the list.
            items(actionsState.value) { action: BankAction ->
                ActionItem(action, ThemeLocals.current.itemColor(), {
                    // A missing config or account falls back to an empty-string id, so
                    // performAction is still called when nothing is selected.
                    viewModel.performAction(selection.config?.id ?: "", selection.account?.id ?: "", action)
                })
                Spacer(Modifier
                    .height(16.dp))
            }
        }
    }
}
