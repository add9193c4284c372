package app.ephone.ui

import app.ephone.libs.localization.infrastructure.models.dbModels.LanguageModel
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.foundation.layout.RowScope

class LanguageDropdownItem(
    private val language: LanguageModel
) : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(rowScope: RowScope, composer: Composer, changed: Int) {
        // Skip recomposition when the item's inputs are unchanged
        if (changed and 81 != 16 || !composer.skipping) {
            // Renders only the language name and does not use rowScope.
            Text(language.name)
        } else {
            // Skipping leaves the previously emitted Text in place.
            composer.skipToGroupEnd()
        }
    }
}
