package app.localization

import app.ephone.libs.localization.infrastructure.models.dbModels.TranslationModel

/**
 * Holds the built-in translation rows as a single object, so every caller reads the same list
 * instance. The list is built once, when the object is first accessed, and is never rebuilt.
 */
object TranslationSeeds {

    /**
     * `listOf` returns a read-only List and `val` fixes the reference, so rows cannot be added or
     * removed at runtime through this property. Any change to the seed data has to be made here in
     * source.
     */
    val translations = listOf<TranslationModel>(
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e293996f60136a33ad7e29_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            phraseId = "62e293996f60136a33ad7e29",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "Skip",
            lastTranslatedOnUtc = 1659016090747L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e2939b6f60136a33ad7e2a_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            phraseId = "62e2939b6f60136a33ad7e2a",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "Select Language",
            lastTranslatedOnUtc = 1659016092251L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e2939b6f60136a33ad7e2a_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            phraseId = "62e2939b6f60136a33ad7e2a",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "ቋንቋ ይምረጡ",
            lastTranslatedOnUtc = 1659016093112L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e2939d6f60136a33ad7e2b_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            phraseId = "62e2939d6f60136a33ad7e2b",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "Select Language",
            lastTranslatedOnUtc = 1659051639060L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e2939d6f60136a33ad7e2b_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            phraseId = "62e2939d6f60136a33ad7e2b",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "ቋንቋ ይምረጡ",
            lastTranslatedOnUtc = 1659051639060L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e293a06f60136a33ad7e2c_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            phraseId = "62e293a06f60136a33ad7e2c",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "Welcome!",
            lastTranslatedOnUtc = 1660041077125L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e293a06f60136a33ad7e2c_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            phraseId = "62e293a06f60136a33ad7e2c",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "እንኳን በደህና መጡ!",
            lastTranslatedOnUtc = 1660040371782L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e293a26f60136a33ad7e2d_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            phraseId = "62e293a26f60136a33ad7e2d",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "EPhone is a modern-day Phone app that bring all telecom services in one platform.",
            lastTranslatedOnUtc = 1661341541158L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e293a26f60136a33ad7e2d_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            phraseId = "62e293a26f60136a33ad7e2d",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "ኢፎን የቴሌኮም አገልግሎቶችን አንድ ቦታ ማግኘት የሚችሉበት መተግበሪያ ነው፡፡",
            lastTranslatedOnUtc = 1661341541158L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e293a46f60136a33ad7e2e_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            phraseId = "62e293a46f60136a33ad7e2e",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "Recent",
            lastTranslatedOnUtc = 1659016101568L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e293a46f60136a33ad7e2e_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            phraseId = "62e293a46f60136a33ad7e2e",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "ጥሪዎች",
            lastTranslatedOnUtc = 1660059218768L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e293a76f60136a33ad7e2f_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            phraseId = "62e293a76f60136a33ad7e2f",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "Recents",
            lastTranslatedOnUtc = 1659016103898L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e293a76f60136a33ad7e2f_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            phraseId = "62e293a76f60136a33ad7e2f",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "ጥሪዎች",
            lastTranslatedOnUtc = 1661341541159L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e293a96f60136a33ad7e30_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            phraseId = "62e293a96f60136a33ad7e30",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "Next",
            lastTranslatedOnUtc = 1659744055499L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e293a96f60136a33ad7e30_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            phraseId = "62e293a96f60136a33ad7e30",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "ቀጣይ",
            lastTranslatedOnUtc = 1659016107054L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e293ab6f60136a33ad7e31_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            phraseId = "62e293ab6f60136a33ad7e31",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "Skip",
            lastTranslatedOnUtc = 1659016108539L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e293ab6f60136a33ad7e31_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            phraseId = "62e293ab6f60136a33ad7e31",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "ይለፈኝ",
            lastTranslatedOnUtc = 1660059498779L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e293ae6f60136a33ad7e32_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            phraseId = "62e293ae6f60136a33ad7e32",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "Back",
            lastTranslatedOnUtc = 1659016110853L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e293ae6f60136a33ad7e32_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            phraseId = "62e293ae6f60136a33ad7e32",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "ወደ ኋላ",
            lastTranslatedOnUtc = 1660059498780L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e293b06f60136a33ad7e33_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            phraseId = "62e293b06f60136a33ad7e33",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "Continue",
            lastTranslatedOnUtc = 1659016113175L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e293b06f60136a33ad7e33_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            phraseId = "62e293b06f60136a33ad7e33",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "እንቀጥል",
            lastTranslatedOnUtc = 1660059498780L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e293b26f60136a33ad7e34_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            phraseId = "62e293b26f60136a33ad7e34",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "Finish",
            lastTranslatedOnUtc = 1659016115525L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e293b26f60136a33ad7e34_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            phraseId = "62e293b26f60136a33ad7e34",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "ጨርሻለው",
            lastTranslatedOnUtc = 1659024633796L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e293b56f60136a33ad7e35_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            phraseId = "62e293b56f60136a33ad7e35",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "Allow",
            lastTranslatedOnUtc = 1659016117830L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e293b56f60136a33ad7e35_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            phraseId = "62e293b56f60136a33ad7e35",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "ፈቅጃለው",
            lastTranslatedOnUtc = 1660059629390L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e293b76f60136a33ad7e36_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            phraseId = "62e293b76f60136a33ad7e36",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "Contacts",
            lastTranslatedOnUtc = 1659201616094L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e293b76f60136a33ad7e36_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            phraseId = "62e293b76f60136a33ad7e36",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "ስልክዎች",
            lastTranslatedOnUtc = 1660059629390L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e293b96f60136a33ad7e37_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            phraseId = "62e293b96f60136a33ad7e37",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "Messages",
            lastTranslatedOnUtc = 1659016122460L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e293b96f60136a33ad7e37_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            phraseId = "62e293b96f60136a33ad7e37",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "መልዕክቶች",
            lastTranslatedOnUtc = 1659016123330L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e293bc6f60136a33ad7e38_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            phraseId = "62e293bc6f60136a33ad7e38",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "Delete",
            lastTranslatedOnUtc = 1659016124811L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e293bc6f60136a33ad7e38_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            phraseId = "62e293bc6f60136a33ad7e38",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "ይሰረዝ",
            lastTranslatedOnUtc = 1660059629391L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e293be6f60136a33ad7e39_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            phraseId = "62e293be6f60136a33ad7e39",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "Add Call",
            lastTranslatedOnUtc = 1659016127131L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e293be6f60136a33ad7e39_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            phraseId = "62e293be6f60136a33ad7e39",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "ጥሪ ይጨምሩ",
            lastTranslatedOnUtc = 1659016127970L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e293c06f60136a33ad7e3a_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            phraseId = "62e293c06f60136a33ad7e3a",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "Send Message",
            lastTranslatedOnUtc = 1659016129470L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e293c06f60136a33ad7e3a_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            phraseId = "62e293c06f60136a33ad7e3a",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "መልዕክቱ ይላክ",
            lastTranslatedOnUtc = 1660059629391L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e293c36f60136a33ad7e3b_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            phraseId = "62e293c36f60136a33ad7e3b",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "Write a new message",
            lastTranslatedOnUtc = 1659016131796L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e293c36f60136a33ad7e3b_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            phraseId = "62e293c36f60136a33ad7e3b",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "አዲስ መልእክት ልፃፉ",
            lastTranslatedOnUtc = 1660060769536L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e293c56f60136a33ad7e3c_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            phraseId = "62e293c56f60136a33ad7e3c",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "View Contact",
            lastTranslatedOnUtc = 1659016134113L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e293c56f60136a33ad7e3c_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            phraseId = "62e293c56f60136a33ad7e3c",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "የግለሰብ መረጃ ይመልከቱ",
            lastTranslatedOnUtc = 1659016134951L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e293c76f60136a33ad7e3d_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            phraseId = "62e293c76f60136a33ad7e3d",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "Add to contacts",
            lastTranslatedOnUtc = 1659016136438L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e293c76f60136a33ad7e3d_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            phraseId = "62e293c76f60136a33ad7e3d",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "ስልኩ ይመዝገብ",
            lastTranslatedOnUtc = 1660060769535L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e293ca6f60136a33ad7e3e_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            phraseId = "62e293ca6f60136a33ad7e3e",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "EPhone is not your default dialer!",
            lastTranslatedOnUtc = 1661342009088L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e293ca6f60136a33ad7e3e_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            phraseId = "62e293ca6f60136a33ad7e3e",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "ኢፎን ዋነኛ መደዋወያዎ አይደለም!",
            lastTranslatedOnUtc = 1661341541159L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e293cc6f60136a33ad7e3f_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            phraseId = "62e293cc6f60136a33ad7e3f",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "Set as default",
            lastTranslatedOnUtc = 1659016141069L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e293cc6f60136a33ad7e3f_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            phraseId = "62e293cc6f60136a33ad7e3f",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "መደዋወያዬ ይሁን",
            lastTranslatedOnUtc = 1660060769540L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e293ce6f60136a33ad7e40_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            phraseId = "62e293ce6f60136a33ad7e40",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "Edit",
            lastTranslatedOnUtc = 1659016143381L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e293ce6f60136a33ad7e40_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            phraseId = "62e293ce6f60136a33ad7e40",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "ቀይር",
            lastTranslatedOnUtc = 1659016144219L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e293d16f60136a33ad7e41_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            phraseId = "62e293d16f60136a33ad7e41",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "Search...",
            lastTranslatedOnUtc = 1659016145694L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e293d16f60136a33ad7e41_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            phraseId = "62e293d16f60136a33ad7e41",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "ፈልግ...",
            lastTranslatedOnUtc = 1660060769536L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e293d36f60136a33ad7e42_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            phraseId = "62e293d36f60136a33ad7e42",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "Links",
            lastTranslatedOnUtc = 1659016148015L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e293d36f60136a33ad7e42_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            phraseId = "62e293d36f60136a33ad7e42",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "አገናኞች",
            lastTranslatedOnUtc = 1659016148851L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e293d76f60136a33ad7e43_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            phraseId = "62e293d76f60136a33ad7e43",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "Neighbourhood",
            lastTranslatedOnUtc = 1659016152896L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e293d76f60136a33ad7e43_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            phraseId = "62e293d76f60136a33ad7e43",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "ሰፈር",
            lastTranslatedOnUtc = 1659016154608L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e293db6f60136a33ad7e44_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            phraseId = "62e293db6f60136a33ad7e44",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "City",
            lastTranslatedOnUtc = 1659016156079L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e293db6f60136a33ad7e44_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            phraseId = "62e293db6f60136a33ad7e44",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "ከተማ",
            lastTranslatedOnUtc = 1659016156921L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e293dd6f60136a33ad7e45_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            phraseId = "62e293dd6f60136a33ad7e45",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "State/Region",
            lastTranslatedOnUtc = 1659016158404L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e293dd6f60136a33ad7e45_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            phraseId = "62e293dd6f60136a33ad7e45",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "ክልል",
            lastTranslatedOnUtc = 1660060769537L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e293e06f60136a33ad7e46_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            phraseId = "62e293e06f60136a33ad7e46",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "Country",
            lastTranslatedOnUtc = 1659016160746L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e293e06f60136a33ad7e46_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            phraseId = "62e293e06f60136a33ad7e46",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "ሀገር",
            lastTranslatedOnUtc = 1659016161584L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e293e26f60136a33ad7e47_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            phraseId = "62e293e26f60136a33ad7e47",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "Email",
            lastTranslatedOnUtc = 1659016163054L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e293e26f60136a33ad7e47_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            phraseId = "62e293e26f60136a33ad7e47",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "ኢሜል",
            lastTranslatedOnUtc = 1659016163898L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e293e46f60136a33ad7e48_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            phraseId = "62e293e46f60136a33ad7e48",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "Username",
            lastTranslatedOnUtc = 1659016165377L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e293e46f60136a33ad7e48_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            phraseId = "62e293e46f60136a33ad7e48",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "የተጠቃሚ ስም",
            lastTranslatedOnUtc = 1659016166214L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e293e76f60136a33ad7e49_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            phraseId = "62e293e76f60136a33ad7e49",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "Name",
            lastTranslatedOnUtc = 1659016167686L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e293e76f60136a33ad7e49_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            phraseId = "62e293e76f60136a33ad7e49",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "ስም",
            lastTranslatedOnUtc = 1659016168532L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e293e96f60136a33ad7e4a_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            phraseId = "62e293e96f60136a33ad7e4a",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "Name Prefix",
            lastTranslatedOnUtc = 1659016170001L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e293e96f60136a33ad7e4a_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            phraseId = "62e293e96f60136a33ad7e4a",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "የስም ቅድመ ቅጥያ",
            lastTranslatedOnUtc = 1659016170842L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e293eb6f60136a33ad7e4b_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            phraseId = "62e293eb6f60136a33ad7e4b",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "Name Suffix",
            lastTranslatedOnUtc = 1659016172327L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e293eb6f60136a33ad7e4b_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            phraseId = "62e293eb6f60136a33ad7e4b",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "የስም ተቀጽለ ቅጥያ",
            lastTranslatedOnUtc = 1659016173167L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e293ee6f60136a33ad7e4c_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            phraseId = "62e293ee6f60136a33ad7e4c",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "First name",
            lastTranslatedOnUtc = 1659016174645L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e293ee6f60136a33ad7e4c_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            phraseId = "62e293ee6f60136a33ad7e4c",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "የመጀመሪያ ስም",
            lastTranslatedOnUtc = 1659016175480L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e293f06f60136a33ad7e4d_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            phraseId = "62e293f06f60136a33ad7e4d",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "Middle name",
            lastTranslatedOnUtc = 1659016176965L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e293f06f60136a33ad7e4d_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            phraseId = "62e293f06f60136a33ad7e4d",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "የአባት ስም",
            lastTranslatedOnUtc = 1659016177803L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e293f26f60136a33ad7e4e_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            phraseId = "62e293f26f60136a33ad7e4e",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "Last name",
            lastTranslatedOnUtc = 1659016179270L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e293f26f60136a33ad7e4e_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            phraseId = "62e293f26f60136a33ad7e4e",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "የአያት ስም",
            lastTranslatedOnUtc = 1659016180122L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e293f46f60136a33ad7e4f_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            phraseId = "62e293f46f60136a33ad7e4f",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "Nick name",
            lastTranslatedOnUtc = 1659016181594L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e293f46f60136a33ad7e4f_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            phraseId = "62e293f46f60136a33ad7e4f",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "ቅጽል ስም",
            lastTranslatedOnUtc = 1659016182437L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e293f76f60136a33ad7e50_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            phraseId = "62e293f76f60136a33ad7e50",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "Note",
            lastTranslatedOnUtc = 1659016183910L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e293f76f60136a33ad7e50_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            phraseId = "62e293f76f60136a33ad7e50",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "ማስታወሻ",
            lastTranslatedOnUtc = 1659016184753L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e293f96f60136a33ad7e51_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            phraseId = "62e293f96f60136a33ad7e51",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "Phone",
            lastTranslatedOnUtc = 1659016186229L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e293f96f60136a33ad7e51_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            phraseId = "62e293f96f60136a33ad7e51",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "ስልክ",
            lastTranslatedOnUtc = 1659016187068L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e293fb6f60136a33ad7e52_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            phraseId = "62e293fb6f60136a33ad7e52",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "Phonetic name",
            lastTranslatedOnUtc = 1659016188541L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e293fb6f60136a33ad7e52_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            phraseId = "62e293fb6f60136a33ad7e52",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "የስም አነባበብ",
            lastTranslatedOnUtc = 1660060769537L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e293fe6f60136a33ad7e53_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            phraseId = "62e293fe6f60136a33ad7e53",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "Phonetic first name",
            lastTranslatedOnUtc = 1659016190856L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e293fe6f60136a33ad7e53_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            phraseId = "62e293fe6f60136a33ad7e53",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "የመጀመሪያ ስም አነባበብ",
            lastTranslatedOnUtc = 1660060769538L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e294006f60136a33ad7e54_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            phraseId = "62e294006f60136a33ad7e54",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "Phonetic middle name",
            lastTranslatedOnUtc = 1659016193170L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e294006f60136a33ad7e54_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            phraseId = "62e294006f60136a33ad7e54",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "የመካከለኛ ስም አነባበብ",
            lastTranslatedOnUtc = 1660060769538L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e294026f60136a33ad7e55_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            phraseId = "62e294026f60136a33ad7e55",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "Phonetic last name",
            lastTranslatedOnUtc = 1659016195473L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e294026f60136a33ad7e55_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            phraseId = "62e294026f60136a33ad7e55",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "የአያት ስም አነባበብ",
            lastTranslatedOnUtc = 1660060769538L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e294056f60136a33ad7e56_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            phraseId = "62e294056f60136a33ad7e56",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "Relationship",
            lastTranslatedOnUtc = 1659016197799L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e294056f60136a33ad7e56_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            phraseId = "62e294056f60136a33ad7e56",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "ዝምድና",
            lastTranslatedOnUtc = 1660060769539L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e294076f60136a33ad7e57_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            phraseId = "62e294076f60136a33ad7e57",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "Job title",
            lastTranslatedOnUtc = 1659016200128L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e294076f60136a33ad7e57_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            phraseId = "62e294076f60136a33ad7e57",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "የስራ መደቡ መጠሪያ",
            lastTranslatedOnUtc = 1659016200971L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e294096f60136a33ad7e58_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            phraseId = "62e294096f60136a33ad7e58",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "Company",
            lastTranslatedOnUtc = 1659016202442L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e294096f60136a33ad7e58_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            phraseId = "62e294096f60136a33ad7e58",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "ኩባንያ",
            lastTranslatedOnUtc = 1659016203291L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e2940c6f60136a33ad7e59_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            phraseId = "62e2940c6f60136a33ad7e59",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "Remove image",
            lastTranslatedOnUtc = 1659016204763L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e2940c6f60136a33ad7e59_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            phraseId = "62e2940c6f60136a33ad7e59",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "ምስሌ ይወገድ",
            lastTranslatedOnUtc = 1660060769539L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e2940e6f60136a33ad7e5a_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            phraseId = "62e2940e6f60136a33ad7e5a",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "Enter year",
            lastTranslatedOnUtc = 1659016207120L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e2940e6f60136a33ad7e5a_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            phraseId = "62e2940e6f60136a33ad7e5a",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "ዓመት ያስገቡ",
            lastTranslatedOnUtc = 1659016207960L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e294106f60136a33ad7e5b_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            phraseId = "62e294106f60136a33ad7e5b",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "Create custom type",
            lastTranslatedOnUtc = 1659016209485L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e294106f60136a33ad7e5b_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            phraseId = "62e294106f60136a33ad7e5b",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "የተለየ መለያ ይፍጠሩ",
            lastTranslatedOnUtc = 1659016210331L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e294136f60136a33ad7e5c_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            phraseId = "62e294136f60136a33ad7e5c",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "Recharge",
            lastTranslatedOnUtc = 1659016211806L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e294136f60136a33ad7e5c_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            phraseId = "62e294136f60136a33ad7e5c",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "ይሙሉ",
            lastTranslatedOnUtc = 1660044128265L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e294156f60136a33ad7e5d_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            phraseId = "62e294156f60136a33ad7e5d",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "Select package",
            lastTranslatedOnUtc = 1659016214136L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e294156f60136a33ad7e5d_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            phraseId = "62e294156f60136a33ad7e5d",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "ጥቅል ይምረጡ",
            lastTranslatedOnUtc = 1659016214989L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e294176f60136a33ad7e5e_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            phraseId = "62e294176f60136a33ad7e5e",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "Confirm delete",
            lastTranslatedOnUtc = 1659016216483L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e294176f60136a33ad7e5e_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            phraseId = "62e294176f60136a33ad7e5e",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "መሰረዝዎን ያረጋግጡ",
            lastTranslatedOnUtc = 1660060769540L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e2941a6f60136a33ad7e5f_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            phraseId = "62e2941a6f60136a33ad7e5f",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "You are about to delete \${categoryName} Category",
            lastTranslatedOnUtc = 1659016218809L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e2941a6f60136a33ad7e5f_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            phraseId = "62e2941a6f60136a33ad7e5f",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "የ \${categoryName} ምድብን ሊያስወግዱ ነው!",
            lastTranslatedOnUtc = 1659016219657L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e2941c6f60136a33ad7e60_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            phraseId = "62e2941c6f60136a33ad7e60",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "Category name",
            lastTranslatedOnUtc = 1659016221131L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e2941c6f60136a33ad7e60_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            phraseId = "62e2941c6f60136a33ad7e60",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "የምድብ ስም",
            lastTranslatedOnUtc = 1659016221971L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e2941e6f60136a33ad7e61_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            phraseId = "62e2941e6f60136a33ad7e61",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "No result",
            lastTranslatedOnUtc = 1659016223450L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e2941e6f60136a33ad7e61_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            phraseId = "62e2941e6f60136a33ad7e61",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "ምንም ውጤት የለም",
            lastTranslatedOnUtc = 1659016224292L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e294216f60136a33ad7e62_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            phraseId = "62e294216f60136a33ad7e62",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "Failed to load SMS",
            lastTranslatedOnUtc = 1659016225767L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e294216f60136a33ad7e62_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            phraseId = "62e294216f60136a33ad7e62",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "መልዕክቶችን ማንበብ አልተቻለም",
            lastTranslatedOnUtc = 1659016226610L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e294236f60136a33ad7e63_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            phraseId = "62e294236f60136a33ad7e63",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "There are no messages here",
            lastTranslatedOnUtc = 1659016228122L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e294236f60136a33ad7e63_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            phraseId = "62e294236f60136a33ad7e63",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "ምንም መልዕክቶች የሎትም",
            lastTranslatedOnUtc = 1660061141382L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e294256f60136a33ad7e64_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            phraseId = "62e294256f60136a33ad7e64",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "Add Conversation",
            lastTranslatedOnUtc = 1659016230437L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e294256f60136a33ad7e64_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            phraseId = "62e294256f60136a33ad7e64",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "ከመልዕክቶችን ይምረጡ",
            lastTranslatedOnUtc = 1660061141383L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e294286f60136a33ad7e65_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            phraseId = "62e294286f60136a33ad7e65",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "Give permission",
            lastTranslatedOnUtc = 1659016232753L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e294286f60136a33ad7e65_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            phraseId = "62e294286f60136a33ad7e65",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "ፈቃድ ይስጡ",
            lastTranslatedOnUtc = 1659016233590L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e2942a6f60136a33ad7e66_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            phraseId = "62e2942a6f60136a33ad7e66",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "Camera",
            lastTranslatedOnUtc = 1659016235072L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e2942a6f60136a33ad7e66_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            phraseId = "62e2942a6f60136a33ad7e66",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "ካሜራ",
            lastTranslatedOnUtc = 1659016235925L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e2942c6f60136a33ad7e67_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            phraseId = "62e2942c6f60136a33ad7e67",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "Gallery",
            lastTranslatedOnUtc = 1659016237410L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e2942c6f60136a33ad7e67_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            phraseId = "62e2942c6f60136a33ad7e67",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "ጋለሪ",
            lastTranslatedOnUtc = 1659016238250L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e2942f6f60136a33ad7e68_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            phraseId = "62e2942f6f60136a33ad7e68",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "Cancel",
            lastTranslatedOnUtc = 1659016239752L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e2942f6f60136a33ad7e68_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            phraseId = "62e2942f6f60136a33ad7e68",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "ይቅር",
            lastTranslatedOnUtc = 1659016240602L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e294316f60136a33ad7e69_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            phraseId = "62e294316f60136a33ad7e69",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "EPhone",
            lastTranslatedOnUtc = 1659630469067L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e294316f60136a33ad7e69_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            phraseId = "62e294316f60136a33ad7e69",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "ኢፎን",
            lastTranslatedOnUtc = 1659016242912L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e294336f60136a33ad7e6a_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            phraseId = "62e294336f60136a33ad7e6a",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "Done",
            lastTranslatedOnUtc = 1659016244399L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e294336f60136a33ad7e6a_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            phraseId = "62e294336f60136a33ad7e6a",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "ተከናውኗል",
            lastTranslatedOnUtc = 1659016245236L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e294366f60136a33ad7e6b_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            phraseId = "62e294366f60136a33ad7e6b",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "Create",
            lastTranslatedOnUtc = 1659016246706L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e294366f60136a33ad7e6b_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            phraseId = "62e294366f60136a33ad7e6b",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "ፍጠር",
            lastTranslatedOnUtc = 1659016247544L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e294386f60136a33ad7e6c_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            phraseId = "62e294386f60136a33ad7e6c",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "Get Started",
            lastTranslatedOnUtc = 1659016249016L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e294386f60136a33ad7e6c_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            phraseId = "62e294386f60136a33ad7e6c",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "እንጀምር",
            lastTranslatedOnUtc = 1659016249857L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e2943a6f60136a33ad7e6d_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            phraseId = "62e2943a6f60136a33ad7e6d",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "Save",
            lastTranslatedOnUtc = 1659016251334L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e2943a6f60136a33ad7e6d_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            phraseId = "62e2943a6f60136a33ad7e6d",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "ይቀመጥ",
            lastTranslatedOnUtc = 1660062038498L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e2943d6f60136a33ad7e6e_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            phraseId = "62e2943d6f60136a33ad7e6e",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "Retry",
            lastTranslatedOnUtc = 1659016253646L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e2943d6f60136a33ad7e6e_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            phraseId = "62e2943d6f60136a33ad7e6e",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "እንደገና ይሞከር",
            lastTranslatedOnUtc = 1659016254484L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e2943f6f60136a33ad7e6f_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            phraseId = "62e2943f6f60136a33ad7e6f",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "Reload",
            lastTranslatedOnUtc = 1659016255955L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e2943f6f60136a33ad7e6f_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            phraseId = "62e2943f6f60136a33ad7e6f",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "እንደገና ይጫን",
            lastTranslatedOnUtc = 1660062038498L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e294416f60136a33ad7e70_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            phraseId = "62e294416f60136a33ad7e70",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "Try again",
            lastTranslatedOnUtc = 1659016258286L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e294416f60136a33ad7e70_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            phraseId = "62e294416f60136a33ad7e70",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "በድጋሚ ይሞክሩ",
            lastTranslatedOnUtc = 1659016259134L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e294436f60136a33ad7e71_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            phraseId = "62e294436f60136a33ad7e71",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "Services",
            lastTranslatedOnUtc = 1659016260601L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e294436f60136a33ad7e71_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            phraseId = "62e294436f60136a33ad7e71",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "አገልግሎቶች",
            lastTranslatedOnUtc = 1659016261442L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e294466f60136a33ad7e72_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            phraseId = "62e294466f60136a33ad7e72",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "Split",
            lastTranslatedOnUtc = 1659016262913L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e294466f60136a33ad7e72_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            phraseId = "62e294466f60136a33ad7e72",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "ይለያዩ",
            lastTranslatedOnUtc = 1660062038498L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e294486f60136a33ad7e73_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            phraseId = "62e294486f60136a33ad7e73",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "End",
            lastTranslatedOnUtc = 1659016265220L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e294486f60136a33ad7e73_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            phraseId = "62e294486f60136a33ad7e73",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "ይጨርሱ",
            lastTranslatedOnUtc = 1659016266064L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e2944a6f60136a33ad7e74_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            phraseId = "62e2944a6f60136a33ad7e74",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "Merge",
            lastTranslatedOnUtc = 1659016267547L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e2944a6f60136a33ad7e74_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            phraseId = "62e2944a6f60136a33ad7e74",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "ጥሪዎቹን ያጣምሩ",
            lastTranslatedOnUtc = 1661342009088L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e2944d6f60136a33ad7e75_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            phraseId = "62e2944d6f60136a33ad7e75",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "Swap",
            lastTranslatedOnUtc = 1659016269905L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e2944d6f60136a33ad7e75_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            phraseId = "62e2944d6f60136a33ad7e75",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "ያቀያይሩ",
            lastTranslatedOnUtc = 1659016270746L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e2944f6f60136a33ad7e76_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            phraseId = "62e2944f6f60136a33ad7e76",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "Your call history is empty",
            lastTranslatedOnUtc = 1659016272229L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e2944f6f60136a33ad7e76_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            phraseId = "62e2944f6f60136a33ad7e76",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "የጥሪዎቾ መዝገብ ባዶ ነው",
            lastTranslatedOnUtc = 1660062038499L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e294516f60136a33ad7e77_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            phraseId = "62e294516f60136a33ad7e77",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "Send SMS",
            lastTranslatedOnUtc = 1659016274548L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e294516f60136a33ad7e77_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            phraseId = "62e294516f60136a33ad7e77",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "ኤስ-ኤም-ኤስ ይላኩ",
            lastTranslatedOnUtc = 1659016275387L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e294546f60136a33ad7e78_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            phraseId = "62e294546f60136a33ad7e78",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "Copy number",
            lastTranslatedOnUtc = 1659016276862L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e294546f60136a33ad7e78_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            phraseId = "62e294546f60136a33ad7e78",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "ቁጥሩን ኮፒ ያድርጉ",
            lastTranslatedOnUtc = 1659016277714L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e294566f60136a33ad7e79_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            phraseId = "62e294566f60136a33ad7e79",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "None",
            lastTranslatedOnUtc = 1659016279182L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e294566f60136a33ad7e79_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            phraseId = "62e294566f60136a33ad7e79",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "ምንም",
            lastTranslatedOnUtc = 1659016280023L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e294586f60136a33ad7e7a_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            phraseId = "62e294586f60136a33ad7e7a",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "Send",
            lastTranslatedOnUtc = 1659016281490L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e294586f60136a33ad7e7a_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            phraseId = "62e294586f60136a33ad7e7a",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "ይላክ",
            lastTranslatedOnUtc = 1661342282054L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e2945b6f60136a33ad7e7b_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            phraseId = "62e2945b6f60136a33ad7e7b",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "\${selectedCount} Selected",
            lastTranslatedOnUtc = 1659016283813L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e2945b6f60136a33ad7e7b_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            phraseId = "62e2945b6f60136a33ad7e7b",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "\${selectedCount} ተመርጠዋል",
            lastTranslatedOnUtc = 1659016284652L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e2945d6f60136a33ad7e7c_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            phraseId = "62e2945d6f60136a33ad7e7c",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "Ringtones",
            lastTranslatedOnUtc = 1659016286131L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e2945d6f60136a33ad7e7c_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            phraseId = "62e2945d6f60136a33ad7e7c",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "የስልክ ጥሪ ድምፅ",
            lastTranslatedOnUtc = 1659016286978L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e2945f6f60136a33ad7e7d_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            phraseId = "62e2945f6f60136a33ad7e7d",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "Couldn't load system ringtones :(",
            lastTranslatedOnUtc = 1659016288447L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e2945f6f60136a33ad7e7d_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            phraseId = "62e2945f6f60136a33ad7e7d",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "የስልኮትን የጥሪ ድምጾች ማግኘት አልተቻለም :(",
            lastTranslatedOnUtc = 1659016289301L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e294626f60136a33ad7e7e_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            phraseId = "62e294626f60136a33ad7e7e",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "Apply",
            lastTranslatedOnUtc = 1659016290767L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e294626f60136a33ad7e7e_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            phraseId = "62e294626f60136a33ad7e7e",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "ይተግብሩ",
            lastTranslatedOnUtc = 1659016291606L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e294646f60136a33ad7e7f_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            phraseId = "62e294646f60136a33ad7e7f",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "Apply promo code",
            lastTranslatedOnUtc = 1659016293071L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e294646f60136a33ad7e7f_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            phraseId = "62e294646f60136a33ad7e7f",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "የፕሮሞ ኮዱን ይተግብሩ",
            lastTranslatedOnUtc = 1660062038499L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e294666f60136a33ad7e80_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            phraseId = "62e294666f60136a33ad7e80",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "Enter promo code",
            lastTranslatedOnUtc = 1659016295375L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e294666f60136a33ad7e80_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            phraseId = "62e294666f60136a33ad7e80",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "የፕሮሞ ኮድ ያስገቡ",
            lastTranslatedOnUtc = 1661342282054L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e294696f60136a33ad7e81_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            phraseId = "62e294696f60136a33ad7e81",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "Verify",
            lastTranslatedOnUtc = 1659016299804L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e294696f60136a33ad7e81_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            phraseId = "62e294696f60136a33ad7e81",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "አረጋግጥ",
            lastTranslatedOnUtc = 1659016301610L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e2946e6f60136a33ad7e82_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            phraseId = "62e2946e6f60136a33ad7e82",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "Refill",
            lastTranslatedOnUtc = 1659016303081L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e2946e6f60136a33ad7e82_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            phraseId = "62e2946e6f60136a33ad7e82",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "ካርድ",
            lastTranslatedOnUtc = 1661351287263L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e294706f60136a33ad7e83_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            phraseId = "62e294706f60136a33ad7e83",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "SEND AS GIFT",
            lastTranslatedOnUtc = 1659016305418L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e294706f60136a33ad7e83_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            phraseId = "62e294706f60136a33ad7e83",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "እንደ ስጦታ ይላኩ",
            lastTranslatedOnUtc = 1659016306255L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e294736f60136a33ad7e84_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            phraseId = "62e294736f60136a33ad7e84",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "Add category",
            lastTranslatedOnUtc = 1659016307721L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e294736f60136a33ad7e84_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            phraseId = "62e294736f60136a33ad7e84",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "ምድብ ያክሉ",
            lastTranslatedOnUtc = 1659016308563L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e294756f60136a33ad7e85_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            phraseId = "62e294756f60136a33ad7e85",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "Icon",
            lastTranslatedOnUtc = 1659016310032L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e294756f60136a33ad7e85_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            phraseId = "62e294756f60136a33ad7e85",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "መለያ ምስል",
            lastTranslatedOnUtc = 1659016310889L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e294776f60136a33ad7e86_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            phraseId = "62e294776f60136a33ad7e86",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "Get credit",
            lastTranslatedOnUtc = 1659016312393L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e294776f60136a33ad7e86_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            phraseId = "62e294776f60136a33ad7e86",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "ብድር ያግኙ",
            lastTranslatedOnUtc = 1661861802567L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e2947a6f60136a33ad7e87_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            phraseId = "62e2947a6f60136a33ad7e87",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "\${from} sent you a call me back request, Please call them back.",
            lastTranslatedOnUtc = 1659016314733L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e2947a6f60136a33ad7e87_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            phraseId = "62e2947a6f60136a33ad7e87",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "\${from} የመልሰው ይደውሉልኝ መልዕክት ልክውሎታል። እባኮን ይደውሉላቸው!",
            lastTranslatedOnUtc = 1661342282054L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e2947c6f60136a33ad7e88_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            phraseId = "62e2947c6f60136a33ad7e88",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "Enter phone number",
            lastTranslatedOnUtc = 1659016317040L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e2947c6f60136a33ad7e88_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            phraseId = "62e2947c6f60136a33ad7e88",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "የስልክ ቁጥር ያስገቡ",
            lastTranslatedOnUtc = 1659016317899L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e2947e6f60136a33ad7e89_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            phraseId = "62e2947e6f60136a33ad7e89",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "Call",
            lastTranslatedOnUtc = 1659016319374L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e2947e6f60136a33ad7e89_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            phraseId = "62e2947e6f60136a33ad7e89",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "ይደውሉ",
            lastTranslatedOnUtc = 1659016320225L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e294816f60136a33ad7e8a_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            phraseId = "62e294816f60136a33ad7e8a",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "Translate",
            lastTranslatedOnUtc = 1659016321694L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e294816f60136a33ad7e8a_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            phraseId = "62e294816f60136a33ad7e8a",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "መተርጎም",
            lastTranslatedOnUtc = 1659016322540L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e294836f60136a33ad7e8b_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            phraseId = "62e294836f60136a33ad7e8b",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "Birr",
            lastTranslatedOnUtc = 1659016324005L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e294836f60136a33ad7e8b_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            phraseId = "62e294836f60136a33ad7e8b",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "ብር",
            lastTranslatedOnUtc = 1659016324848L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e294856f60136a33ad7e8c_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            phraseId = "62e294856f60136a33ad7e8c",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "Price",
            lastTranslatedOnUtc = 1659016326331L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e294856f60136a33ad7e8c_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            phraseId = "62e294856f60136a33ad7e8c",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "ዋጋ",
            lastTranslatedOnUtc = 1659016327178L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e294886f60136a33ad7e8d_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            phraseId = "62e294886f60136a33ad7e8d",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "Buy package",
            lastTranslatedOnUtc = 1659016328648L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e294886f60136a33ad7e8d_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            phraseId = "62e294886f60136a33ad7e8d",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "ጥቅል ይግዙ",
            lastTranslatedOnUtc = 1659016329490L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e2948a6f60136a33ad7e8e_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            phraseId = "62e2948a6f60136a33ad7e8e",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "Enter amount",
            lastTranslatedOnUtc = 1659016330973L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e2948a6f60136a33ad7e8e_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            phraseId = "62e2948a6f60136a33ad7e8e",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "መጠን ያስገቡ",
            lastTranslatedOnUtc = 1659016331818L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e2948c6f60136a33ad7e8f_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            phraseId = "62e2948c6f60136a33ad7e8f",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "Transfer balance",
            lastTranslatedOnUtc = 1659016333293L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e2948c6f60136a33ad7e8f_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            phraseId = "62e2948c6f60136a33ad7e8f",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "ካርድ ይላኩ",
            lastTranslatedOnUtc = 1661342439764L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e2948e6f60136a33ad7e90_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            phraseId = "62e2948e6f60136a33ad7e90",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "Send package",
            lastTranslatedOnUtc = 1659016335618L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e2948e6f60136a33ad7e90_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            phraseId = "62e2948e6f60136a33ad7e90",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "ጥቅል ይላኩ",
            lastTranslatedOnUtc = 1659016336461L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e294916f60136a33ad7e91_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            phraseId = "62e294916f60136a33ad7e91",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "Cost",
            lastTranslatedOnUtc = 1659016337932L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e294916f60136a33ad7e91_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            phraseId = "62e294916f60136a33ad7e91",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "ወጪ",
            lastTranslatedOnUtc = 1659016338781L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e294936f60136a33ad7e92_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            phraseId = "62e294936f60136a33ad7e92",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "Credit Service (*810#)",
            lastTranslatedOnUtc = 1659016340255L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e294936f60136a33ad7e92_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            phraseId = "62e294936f60136a33ad7e92",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "የብድር አገልግሎት (*810 #)",
            lastTranslatedOnUtc = 1659016341119L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e294956f60136a33ad7e93_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            phraseId = "62e294956f60136a33ad7e93",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "Check debt",
            lastTranslatedOnUtc = 1659016342586L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e294956f60136a33ad7e93_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            phraseId = "62e294956f60136a33ad7e93",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "እዳዎትን ያረጋግጡ",
            lastTranslatedOnUtc = 1659016343426L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e294986f60136a33ad7e94_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            phraseId = "62e294986f60136a33ad7e94",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "Check eligibility",
            lastTranslatedOnUtc = 1659016344899L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e294986f60136a33ad7e94_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            phraseId = "62e294986f60136a33ad7e94",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "ለዱቤ ብቁነቶን ያረጋግጡ",
            lastTranslatedOnUtc = 1661342439764L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e2949a6f60136a33ad7e95_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            phraseId = "62e2949a6f60136a33ad7e95",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "Balance Recharge",
            lastTranslatedOnUtc = 1659016347236L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e2949a6f60136a33ad7e95_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            phraseId = "62e2949a6f60136a33ad7e95",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "ካርድ መሙያ",
            lastTranslatedOnUtc = 1661342724730L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e2949c6f60136a33ad7e96_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            phraseId = "62e2949c6f60136a33ad7e96",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "Edit conversations",
            lastTranslatedOnUtc = 1659016349557L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e2949c6f60136a33ad7e96_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            phraseId = "62e2949c6f60136a33ad7e96",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "ውይይቶችን ይለውጡ",
            lastTranslatedOnUtc = 1659016350396L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e2949f6f60136a33ad7e97_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            phraseId = "62e2949f6f60136a33ad7e97",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "Connecting...",
            lastTranslatedOnUtc = 1659016351866L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e2949f6f60136a33ad7e97_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            phraseId = "62e2949f6f60136a33ad7e97",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "በመገናኘት ላይ ...",
            lastTranslatedOnUtc = 1659016352704L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e294a16f60136a33ad7e98_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            phraseId = "62e294a16f60136a33ad7e98",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "Calling...",
            lastTranslatedOnUtc = 1659016354181L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e294a16f60136a33ad7e98_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            phraseId = "62e294a16f60136a33ad7e98",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "በመደወል ላይ ...",
            lastTranslatedOnUtc = 1659016355038L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e294a36f60136a33ad7e99_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            phraseId = "62e294a36f60136a33ad7e99",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "Disconnecting...",
            lastTranslatedOnUtc = 1659016356520L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e294a36f60136a33ad7e99_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            phraseId = "62e294a36f60136a33ad7e99",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "በመዝጋት ላይ ...",
            lastTranslatedOnUtc = 1659016357377L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e294a66f60136a33ad7e9a_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            phraseId = "62e294a66f60136a33ad7e9a",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "New",
            lastTranslatedOnUtc = 1659016358858L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e294a66f60136a33ad7e9a_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            phraseId = "62e294a66f60136a33ad7e9a",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "አዲስ",
            lastTranslatedOnUtc = 1659016359698L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e294a86f60136a33ad7e9b_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            phraseId = "62e294a86f60136a33ad7e9b",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "Call ended",
            lastTranslatedOnUtc = 1659016361168L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e294a86f60136a33ad7e9b_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            phraseId = "62e294a86f60136a33ad7e9b",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "ጥሪው ተጠናቀቀ",
            lastTranslatedOnUtc = 1659016362003L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e294aa6f60136a33ad7e9c_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            phraseId = "62e294aa6f60136a33ad7e9c",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "Incoming call",
            lastTranslatedOnUtc = 1659016363484L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e294aa6f60136a33ad7e9c_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            phraseId = "62e294aa6f60136a33ad7e9c",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "በመምጣት ላይ ያለ ጥሪ",
            lastTranslatedOnUtc = 1659016364342L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e294ad6f60136a33ad7e9d_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            phraseId = "62e294ad6f60136a33ad7e9d",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "Balance",
            lastTranslatedOnUtc = 1659016365816L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e294ad6f60136a33ad7e9d_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            phraseId = "62e294ad6f60136a33ad7e9d",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "ሂሳብ",
            lastTranslatedOnUtc = 1659016366654L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e294af6f60136a33ad7e9e_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            phraseId = "62e294af6f60136a33ad7e9e",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "Recurring mode",
            lastTranslatedOnUtc = 1659016368135L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e294af6f60136a33ad7e9e_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            phraseId = "62e294af6f60136a33ad7e9e",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "የሚደጋገም",
            lastTranslatedOnUtc = 1659016368980L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e294b16f60136a33ad7e9f_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            phraseId = "62e294b16f60136a33ad7e9f",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "On hold",
            lastTranslatedOnUtc = 1659016370453L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e294b16f60136a33ad7e9f_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            phraseId = "62e294b16f60136a33ad7e9f",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "የተያዘ",
            lastTranslatedOnUtc = 1659016371294L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e294b46f60136a33ad7ea0_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            phraseId = "62e294b46f60136a33ad7ea0",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "Login",
            lastTranslatedOnUtc = 1659016372786L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e294b46f60136a33ad7ea0_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            phraseId = "62e294b46f60136a33ad7ea0",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "ይግቡ",
            lastTranslatedOnUtc = 1661353088979L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e294b66f60136a33ad7ea1_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            phraseId = "62e294b66f60136a33ad7ea1",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "Logout",
            lastTranslatedOnUtc = 1659016375094L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e294b66f60136a33ad7ea1_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            phraseId = "62e294b66f60136a33ad7ea1",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "ካአካውንት ውጣ",
            lastTranslatedOnUtc = 1661342724730L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e294b86f60136a33ad7ea2_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            phraseId = "62e294b86f60136a33ad7ea2",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "Change phone",
            lastTranslatedOnUtc = 1659016377407L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e294b86f60136a33ad7ea2_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            phraseId = "62e294b86f60136a33ad7ea2",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "ስልክን ይለውጡ",
            lastTranslatedOnUtc = 1659016378250L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e294bb6f60136a33ad7ea3_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            phraseId = "62e294bb6f60136a33ad7ea3",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "Enter your name",
            lastTranslatedOnUtc = 1659016379763L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e294bb6f60136a33ad7ea3_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            phraseId = "62e294bb6f60136a33ad7ea3",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "ስምዎን ያስገቡ",
            lastTranslatedOnUtc = 1659016380603L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e294bd6f60136a33ad7ea4_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            phraseId = "62e294bd6f60136a33ad7ea4",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "Promo code (Optional)",
            lastTranslatedOnUtc = 1659016382076L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e294bd6f60136a33ad7ea4_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            phraseId = "62e294bd6f60136a33ad7ea4",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "የማስተዋወቂያ ኮድ (ከተፈለገ)",
            lastTranslatedOnUtc = 1659016382915L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e294bf6f60136a33ad7ea5_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            phraseId = "62e294bf6f60136a33ad7ea5",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "Enter your phone number",
            lastTranslatedOnUtc = 1659016384392L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e294bf6f60136a33ad7ea5_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            phraseId = "62e294bf6f60136a33ad7ea5",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "የስልክ ቁጥርዎን ያስገቡ",
            lastTranslatedOnUtc = 1659016385227L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e294c26f60136a33ad7ea6_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            phraseId = "62e294c26f60136a33ad7ea6",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "MAKE A CALL",
            lastTranslatedOnUtc = 1659016386697L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e294c26f60136a33ad7ea6_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            phraseId = "62e294c26f60136a33ad7ea6",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "ደውል",
            lastTranslatedOnUtc = 1659016387539L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e294c46f60136a33ad7ea7_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            phraseId = "62e294c46f60136a33ad7ea7",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "ADD CONTACT",
            lastTranslatedOnUtc = 1659016389006L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e294c46f60136a33ad7ea7_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            phraseId = "62e294c46f60136a33ad7ea7",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "የግለሰብ መረጃ ይጨምሩ",
            lastTranslatedOnUtc = 1659016389846L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e294c66f60136a33ad7ea8_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            phraseId = "62e294c66f60136a33ad7ea8",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "Promo code",
            lastTranslatedOnUtc = 1659016391343L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e294c66f60136a33ad7ea8_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            phraseId = "62e294c66f60136a33ad7ea8",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "የማስተዋወቂያ ኮድ",
            lastTranslatedOnUtc = 1659016392189L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e294c96f60136a33ad7ea9_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            phraseId = "62e294c96f60136a33ad7ea9",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "Okay",
            lastTranslatedOnUtc = 1659016393658L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e294c96f60136a33ad7ea9_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            phraseId = "62e294c96f60136a33ad7ea9",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "እሺ",
            lastTranslatedOnUtc = 1659016394496L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e294cb6f60136a33ad7eaa_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            phraseId = "62e294cb6f60136a33ad7eaa",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "Enter card pin",
            lastTranslatedOnUtc = 1659016395972L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e294cb6f60136a33ad7eaa_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            phraseId = "62e294cb6f60136a33ad7eaa",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "የካርድን ቁጥር እዚህ ያስገቡ",
            lastTranslatedOnUtc = 1661343321964L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e294cd6f60136a33ad7eab_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            phraseId = "62e294cd6f60136a33ad7eab",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "\${current} of \${totalMatchCount}",
            lastTranslatedOnUtc = 1659016398281L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e294cd6f60136a33ad7eab_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            phraseId = "62e294cd6f60136a33ad7eab",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "\${current} ክ \${totalMatchCount}",
            lastTranslatedOnUtc = 1659016399246L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e294d06f60136a33ad7eac_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            phraseId = "62e294d06f60136a33ad7eac",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "Enter Message",
            lastTranslatedOnUtc = 1659016400718L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e294d06f60136a33ad7eac_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            phraseId = "62e294d06f60136a33ad7eac",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "መልእክት ያስገቡ",
            lastTranslatedOnUtc = 1659016401556L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e294d26f60136a33ad7ead_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            phraseId = "62e294d26f60136a33ad7ead",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "Enter confirmation code here",
            lastTranslatedOnUtc = 1659016403029L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e294d26f60136a33ad7ead_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            phraseId = "62e294d26f60136a33ad7ead",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "የማረጋገጫ ኮድ እዚህ ያስገቡ",
            lastTranslatedOnUtc = 1659016403890L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e294d46f60136a33ad7eae_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            phraseId = "62e294d46f60136a33ad7eae",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "Call recordings",
            lastTranslatedOnUtc = 1659016405386L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e294d46f60136a33ad7eae_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            phraseId = "62e294d46f60136a33ad7eae",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "የጥሪ ቅጂዎች",
            lastTranslatedOnUtc = 1659016406227L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e294d76f60136a33ad7eaf_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            phraseId = "62e294d76f60136a33ad7eaf",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "Sending for",
            lastTranslatedOnUtc = 1659016407699L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e294d76f60136a33ad7eaf_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            phraseId = "62e294d76f60136a33ad7eaf",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "በመላክ ላይ ",
            lastTranslatedOnUtc = 1659016408549L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e294d96f60136a33ad7eb0_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            phraseId = "62e294d96f60136a33ad7eb0",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "\${duration} package",
            lastTranslatedOnUtc = 1659016410021L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e294d96f60136a33ad7eb0_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            phraseId = "62e294d96f60136a33ad7eb0",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "\${duration} ጥቅል",
            lastTranslatedOnUtc = 1659016410880L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e294db6f60136a33ad7eb1_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            phraseId = "62e294db6f60136a33ad7eb1",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "⚠️ Note\n\nThis automatically buys the package every month",
            lastTranslatedOnUtc = 1659016412361L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e294db6f60136a33ad7eb1_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            phraseId = "62e294db6f60136a33ad7eb1",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "⚠️ ልብ ይበሉ፤ \n\n ይህ በየወሩ ያለማንም አጋዥነት ፓኬጁን ይገዛል",
            lastTranslatedOnUtc = 1659016413209L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e294de6f60136a33ad7eb2_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            phraseId = "62e294de6f60136a33ad7eb2",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "Recommended to you",
            lastTranslatedOnUtc = 1659016414763L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e294de6f60136a33ad7eb2_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            phraseId = "62e294de6f60136a33ad7eb2",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "ለእርስዎ የሚመከሩ",
            lastTranslatedOnUtc = 1659016415605L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e294e06f60136a33ad7eb3_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            phraseId = "62e294e06f60136a33ad7eb3",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "Call me back quota",
            lastTranslatedOnUtc = 1659016417134L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e294e06f60136a33ad7eb3_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            phraseId = "62e294e06f60136a33ad7eb3",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = " የ'መልሰው ይደውሉልኝ' መልክቶች ኮታ",
            lastTranslatedOnUtc = 1659016417972L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e294e26f60136a33ad7eb4_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            phraseId = "62e294e26f60136a33ad7eb4",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "Pay",
            lastTranslatedOnUtc = 1659016419454L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e294e26f60136a33ad7eb4_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            phraseId = "62e294e26f60136a33ad7eb4",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "ይክፈሉ",
            lastTranslatedOnUtc = 1659016420291L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e294e56f60136a33ad7eb5_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            phraseId = "62e294e56f60136a33ad7eb5",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "Select",
            lastTranslatedOnUtc = 1659016421772L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e294e56f60136a33ad7eb5_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            phraseId = "62e294e56f60136a33ad7eb5",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "ይምረጡ",
            lastTranslatedOnUtc = 1659016422616L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e294e76f60136a33ad7eb6_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            phraseId = "62e294e76f60136a33ad7eb6",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "Your debt",
            lastTranslatedOnUtc = 1659016424092L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e294e76f60136a33ad7eb6_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            phraseId = "62e294e76f60136a33ad7eb6",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "ዕዳዎ",
            lastTranslatedOnUtc = 1659016424958L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e294e96f60136a33ad7eb7_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            phraseId = "62e294e96f60136a33ad7eb7",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "⚠️ You have \${debt} birr debt",
            lastTranslatedOnUtc = 1659016426442L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e294e96f60136a33ad7eb7_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            phraseId = "62e294e96f60136a33ad7eb7",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "⚠️ እርሶ የ \${debt} ብር እዳ አለቦት",
            lastTranslatedOnUtc = 1659016427281L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e294ec6f60136a33ad7eb8_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            phraseId = "62e294ec6f60136a33ad7eb8",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "You have already sent \${prevRequestsToday} call me backs today, and you are left with \${remainingQuota}",
            lastTranslatedOnUtc = 1659016428768L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e294ec6f60136a33ad7eb8_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            phraseId = "62e294ec6f60136a33ad7eb8",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "ዛሬ \${prevRequestsToday} የ'መልሰው ይደውሉልኝ' መልክቶችን ልከዋል፤ የቀረዎት \${remainingQuota} ነው",
            lastTranslatedOnUtc = 1659016429617L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e294ee6f60136a33ad7eb9_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            phraseId = "62e294ee6f60136a33ad7eb9",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "🎉 You have no debt",
            lastTranslatedOnUtc = 1659016431094L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e294ee6f60136a33ad7eb9_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            phraseId = "62e294ee6f60136a33ad7eb9",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "🎉 ዕዳ የለቦትም",
            lastTranslatedOnUtc = 1661861954824L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e294f06f60136a33ad7eba_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            phraseId = "62e294f06f60136a33ad7eba",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "Details",
            lastTranslatedOnUtc = 1659016433415L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e294f06f60136a33ad7eba_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            phraseId = "62e294f06f60136a33ad7eba",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "ዝርዝሮች",
            lastTranslatedOnUtc = 1659016434260L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e294f36f60136a33ad7ebb_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            phraseId = "62e294f36f60136a33ad7ebb",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "Success",
            lastTranslatedOnUtc = 1659016435759L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e294f36f60136a33ad7ebb_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            phraseId = "62e294f36f60136a33ad7ebb",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "ስኬት",
            lastTranslatedOnUtc = 1659016436597L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e294f56f60136a33ad7ebc_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            phraseId = "62e294f56f60136a33ad7ebc",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "Congratulation!",
            lastTranslatedOnUtc = 1659016438075L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e294f56f60136a33ad7ebc_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            phraseId = "62e294f56f60136a33ad7ebc",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "እንኳን ደስ አለዎት!",
            lastTranslatedOnUtc = 1659016438920L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e294f76f60136a33ad7ebd_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            phraseId = "62e294f76f60136a33ad7ebd",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "IM",
            lastTranslatedOnUtc = 1659016440434L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e294f76f60136a33ad7ebd_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            phraseId = "62e294f76f60136a33ad7ebd",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "IM",
            lastTranslatedOnUtc = 1659016441272L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e294fa6f60136a33ad7ebe_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            phraseId = "62e294fa6f60136a33ad7ebe",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "Airtime",
            lastTranslatedOnUtc = 1659016442760L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e294fa6f60136a33ad7ebe_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            phraseId = "62e294fa6f60136a33ad7ebe",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "የአየር ሰዓት",
            lastTranslatedOnUtc = 1659016443603L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e294fc6f60136a33ad7ebf_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            phraseId = "62e294fc6f60136a33ad7ebf",
            translatorId = "62de9a52056fdec4014560e2",
            translatedText = "Who do you want to recharge for?",
            lastTranslatedOnUtc = 1659016447052L
        ),
    )
}
