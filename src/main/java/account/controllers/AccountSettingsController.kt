/*
 * Declares the callbacks an account settings screen sends to its controller: text and key-value
 * edits, a toggle, two language choices, and save, reset, delete, refresh and back actions.
 */
package account.controllers

import app.ephone.libs.localization.infrastructure.models.dbModels.LanguageModel
import app.ui.common.Controller

interface AccountSettingsController : Controller {
    fun onNameChanged(value: String)
    fun onDefaultLanguageSelected(language: LanguageModel)
    fun onAddressChanged(value: String)
    fun onTitleChanged(value: String)
    fun onSaveClicked()
    fun onBackClicked()
    fun onResetClicked()
    fun onPairChanged(key: String, value: String)
    fun onDeleteClicked()
    fun onRefresh()
    fun onToggleChanged(value: Boolean)
    fun onLanguageSelected(language: LanguageModel)
}
