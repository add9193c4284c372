/*
 * Holds reusable Compose button pieces: a fixed-width, pill-shaped outlined button and three
 * row-content lambdas that each show one localized label. The button lambda takes only a click
 * handler and always renders the airtime label as its content. The other labels are plain RowScope
 * content for callers to place in their own buttons.
 */
package app.airtime

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.localizeComposable

internal object ActionButtons {

    /**
     * Call it as sizedButton(onClick) from a composable; the 100.dp width and 50 percent corner
     * radius give a fixed-size pill with round ends. airtimeButton is read only when the lambda
     * runs, after the object has initialized, so declaring it further down is fine.
     */
    val sizedButton: @Composable (() -> Unit) -> Unit = { onClick ->
        OutlinedButton(
            onClick = onClick,
            modifier = Modifier.width(100.dp),
            shape = RoundedCornerShape(50),
            border = BorderStroke(1.dp, MaterialTheme.colors.primary),
            colors = ButtonDefaults.outlinedButtonColors(
                MaterialTheme.colors.surface,
            ),
            content = airtimeButton,
        )
    }

    val transferButton: @Composable RowScope.() -> Unit = {
        Text(localizeComposable("app.transfer"))
    }

    /**
     * Also serves as the fixed content of sizedButton.
     */
    val airtimeButton: @Composable RowScope.() -> Unit = {
        Text(localizeComposable("app.ads.airtime.button_label"))
    }

    val refillButton: @Composable RowScope.() -> Unit = {
        Text(localizeComposable("app.tele.refill"))
    }
}
