/*
 * Defines the SMS translation errors: a singleton for a missing network, and a data class that
 * holds the language that was not available.
 */
package com.jalvelio.ephone.modules.sms.domain.entities

import app.ephone.libs.localization.infrastructure.models.dbModels.LanguageModel

sealed class SmsTranslationFailure :
    Exception("Network not available") {

    object NetworkNotAvailable: SmsTranslationFailure()

    data class LanguageNotAvailable(
        val languageModel: LanguageModel
    ): SmsTranslationFailure()

}
