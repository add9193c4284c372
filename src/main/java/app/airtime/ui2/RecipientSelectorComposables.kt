package app.airtime.ui2

import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import app.ui.localizeComposable
import app.ui.compose.k0_2

object RecipientSelectorComposables {

    val backIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = "Back",
            tint = (MaterialTheme.colors as k0_2).d()
        )
    }

    /**
     * The three spacer slots emit nothing, so passing them adds no layout.
     */
    val spacerBefore: @Composable () -> Unit = {}

    val forSelfLabel: @Composable () -> Unit = {
        Text(localizeComposable("app.banking.airtime.for_self"))
    }

    val spacerAfter: @Composable () -> Unit = {}

    val forOthersLabel: @Composable () -> Unit = {
        Text(localizeComposable("app.banking.airtime.for_others"))
    }

    val spacerTrailing: @Composable () -> Unit = {}
}
