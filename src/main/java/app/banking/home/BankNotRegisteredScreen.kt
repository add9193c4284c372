/*
 * Shows an info card saying the given bank is not registered yet, with an OK button that hides it
 * by setting the caller's visibleState to false. The card never reads visibleState, so the caller
 * decides from that flag whether to compose it at all.
 */
package app.banking.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ephone.banking.core.domain.models.BankConfig
import app.icons.infoIcon
import app.ui.localizeComposable

@Composable
fun BankNotRegisteredScreen(visibleState: MutableState<Boolean>, bankConfig: BankConfig) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(MaterialTheme.colors.primary)
            .padding(horizontal = 16.dp, vertical = 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(8.dp))
        Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.fillMaxWidth()) {
            Icon(imageVector = infoIcon(), contentDescription = "Info", tint = MaterialTheme.colors.onPrimary)
            Spacer(modifier = Modifier.width(16.dp))
            // The bank name is passed under the key "bank" so it can be filled into the localized
            // message.
            val msgArgs = mapOf("bank" to bankConfig.name)
            Text(
                text = localizeComposable("app.bank.not_registered_yet", msgArgs),
                modifier = Modifier.verticalScroll(rememberScrollState()),
                fontSize = 14.sp
            )
        }
        Spacer(modifier = Modifier.height(8.dp))
        // The button spans 70% of the card's inner width.
        Button(onClick = { visibleState.value = false }, modifier = Modifier.fillMaxWidth(0.7f)) {
            // The button's content runs in a RowScope, which is handed on to the shared OK label.
            DialogLabelComposables.okayButtonLambda(this)
        }
    }
}
