/*
 * Builds the row content for the top app bar: a back button, then a spacer weighted to take all
 * leftover width, which pushes the last item to the end. That last item is a loading indicator or
 * the done button, depending on showProgress. The returned lambda keeps the arguments it was built
 * with, so new values need a new call.
 */
package app.contact

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.prinevik.LoadingIndicator

fun ContactTopAppBarContent(
    onNavigateBack: Function0<Unit>,
    onAction: Function0<Unit>,
    showProgress: Boolean
): @Composable RowScope.() -> Unit = {
    IconButton(onClick = onNavigateBack, content = NavigationButtonComposables.backButtonLambda)
    Spacer(Modifier.weight(1.0f, true))

    // While busy, a progress indicator takes the place of the action button
    if (showProgress)
    { LoadingIndicator()
    }  else { IconButton(onClick = onAction, content = NavigationButtonComposables.doneButtonLambda)
    }
}
