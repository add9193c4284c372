/*
 * Draws bank summary cards and a grid of bank configurations with Jetpack Compose. BankCard shows
 * a bank's logo and name and, when an account is present, a balance line with an eye icon that
 * flips a local flag between the masked and the formatted amount. BankConfigGrid places one
 * BankConfigItem per configuration in two columns and hands each the same change callback.
 */
package app.banking.home

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ephone.banking.core.domain.models.BankAccount
import app.ephone.banking.core.domain.models.BankConfig

/**
 * The first padding sits outside the background and acts as a margin. The second sits inside it
 * and insets the content. Because clickable comes between them, the ripple and tap area cover the
 * rounded surface but not the outer margin.
 */
@Composable
fun BankCard(
    modifier: Modifier = Modifier,
    bankConfig: BankConfig,
    bankAccount: BankAccount?,
    onClick: () -> Unit
) {
    // Held with remember rather than rememberSaveable, so every card starts masked and goes back
    // to masked when it leaves composition or the activity is recreated.
    var showBalance by remember { mutableStateOf(false) }

    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier
            .padding(16.dp)
            .background(MaterialTheme.colors.surface, RoundedCornerShape(16.dp))
            .clickable(onClick = onClick)
            .padding(16.dp)
    ) {
        BankLogo(
            config = bankConfig,
            size = 36f
        )
        Spacer(Modifier.height(12.dp))
        Text(
            text = bankConfig.name,
            color = MaterialTheme.colors.onSurface,
            fontSize = 14.sp,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis
        )

        Row(
            modifier = Modifier
                .height(20.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The balance stays masked until the visibility icon is toggled
            val financialText = bankAccount?.let {
                "${
                    if (showBalance) "%.2f".format(it.totalBalance) else "**.**"
                } ${
                    it.children.values.firstOrNull()?.currency?.symbol ?: ""
                }"
            }

            // A null bankAccount makes financialText null, which leaves this row empty with no
            // text and no icon. For example, totalBalance 1234.5 shown with a dollar first child
            // gives "1234.50 $". With no children the symbol falls back to an empty string,
            // leaving a trailing space. "%.2f" follows the default locale, so the separator may be
            // a comma.
            financialText?.let {
                Text(
                    text = financialText,
                    modifier = Modifier.alpha(.5f),
                    color = MaterialTheme.colors.onSurface,
                    fontSize = 12.sp,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis
                )

                Spacer(Modifier.width(4.dp))
                // The icon carries its own clickable, so a tap here flips showBalance. The filled
                // Visibility icon appears while the balance is shown.
                Icon(
                    imageVector = if (showBalance) Icons.Filled.Visibility else Icons.Filled.VisibilityOff,
                    contentDescription = null,
                    modifier = Modifier
                        .size(24.dp)
                        .clip(CircleShape)
                        .clickable(onClick = { showBalance = !showBalance })
                        .padding(4.dp),
                    tint = MaterialTheme.colors.onSurface
                )
            }
        }
    }
}
/**
 * Lays out configs two per row in list order. Each item gets the same onConfigChanged, which
 * receives the config together with a Boolean.
 */
@Composable
fun BankConfigGrid(
    configs: List<BankConfig>,
    onConfigChanged: (BankConfig, Boolean) -> Unit,
) {
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        modifier = Modifier
            .fillMaxWidth()
    ) {
        // No key is passed, so items are identified by their position in configs.
        items(configs) { config ->
            BankConfigItem(
                bankConfig = config,
                onConfigChanged = onConfigChanged
            )
        }
    }
}
