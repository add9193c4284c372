package app.home.ui

import androidx.compose.runtime.Composable
import app.ephone.tutorial.DragDropTutorial

/**
 * Drawn over both the search page and the home content: dims the page while an item is dragged,
 * names the drop zone under it and draws the dragged item.
 */
@Composable
fun HomeOverlay() {
    DragDropTutorial.TutorialContent { }
}
