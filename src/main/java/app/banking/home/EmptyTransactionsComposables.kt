/*
 * Placeholder lambda for a lazy list with no transactions, showing an animation loaded from a raw
 * resource above a localized message in a horizontally centered column.
 */
package app.banking.home

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.prinevik.RemoteAnimation
import app.ui.localizeComposable
import com.jalvelio.ephone.R

internal object EmptyTransactionsComposables {
    val emptyTransactionsLambda: @Composable LazyItemScope.() -> Unit = {
        Column(
            modifier = Modifier
                .heightIn(min = 420.dp)
                .padding(bottom = 32.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The animation is fixed at 220dp high. With the 16dp spacer and the text, it sits in
            // a column that is at least 420dp tall and has 32dp of bottom padding.
            RemoteAnimation(
                resId = R.raw.empty_transaction,
                modifier = Modifier.height(220.dp)
            )

            Spacer(modifier = Modifier.height(16.dp))

            // fillMaxWidth(0.7f) limits the message to 70% of the width left after 16dp horizontal
            // padding, so the centered text wraps into a narrower block.
            Text(
                text = localizeComposable("app.banking.home.no_transactions"),
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth(0.7f),
                textAlign = TextAlign.Center,
            )
        }
    }
}
