package app.banking.addcontact

import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import icons.backArrowIcon
import localization.localizeComposable

/**
 * The localized description gives screen readers a label, and the theme sets the tint.
 */
private val backButtonLambda = @Composable {
    Icon(
        imageVector = backArrowIcon(),
        contentDescription = localizeComposable("app.back"),
        tint = MaterialTheme.colors.onBackground
    )
}
