/*
 * Holds a fixed, in-code list of translation records, each pairing one language id and one context
 * id with the text shown for that context. Every record's id is its languageId, contextId and
 * variantId joined by underscores, and every record here shares a single variantId. Two language
 * ids appear: one carries English text and the other Ethiopic-script text. A context can therefore
 * have one record or two, one per language. Each record also carries an updatedAtMillis value, a
 * timestamp in epoch milliseconds.
 */
package app.localization

import app.ephone.libs.localization.infrastructure.models.dbModels.TranslationModel

/**
 * As a Kotlin object, its property initializer runs once, on first access, and the same list
 * instance is returned to every caller after that. Of the 17 contexts present, 8 have both an
 * English and an Ethiopic-script record and 9 have an English record only, so the second language
 * has no text here for those 9 contexts. Values are stored exactly as written, including the
 * trailing space in the English wallet-registration prompt.
 */
object DefaultTranslations5 {

   	/**
   	 * Records appear in non-decreasing updatedAtMillis order, but timestamps can repeat: two pairs
   	 * of records share one, so the timestamp alone does not identify a record. Each id is built
   	 * from the three fields. For example, language 62dea6c3dc04c827dbbc4ff6, context
   	 * 648248d38580a1ceb14d5688 and the shared variant give
   	 * 62dea6c3dc04c827dbbc4ff6_648248d38580a1ceb14d5688_62de9a52056fdec4014560e2. Every id in the
   	 * list is distinct. Placeholders are escaped, either as \${wallet} or as ${'$'}{bank}. Both
   	 * forms yield the same literal characters, ${wallet} or ${bank}, rather than a Kotlin string
   	 * interpolation.
   	 */
   	val DEFAULT_TRANSLATIONS = listOf(
		TranslationModel(
			id = "62de8e6b19e0e98b2754e9a9_645ae9f62c6f30a7f16b9f3f_62de9a52056fdec4014560e2",
			languageId = "62de8e6b19e0e98b2754e9a9",
			contextId = "645ae9f62c6f30a7f16b9f3f",
			variantId = "62de9a52056fdec4014560e2",
			value = "This feature is not supported by the wallet yet. Stay tuned.",
			updatedAtMillis = 1683679944380
		),
		TranslationModel(
			id = "62dea6c3dc04c827dbbc4ff6_645ae9f62c6f30a7f16b9f3f_62de9a52056fdec4014560e2",
			languageId = "62dea6c3dc04c827dbbc4ff6",
			contextId = "645ae9f62c6f30a7f16b9f3f",
			variantId = "62de9a52056fdec4014560e2",
			value = "ይህ አገልግሎት ለጊዜው ክፍት አይደለም፤ በቅርቡ ይጠብቁን",
			updatedAtMillis = 1683679944381
		),
		TranslationModel(
			id = "62de8e6b19e0e98b2754e9a9_645af3f82c6f30a7f16b9fa0_62de9a52056fdec4014560e2",
			languageId = "62de8e6b19e0e98b2754e9a9",
			contextId = "645af3f82c6f30a7f16b9fa0",
			variantId = "62de9a52056fdec4014560e2",
			value = "Select wallet you want to send money to",
			updatedAtMillis = 1683682372474
		),
		TranslationModel(
			id = "62dea6c3dc04c827dbbc4ff6_645af3f82c6f30a7f16b9fa0_62de9a52056fdec4014560e2",
			languageId = "62dea6c3dc04c827dbbc4ff6",
			contextId = "645af3f82c6f30a7f16b9fa0",
			variantId = "62de9a52056fdec4014560e2",
			value = "ገንዘብ መላክ የፈለጉለትን ዋሌት ይምረጡ",
			updatedAtMillis = 1683682372478
		),
		TranslationModel(
			id = "62dea6c3dc04c827dbbc4ff6_645af6cb2c6f30a7f16b9fbb_62de9a52056fdec4014560e2",
			languageId = "62dea6c3dc04c827dbbc4ff6",
			contextId = "645af6cb2c6f30a7f16b9fbb",
			variantId = "62de9a52056fdec4014560e2",
			value = "የሚላከው ለ",
			updatedAtMillis = 1683683112178
		),
		TranslationModel(
			id = "62dea6c3dc04c827dbbc4ff6_645af6c02c6f30a7f16b9fba_62de9a52056fdec4014560e2",
			languageId = "62dea6c3dc04c827dbbc4ff6",
			contextId = "645af6c02c6f30a7f16b9fba",
			variantId = "62de9a52056fdec4014560e2",
			value = "የተቀባዩን መረጃ ከስር ያስገቡ",
			updatedAtMillis = 1683683112181
		),
		TranslationModel(
			id = "62de8e6b19e0e98b2754e9a9_645af6c02c6f30a7f16b9fba_62de9a52056fdec4014560e2",
			languageId = "62de8e6b19e0e98b2754e9a9",
			contextId = "645af6c02c6f30a7f16b9fba",
			variantId = "62de9a52056fdec4014560e2",
			value = "Enter recipient's information below",
			updatedAtMillis = 1683683112188
		),
		TranslationModel(
			id = "62de8e6b19e0e98b2754e9a9_645af6cb2c6f30a7f16b9fbb_62de9a52056fdec4014560e2",
			languageId = "62de8e6b19e0e98b2754e9a9",
			contextId = "645af6cb2c6f30a7f16b9fbb",
			variantId = "62de9a52056fdec4014560e2",
			value = "Send For",
			updatedAtMillis = 1683683112189
		),
		TranslationModel(
			id = "62de8e6b19e0e98b2754e9a9_645af7452c6f30a7f16b9fbe_62de9a52056fdec4014560e2",
			languageId = "62de8e6b19e0e98b2754e9a9",
			contextId = "645af7452c6f30a7f16b9fbe",
			variantId = "62de9a52056fdec4014560e2",
			value = "Reason",
			updatedAtMillis = 1683683326092
		),
		TranslationModel(
			id = "62dea6c3dc04c827dbbc4ff6_645af7452c6f30a7f16b9fbe_62de9a52056fdec4014560e2",
			languageId = "62dea6c3dc04c827dbbc4ff6",
			contextId = "645af7452c6f30a7f16b9fbe",
			variantId = "62de9a52056fdec4014560e2",
			value = "ምክንያት",
			updatedAtMillis = 1683683326093
		),
		TranslationModel(
			id = "62de8e6b19e0e98b2754e9a9_647b787de536a736c74bbbb0_62de9a52056fdec4014560e2",
			languageId = "62de8e6b19e0e98b2754e9a9",
			contextId = "647b787de536a736c74bbbb0",
			variantId = "62de9a52056fdec4014560e2",
			value = "If you want to request for your account and data to be deleted from our servers",
			updatedAtMillis = 1685813438556
		),
		TranslationModel(
			id = "62de8e6b19e0e98b2754e9a9_647b7869e536a736c74bbbae_62de9a52056fdec4014560e2",
			languageId = "62de8e6b19e0e98b2754e9a9",
			contextId = "647b7869e536a736c74bbbae",
			variantId = "62de9a52056fdec4014560e2",
			value = "Account Deletion Request",
			updatedAtMillis = 1685813438557
		),
		TranslationModel(
			id = "62de8e6b19e0e98b2754e9a9_647b78ade536a736c74bbbb1_62de9a52056fdec4014560e2",
			languageId = "62de8e6b19e0e98b2754e9a9",
			contextId = "647b78ade536a736c74bbbb1",
			variantId = "62de9a52056fdec4014560e2",
			value = "Delete",
			updatedAtMillis = 1685813438557
		),
		TranslationModel(
			id = "62de8e6b19e0e98b2754e9a9_6480e1a18580a1ceb14d3bbd_62de9a52056fdec4014560e2",
			languageId = "62de8e6b19e0e98b2754e9a9",
			contextId = "6480e1a18580a1ceb14d3bbd",
			variantId = "62de9a52056fdec4014560e2",
			value = "Recharging",
			updatedAtMillis = 1686167998987
		),
		TranslationModel(
			id = "62dea6c3dc04c827dbbc4ff6_6480e1a18580a1ceb14d3bbd_62de9a52056fdec4014560e2",
			languageId = "62dea6c3dc04c827dbbc4ff6",
			contextId = "6480e1a18580a1ceb14d3bbd",
			variantId = "62de9a52056fdec4014560e2",
			value = "የአየር ሰዓት በመሙላት ላይ",
			updatedAtMillis = 1686167998988
		),
		TranslationModel(
			id = "62de8e6b19e0e98b2754e9a9_6480e1c88580a1ceb14d3bc2_62de9a52056fdec4014560e2",
			languageId = "62de8e6b19e0e98b2754e9a9",
			contextId = "6480e1c88580a1ceb14d3bc2",
			variantId = "62de9a52056fdec4014560e2",
			value = "Mobiq is recharging your airtime",
			updatedAtMillis = 1686168041176
		),
		TranslationModel(
			id = "62de8e6b19e0e98b2754e9a9_6480e1f28580a1ceb14d3bc6_62de9a52056fdec4014560e2",
			languageId = "62de8e6b19e0e98b2754e9a9",
			contextId = "6480e1f28580a1ceb14d3bc6",
			variantId = "62de9a52056fdec4014560e2",
			value = "Recharge Successful",
			updatedAtMillis = 1686170522068
		),
		TranslationModel(
			id = "62de8e6b19e0e98b2754e9a9_6480e2008580a1ceb14d3bc7_62de9a52056fdec4014560e2",
			languageId = "62de8e6b19e0e98b2754e9a9",
			contextId = "6480e2008580a1ceb14d3bc7",
			variantId = "62de9a52056fdec4014560e2",
			value = "Airtime recharge was successful.",
			updatedAtMillis = 1686170522068
		),
		TranslationModel(
			id = "62de8e6b19e0e98b2754e9a9_6480e20b8580a1ceb14d3bc8_62de9a52056fdec4014560e2",
			languageId = "62de8e6b19e0e98b2754e9a9",
			contextId = "6480e20b8580a1ceb14d3bc8",
			variantId = "62de9a52056fdec4014560e2",
			value = "Recharge Failed",
			updatedAtMillis = 1686170522069
		),
		TranslationModel(
			id = "62de8e6b19e0e98b2754e9a9_64822e578580a1ceb14d5485_62de9a52056fdec4014560e2",
			languageId = "62de8e6b19e0e98b2754e9a9",
			contextId = "64822e578580a1ceb14d5485",
			variantId = "62de9a52056fdec4014560e2",
			value = "Register here",
			updatedAtMillis = 1686253213914
		),
		TranslationModel(
			id = "62de8e6b19e0e98b2754e9a9_64822e6f8580a1ceb14d5488_62de9a52056fdec4014560e2",
			languageId = "62de8e6b19e0e98b2754e9a9",
			contextId = "64822e6f8580a1ceb14d5488",
			variantId = "62de9a52056fdec4014560e2",
			value = "Don't have a wallet account in \${wallet} yet? ",
			updatedAtMillis = 1686253213915
		),
		TranslationModel(
			id = "62de8e6b19e0e98b2754e9a9_648243088580a1ceb14d5629_62de9a52056fdec4014560e2",
			languageId = "62de8e6b19e0e98b2754e9a9",
			contextId = "648243088580a1ceb14d5629",
			variantId = "62de9a52056fdec4014560e2",
			value = "If you're not registered in \${bank} or your phone number is not correctly linked to your account yet, please visit your nearest \${bank} branch and request for assistance.",
			updatedAtMillis = 1686258676590
		),
		TranslationModel(
			id = "62dea6c3dc04c827dbbc4ff6_648243088580a1ceb14d5629_62de9a52056fdec4014560e2",
			languageId = "62dea6c3dc04c827dbbc4ff6",
			contextId = "648243088580a1ceb14d5629",
			variantId = "62de9a52056fdec4014560e2",
			value = "በ${'$'}{bank} ውስጥ ካልተመዘገቡ፣ ወይም ስልክ ቁጥርዎ እስካሁን ከመለያዎ ጋር በትክክል ካልተገናኘ፣ እባክዎ በአቅራቢያዎ የሚገኘውን የ${'$'}{bank} ቅርንጫፍ ይጎብኙ እና እርዳታ ይጠይቁ።",
			updatedAtMillis = 1686258676591
		),
		TranslationModel(
			id = "62de8e6b19e0e98b2754e9a9_648248d38580a1ceb14d5688_62de9a52056fdec4014560e2",
			languageId = "62de8e6b19e0e98b2754e9a9",
			contextId = "648248d38580a1ceb14d5688",
			variantId = "62de9a52056fdec4014560e2",
			value = "I don't have an account",
			updatedAtMillis = 1686259948771
		),
		TranslationModel(
			id = "62dea6c3dc04c827dbbc4ff6_648248d38580a1ceb14d5688_62de9a52056fdec4014560e2",
			languageId = "62dea6c3dc04c827dbbc4ff6",
			contextId = "648248d38580a1ceb14d5688",
			variantId = "62de9a52056fdec4014560e2",
			value = "አካውንት የለኝም",
			updatedAtMillis = 1686259948772
		)
	)
}
