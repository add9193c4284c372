/*
 * Shows the user's debt status as a header row and a rounded card below it. The header holds a
 * title and, when supported, a refresh button; the card's message depends on the model's flags.
 * All state and actions come from CreditDebtViewModel, and the view only reads its flags and
 * passes taps to onCheckAgain and onPayDebt. While isChecking is true, the refresh button shows a
 * loading indicator and the card is left out entirely.
 */
package app.credit.ui

import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.i18n.localizedString
import app.prinevik.LoadingIndicator
import modifiers.insetsPadding as applyContentInset
import insets.contentInsets as contentInset

@Composable
internal fun CreditDebtView(
    model: CreditDebtViewModel,
    isSupported: Boolean
) {
    Column(
        modifier = Modifier.fillMaxWidth(1.0f).padding(horizontal = 16.dp, vertical = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = localizedString("app.tele.your_debt", null),
                modifier = Modifier.applyContentInset(contentInset())
            )
            // The weighted spacer takes up all free width, which pushes the refresh button to the
            // end of the row.
            Spacer(Modifier.weight(1.0f))
            // When isSupported is false no refresh button is drawn, so onCheckAgain cannot be
            // reached from this view.
            if (isSupported) {
                IconButton(
                    onClick = model.onCheckAgain,
                    content = {
                        if (model.isChecking) {
                            LoadingIndicator()
                        } else {
                            Icon(Icons.Filled.Refresh, contentDescription = null)
                        }
                    }
                )
            }
        }
        
        // The card stays hidden during a check whatever the other flags say, so even the
        // not-supported notice appears only once isChecking is false.
        if (!model.isChecking) {
            // Clip comes before background, so the surface colour fills only the shape with 16 dp
            // rounded corners.
            Column(
                modifier = Modifier
                    .fillMaxWidth(1.0f)
                    .clip(RoundedCornerShape(16.dp))
                    .background(MaterialTheme.colors.surface)
                    .padding(horizontal = 16.dp, vertical = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Branches are tested in order and the first match wins: unsupported, then not yet
                // requested, then debt owed, then no debt. For example, isSupported true,
                // requested true and hasDebt false show the no-debt text.
                if (!isSupported) {
                    Text(
                        text = localizedString("app.tele.not_supported", null),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Normal
                    )
                } else if (!model.requested) {
                    Text(
                        text = localizedString("app.tele.debt_not_requested", null),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Normal
                    )
                } else if (model.hasDebt) {
                    // The debt string is passed as it is under the key debt, and the view does no
                    // formatting of the amount.
                    Text(
                        text = localizedString(
                            "app.tele.your_debt_value",
                            mapOf(Pair("debt", model.debt))
                        ),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Normal
                    )
                    Spacer(Modifier.height(24.dp))
                    
                    // End arrangement places the pay button at the end of the full-width row.
                    Row(
                        modifier = Modifier.fillMaxWidth(1.0f),
                        horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.Top
                    ) {
                        // The pay button drops the default elevation so it lies flat on the card,
                        // and a 50 percent corner radius makes it a pill; taps go straight to
                        // onPayDebt.
                        Button(
                            colors = ButtonDefaults.buttonColors(backgroundColor = MaterialTheme.colors.primary),
                            onClick = model.onPayDebt,
                            shape = RoundedCornerShape(50),
                            elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
                            content = PayButtonContent.payButton
                        )
                    }
                } else {
                    Text(
                        text = localizedString("app.tele.no_debt", null),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Normal
                    )
                }
            }
        }
    }
}
