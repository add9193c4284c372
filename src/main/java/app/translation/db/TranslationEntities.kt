package app.translation.db

import app.ephone.libs.localization.infrastructure.models.dbModels.LanguageModel
import app.ephone.libs.localization.infrastructure.models.dbModels.TranslationContextModel
import app.ephone.libs.localization.infrastructure.models.dbModels.TranslationModel
import app.ephone.libs.localization.infrastructure.models.dbModels.TranslationVariantModel

/**
 * The DAOs name the rows of the localization tables by these names; the rows are the models that
 * EPhoneDatabase keeps in the Languages, TranslationContexts, TranslationVariants and Translations
 * tables.
 */
typealias Language = LanguageModel

typealias Localization = TranslationContextModel

typealias TranslationVariant = TranslationVariantModel

typealias Translation = TranslationModel

typealias TranslationWithVariants = TranslationModel
