/*
 * Shows the tutorial content, wired to the shared drag-mode overlay lambda.
 */
package app.home.ui

import androidx.compose.runtime.Composable
import app.ephone.tutorial.TutorialContent

@Composable
fun ContactsTab() {
    TutorialContent(
        dragModeOverlay = DragModeOverlayLambdas.dragModeOverlay,
    )
}
