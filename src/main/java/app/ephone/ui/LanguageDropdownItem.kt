package app.ephone.ui

import app.ephone.libs.localization.infrastructure.models.dbModels.LanguageModel
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.RowScope

// Skipping recomposition when the item's inputs are unchanged is left to the Compose compiler.
@Composable
fun RowScope.LanguageDropdownItem(
    language: LanguageModel
) {
    // Renders only the language name and does not use rowScope.
    Text(language.name)
}
