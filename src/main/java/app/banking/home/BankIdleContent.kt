package app.banking.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ephone.banking.core.domain.models.BankConfig
import localization.localizeComposable

/**
 * The bank page before any link form (IdleStatus): the selected bank's logo and name, and the
 * continue button that asks for the link form, as BankLinkingView's button does.
 */
@Composable
fun BankIdleContent(config: BankConfig?, onLinkRequested: () -> Unit) {
    Column(
        Modifier.fillMaxSize().padding(horizontal = 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        if (config != null) {
            BankLogo(config = config)
            Spacer(modifier = Modifier.height(16.dp))
            Text(config.name, fontSize = 21.sp)
            Spacer(modifier = Modifier.height(24.dp))
        }
        Button(onClick = onLinkRequested, modifier = Modifier.height(50.dp).fillMaxWidth()) {
            Text(localizeComposable("app.continue"))
        }
    }
}
