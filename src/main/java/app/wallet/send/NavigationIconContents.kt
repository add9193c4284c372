package app.wallet.send

import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import app.icons2.f_2

object NavigationIconContents {
    val backIconContent = @Composable {
        BackIconContent()
    }

    @Composable
    fun BackIconContent() {
        // A fixed English description, read by accessibility services; it does not go through
        // localizeComposable.
        Icon(
            imageVector = f_2.a(),
            contentDescription = "Back",
            tint = MaterialTheme.colors.d()
        )
    }
}
