package buttons

import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The text-only "add another" button at the foot of a contact-form section (important dates,
 * messaging accounts, social media links, relationships).
 */
@Composable
fun AddAnotherButton(modifier: Modifier = Modifier, text: String, onClick: () -> Unit) {
    TextButton(onClick = onClick, modifier = modifier) {
        Text(text)
    }
}
