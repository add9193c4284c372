/*
 * Renders one dropdown menu item per airtime recharge, labelled with its operator name; clicking
 * an item reports that recharge to the callback and then closes the menu through the shared
 * expanded state.
 */
package app.airtime.ui2

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.ephone.banking.core.domain.models.BankAirtimeRecharge

class OperatorDropdownContent(
    private val recharges: List<BankAirtimeRecharge>,
    private val onRechargeSelected: (BankAirtimeRecharge) -> Unit,
    private val expandedState: MutableState<Boolean>,
) {

    @Composable
    operator fun invoke(scope: ColumnScope) {
        // Items keep the list's order, and an empty list renders no items.
        recharges.forEach { recharge: BankAirtimeRecharge ->
            DropdownMenuItem(
                onClick = {
                    onRechargeSelected(recharge)
                    expandedState.value = false
                },
                content = {
                    Text(recharge.operatorName)
                }
            )
        }
    }
}
