/*
 * Top-level composable lambdas for the emergency contacts top bar: a back-arrow button that runs
 * NavigateBackAction, a 16dp gap, and the localized page title at 21sp.
 */
package app.contacts.emergency

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import localization.localizeComposable

val backButtonLambda: @Composable () -> Unit = {
    Icon(Icons.Filled.ArrowBack, "Back")
}

/**
 * Runs in RowScope, so the TopAppBar that receives it lays the button, gap and title out from left
 * to right.
 */
val topBarLambda: @Composable RowScope.() -> Unit = {
    IconButton(onClick = NavigateBackAction, content = backButtonLambda)
    Spacer(modifier = Modifier.width(16.dp))
    Text(
        text = localizeComposable("app.contact.emergency_contacts"),
        fontSize = 21.sp
    )
}
