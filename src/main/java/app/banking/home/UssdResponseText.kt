/*
 * Renders the raw USSD response of one transaction as centered, full-width monospace text.
 */
package app.banking.home

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ephone.banking.core.domain.models.BankTransaction
import androidx.compose.ui.text.font.FontFamily

/**
 * Shows the USSD response of [transaction].
 */
internal class UssdResponseText(
    private val transaction: BankTransaction,
) {
    @Composable
    operator fun invoke() {
        // Monospace gives every character the same width, so spacing inside the response keeps its
        // alignment; each line is centered across the full width inside 16 dp padding at 14 sp.
        Text(
            text = transaction.ussdResponse,
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            fontSize = 14.sp,
            fontFamily = FontFamily.Monospace,
            textAlign = TextAlign.Center,
        )
    }
}
