/*
 * Holds a fixed, in-memory set of UI text records, each tying a language id and a context id to
 * display text and a millisecond timestamp. Nothing here computes, reads input or changes state:
 * one list is built from literals and exposed for other code to read. Rows for the same context id
 * sit next to each other, with the English text first and the Ethiopic-script text for the second
 * language id after it. Some texts contain ${...} placeholders that stay literal in the stored
 * string, so any value has to be substituted by the code that uses these rows.
 */
package app.localization

import app.ephone.libs.localization.infrastructure.models.dbModels.TranslationModel

/**
 * As a Kotlin object this has one instance, created the first time it is accessed, so the list
 * below is built once rather than on every read. Each row's id is its languageId, contextId and
 * variantId joined by underscores. For the first row, 62de8e6b19e0e98b2754e9a9,
 * 62e293996f60136a33ad7e29 and 62de9a52056fdec4014560e2 give
 * 62de8e6b19e0e98b2754e9a9_62e293996f60136a33ad7e29_62de9a52056fdec4014560e2. New rows should
 * follow the same pattern, so that distinct triples keep distinct ids. Every row here uses the
 * same variantId.
 */
object TranslationSeeds {

    /**
     * listOf returns a read-only List that keeps the order written here. Two language ids occur.
     * Most contexts have one row in each language, but the first and last contexts listed have
     * only an English row. The same text can appear under different contexts, such as "Skip" and
     * "Select Language", so looking a row up by its text does not find a single row. The backslash
     * in \${...} stops Kotlin from treating the placeholder as a template, so the literal ${name}
     * is kept. Escapes such as \n, and leading or trailing spaces, are stored exactly as written.
     */
    val translations = listOf<TranslationModel>(
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e293996f60136a33ad7e29_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            contextId = "62e293996f60136a33ad7e29",
            variantId = "62de9a52056fdec4014560e2",
            value = "Skip",
            updatedAtMillis = 1659016090747L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e2939b6f60136a33ad7e2a_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            contextId = "62e2939b6f60136a33ad7e2a",
            variantId = "62de9a52056fdec4014560e2",
            value = "Select Language",
            updatedAtMillis = 1659016092251L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e2939b6f60136a33ad7e2a_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            contextId = "62e2939b6f60136a33ad7e2a",
            variantId = "62de9a52056fdec4014560e2",
            value = "ቋንቋ ይምረጡ",
            updatedAtMillis = 1659016093112L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e2939d6f60136a33ad7e2b_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            contextId = "62e2939d6f60136a33ad7e2b",
            variantId = "62de9a52056fdec4014560e2",
            value = "Select Language",
            updatedAtMillis = 1659051639060L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e2939d6f60136a33ad7e2b_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            contextId = "62e2939d6f60136a33ad7e2b",
            variantId = "62de9a52056fdec4014560e2",
            value = "ቋንቋ ይምረጡ",
            updatedAtMillis = 1659051639060L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e293a06f60136a33ad7e2c_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            contextId = "62e293a06f60136a33ad7e2c",
            variantId = "62de9a52056fdec4014560e2",
            value = "Welcome!",
            updatedAtMillis = 1660041077125L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e293a06f60136a33ad7e2c_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            contextId = "62e293a06f60136a33ad7e2c",
            variantId = "62de9a52056fdec4014560e2",
            value = "እንኳን በደህና መጡ!",
            updatedAtMillis = 1660040371782L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e293a26f60136a33ad7e2d_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            contextId = "62e293a26f60136a33ad7e2d",
            variantId = "62de9a52056fdec4014560e2",
            value = "EPhone is a modern-day Phone app that bring all telecom services in one platform.",
            updatedAtMillis = 1661341541158L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e293a26f60136a33ad7e2d_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            contextId = "62e293a26f60136a33ad7e2d",
            variantId = "62de9a52056fdec4014560e2",
            value = "ኢፎን የቴሌኮም አገልግሎቶችን አንድ ቦታ ማግኘት የሚችሉበት መተግበሪያ ነው፡፡",
            updatedAtMillis = 1661341541158L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e293a46f60136a33ad7e2e_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            contextId = "62e293a46f60136a33ad7e2e",
            variantId = "62de9a52056fdec4014560e2",
            value = "Recent",
            updatedAtMillis = 1659016101568L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e293a46f60136a33ad7e2e_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            contextId = "62e293a46f60136a33ad7e2e",
            variantId = "62de9a52056fdec4014560e2",
            value = "ጥሪዎች",
            updatedAtMillis = 1660059218768L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e293a76f60136a33ad7e2f_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            contextId = "62e293a76f60136a33ad7e2f",
            variantId = "62de9a52056fdec4014560e2",
            value = "Recents",
            updatedAtMillis = 1659016103898L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e293a76f60136a33ad7e2f_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            contextId = "62e293a76f60136a33ad7e2f",
            variantId = "62de9a52056fdec4014560e2",
            value = "ጥሪዎች",
            updatedAtMillis = 1661341541159L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e293a96f60136a33ad7e30_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            contextId = "62e293a96f60136a33ad7e30",
            variantId = "62de9a52056fdec4014560e2",
            value = "Next",
            updatedAtMillis = 1659744055499L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e293a96f60136a33ad7e30_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            contextId = "62e293a96f60136a33ad7e30",
            variantId = "62de9a52056fdec4014560e2",
            value = "ቀጣይ",
            updatedAtMillis = 1659016107054L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e293ab6f60136a33ad7e31_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            contextId = "62e293ab6f60136a33ad7e31",
            variantId = "62de9a52056fdec4014560e2",
            value = "Skip",
            updatedAtMillis = 1659016108539L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e293ab6f60136a33ad7e31_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            contextId = "62e293ab6f60136a33ad7e31",
            variantId = "62de9a52056fdec4014560e2",
            value = "ይለፈኝ",
            updatedAtMillis = 1660059498779L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e293ae6f60136a33ad7e32_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            contextId = "62e293ae6f60136a33ad7e32",
            variantId = "62de9a52056fdec4014560e2",
            value = "Back",
            updatedAtMillis = 1659016110853L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e293ae6f60136a33ad7e32_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            contextId = "62e293ae6f60136a33ad7e32",
            variantId = "62de9a52056fdec4014560e2",
            value = "ወደ ኋላ",
            updatedAtMillis = 1660059498780L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e293b06f60136a33ad7e33_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            contextId = "62e293b06f60136a33ad7e33",
            variantId = "62de9a52056fdec4014560e2",
            value = "Continue",
            updatedAtMillis = 1659016113175L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e293b06f60136a33ad7e33_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            contextId = "62e293b06f60136a33ad7e33",
            variantId = "62de9a52056fdec4014560e2",
            value = "እንቀጥል",
            updatedAtMillis = 1660059498780L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e293b26f60136a33ad7e34_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            contextId = "62e293b26f60136a33ad7e34",
            variantId = "62de9a52056fdec4014560e2",
            value = "Finish",
            updatedAtMillis = 1659016115525L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e293b26f60136a33ad7e34_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            contextId = "62e293b26f60136a33ad7e34",
            variantId = "62de9a52056fdec4014560e2",
            value = "ጨርሻለው",
            updatedAtMillis = 1659024633796L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e293b56f60136a33ad7e35_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            contextId = "62e293b56f60136a33ad7e35",
            variantId = "62de9a52056fdec4014560e2",
            value = "Allow",
            updatedAtMillis = 1659016117830L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e293b56f60136a33ad7e35_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            contextId = "62e293b56f60136a33ad7e35",
            variantId = "62de9a52056fdec4014560e2",
            value = "ፈቅጃለው",
            updatedAtMillis = 1660059629390L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e293b76f60136a33ad7e36_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            contextId = "62e293b76f60136a33ad7e36",
            variantId = "62de9a52056fdec4014560e2",
            value = "Contacts",
            updatedAtMillis = 1659201616094L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e293b76f60136a33ad7e36_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            contextId = "62e293b76f60136a33ad7e36",
            variantId = "62de9a52056fdec4014560e2",
            value = "ስልክዎች",
            updatedAtMillis = 1660059629390L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e293b96f60136a33ad7e37_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            contextId = "62e293b96f60136a33ad7e37",
            variantId = "62de9a52056fdec4014560e2",
            value = "Messages",
            updatedAtMillis = 1659016122460L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e293b96f60136a33ad7e37_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            contextId = "62e293b96f60136a33ad7e37",
            variantId = "62de9a52056fdec4014560e2",
            value = "መልዕክቶች",
            updatedAtMillis = 1659016123330L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e293bc6f60136a33ad7e38_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            contextId = "62e293bc6f60136a33ad7e38",
            variantId = "62de9a52056fdec4014560e2",
            value = "Delete",
            updatedAtMillis = 1659016124811L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e293bc6f60136a33ad7e38_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            contextId = "62e293bc6f60136a33ad7e38",
            variantId = "62de9a52056fdec4014560e2",
            value = "ይሰረዝ",
            updatedAtMillis = 1660059629391L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e293be6f60136a33ad7e39_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            contextId = "62e293be6f60136a33ad7e39",
            variantId = "62de9a52056fdec4014560e2",
            value = "Add Call",
            updatedAtMillis = 1659016127131L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e293be6f60136a33ad7e39_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            contextId = "62e293be6f60136a33ad7e39",
            variantId = "62de9a52056fdec4014560e2",
            value = "ጥሪ ይጨምሩ",
            updatedAtMillis = 1659016127970L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e293c06f60136a33ad7e3a_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            contextId = "62e293c06f60136a33ad7e3a",
            variantId = "62de9a52056fdec4014560e2",
            value = "Send Message",
            updatedAtMillis = 1659016129470L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e293c06f60136a33ad7e3a_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            contextId = "62e293c06f60136a33ad7e3a",
            variantId = "62de9a52056fdec4014560e2",
            value = "መልዕክቱ ይላክ",
            updatedAtMillis = 1660059629391L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e293c36f60136a33ad7e3b_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            contextId = "62e293c36f60136a33ad7e3b",
            variantId = "62de9a52056fdec4014560e2",
            value = "Write a new message",
            updatedAtMillis = 1659016131796L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e293c36f60136a33ad7e3b_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            contextId = "62e293c36f60136a33ad7e3b",
            variantId = "62de9a52056fdec4014560e2",
            value = "አዲስ መልእክት ልፃፉ",
            updatedAtMillis = 1660060769536L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e293c56f60136a33ad7e3c_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            contextId = "62e293c56f60136a33ad7e3c",
            variantId = "62de9a52056fdec4014560e2",
            value = "View Contact",
            updatedAtMillis = 1659016134113L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e293c56f60136a33ad7e3c_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            contextId = "62e293c56f60136a33ad7e3c",
            variantId = "62de9a52056fdec4014560e2",
            value = "የግለሰብ መረጃ ይመልከቱ",
            updatedAtMillis = 1659016134951L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e293c76f60136a33ad7e3d_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            contextId = "62e293c76f60136a33ad7e3d",
            variantId = "62de9a52056fdec4014560e2",
            value = "Add to contacts",
            updatedAtMillis = 1659016136438L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e293c76f60136a33ad7e3d_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            contextId = "62e293c76f60136a33ad7e3d",
            variantId = "62de9a52056fdec4014560e2",
            value = "ስልኩ ይመዝገብ",
            updatedAtMillis = 1660060769535L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e293ca6f60136a33ad7e3e_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            contextId = "62e293ca6f60136a33ad7e3e",
            variantId = "62de9a52056fdec4014560e2",
            value = "EPhone is not your default dialer!",
            updatedAtMillis = 1661342009088L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e293ca6f60136a33ad7e3e_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            contextId = "62e293ca6f60136a33ad7e3e",
            variantId = "62de9a52056fdec4014560e2",
            value = "ኢፎን ዋነኛ መደዋወያዎ አይደለም!",
            updatedAtMillis = 1661341541159L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e293cc6f60136a33ad7e3f_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            contextId = "62e293cc6f60136a33ad7e3f",
            variantId = "62de9a52056fdec4014560e2",
            value = "Set as default",
            updatedAtMillis = 1659016141069L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e293cc6f60136a33ad7e3f_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            contextId = "62e293cc6f60136a33ad7e3f",
            variantId = "62de9a52056fdec4014560e2",
            value = "መደዋወያዬ ይሁን",
            updatedAtMillis = 1660060769540L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e293ce6f60136a33ad7e40_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            contextId = "62e293ce6f60136a33ad7e40",
            variantId = "62de9a52056fdec4014560e2",
            value = "Edit",
            updatedAtMillis = 1659016143381L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e293ce6f60136a33ad7e40_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            contextId = "62e293ce6f60136a33ad7e40",
            variantId = "62de9a52056fdec4014560e2",
            value = "ቀይር",
            updatedAtMillis = 1659016144219L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e293d16f60136a33ad7e41_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            contextId = "62e293d16f60136a33ad7e41",
            variantId = "62de9a52056fdec4014560e2",
            value = "Search...",
            updatedAtMillis = 1659016145694L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e293d16f60136a33ad7e41_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            contextId = "62e293d16f60136a33ad7e41",
            variantId = "62de9a52056fdec4014560e2",
            value = "ፈልግ...",
            updatedAtMillis = 1660060769536L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e293d36f60136a33ad7e42_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            contextId = "62e293d36f60136a33ad7e42",
            variantId = "62de9a52056fdec4014560e2",
            value = "Links",
            updatedAtMillis = 1659016148015L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e293d36f60136a33ad7e42_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            contextId = "62e293d36f60136a33ad7e42",
            variantId = "62de9a52056fdec4014560e2",
            value = "አገናኞች",
            updatedAtMillis = 1659016148851L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e293d76f60136a33ad7e43_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            contextId = "62e293d76f60136a33ad7e43",
            variantId = "62de9a52056fdec4014560e2",
            value = "Neighbourhood",
            updatedAtMillis = 1659016152896L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e293d76f60136a33ad7e43_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            contextId = "62e293d76f60136a33ad7e43",
            variantId = "62de9a52056fdec4014560e2",
            value = "ሰፈር",
            updatedAtMillis = 1659016154608L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e293db6f60136a33ad7e44_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            contextId = "62e293db6f60136a33ad7e44",
            variantId = "62de9a52056fdec4014560e2",
            value = "City",
            updatedAtMillis = 1659016156079L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e293db6f60136a33ad7e44_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            contextId = "62e293db6f60136a33ad7e44",
            variantId = "62de9a52056fdec4014560e2",
            value = "ከተማ",
            updatedAtMillis = 1659016156921L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e293dd6f60136a33ad7e45_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            contextId = "62e293dd6f60136a33ad7e45",
            variantId = "62de9a52056fdec4014560e2",
            value = "State/Region",
            updatedAtMillis = 1659016158404L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e293dd6f60136a33ad7e45_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            contextId = "62e293dd6f60136a33ad7e45",
            variantId = "62de9a52056fdec4014560e2",
            value = "ክልል",
            updatedAtMillis = 1660060769537L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e293e06f60136a33ad7e46_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            contextId = "62e293e06f60136a33ad7e46",
            variantId = "62de9a52056fdec4014560e2",
            value = "Country",
            updatedAtMillis = 1659016160746L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e293e06f60136a33ad7e46_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            contextId = "62e293e06f60136a33ad7e46",
            variantId = "62de9a52056fdec4014560e2",
            value = "ሀገር",
            updatedAtMillis = 1659016161584L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e293e26f60136a33ad7e47_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            contextId = "62e293e26f60136a33ad7e47",
            variantId = "62de9a52056fdec4014560e2",
            value = "Email",
            updatedAtMillis = 1659016163054L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e293e26f60136a33ad7e47_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            contextId = "62e293e26f60136a33ad7e47",
            variantId = "62de9a52056fdec4014560e2",
            value = "ኢሜል",
            updatedAtMillis = 1659016163898L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e293e46f60136a33ad7e48_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            contextId = "62e293e46f60136a33ad7e48",
            variantId = "62de9a52056fdec4014560e2",
            value = "Username",
            updatedAtMillis = 1659016165377L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e293e46f60136a33ad7e48_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            contextId = "62e293e46f60136a33ad7e48",
            variantId = "62de9a52056fdec4014560e2",
            value = "የተጠቃሚ ስም",
            updatedAtMillis = 1659016166214L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e293e76f60136a33ad7e49_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            contextId = "62e293e76f60136a33ad7e49",
            variantId = "62de9a52056fdec4014560e2",
            value = "Name",
            updatedAtMillis = 1659016167686L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e293e76f60136a33ad7e49_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            contextId = "62e293e76f60136a33ad7e49",
            variantId = "62de9a52056fdec4014560e2",
            value = "ስም",
            updatedAtMillis = 1659016168532L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e293e96f60136a33ad7e4a_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            contextId = "62e293e96f60136a33ad7e4a",
            variantId = "62de9a52056fdec4014560e2",
            value = "Name Prefix",
            updatedAtMillis = 1659016170001L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e293e96f60136a33ad7e4a_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            contextId = "62e293e96f60136a33ad7e4a",
            variantId = "62de9a52056fdec4014560e2",
            value = "የስም ቅድመ ቅጥያ",
            updatedAtMillis = 1659016170842L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e293eb6f60136a33ad7e4b_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            contextId = "62e293eb6f60136a33ad7e4b",
            variantId = "62de9a52056fdec4014560e2",
            value = "Name Suffix",
            updatedAtMillis = 1659016172327L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e293eb6f60136a33ad7e4b_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            contextId = "62e293eb6f60136a33ad7e4b",
            variantId = "62de9a52056fdec4014560e2",
            value = "የስም ተቀጽለ ቅጥያ",
            updatedAtMillis = 1659016173167L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e293ee6f60136a33ad7e4c_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            contextId = "62e293ee6f60136a33ad7e4c",
            variantId = "62de9a52056fdec4014560e2",
            value = "First name",
            updatedAtMillis = 1659016174645L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e293ee6f60136a33ad7e4c_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            contextId = "62e293ee6f60136a33ad7e4c",
            variantId = "62de9a52056fdec4014560e2",
            value = "የመጀመሪያ ስም",
            updatedAtMillis = 1659016175480L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e293f06f60136a33ad7e4d_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            contextId = "62e293f06f60136a33ad7e4d",
            variantId = "62de9a52056fdec4014560e2",
            value = "Middle name",
            updatedAtMillis = 1659016176965L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e293f06f60136a33ad7e4d_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            contextId = "62e293f06f60136a33ad7e4d",
            variantId = "62de9a52056fdec4014560e2",
            value = "የአባት ስም",
            updatedAtMillis = 1659016177803L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e293f26f60136a33ad7e4e_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            contextId = "62e293f26f60136a33ad7e4e",
            variantId = "62de9a52056fdec4014560e2",
            value = "Last name",
            updatedAtMillis = 1659016179270L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e293f26f60136a33ad7e4e_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            contextId = "62e293f26f60136a33ad7e4e",
            variantId = "62de9a52056fdec4014560e2",
            value = "የአያት ስም",
            updatedAtMillis = 1659016180122L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e293f46f60136a33ad7e4f_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            contextId = "62e293f46f60136a33ad7e4f",
            variantId = "62de9a52056fdec4014560e2",
            value = "Nick name",
            updatedAtMillis = 1659016181594L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e293f46f60136a33ad7e4f_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            contextId = "62e293f46f60136a33ad7e4f",
            variantId = "62de9a52056fdec4014560e2",
            value = "ቅጽል ስም",
            updatedAtMillis = 1659016182437L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e293f76f60136a33ad7e50_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            contextId = "62e293f76f60136a33ad7e50",
            variantId = "62de9a52056fdec4014560e2",
            value = "Note",
            updatedAtMillis = 1659016183910L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e293f76f60136a33ad7e50_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            contextId = "62e293f76f60136a33ad7e50",
            variantId = "62de9a52056fdec4014560e2",
            value = "ማስታወሻ",
            updatedAtMillis = 1659016184753L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e293f96f60136a33ad7e51_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            contextId = "62e293f96f60136a33ad7e51",
            variantId = "62de9a52056fdec4014560e2",
            value = "Phone",
            updatedAtMillis = 1659016186229L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e293f96f60136a33ad7e51_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            contextId = "62e293f96f60136a33ad7e51",
            variantId = "62de9a52056fdec4014560e2",
            value = "ስልክ",
            updatedAtMillis = 1659016187068L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e293fb6f60136a33ad7e52_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            contextId = "62e293fb6f60136a33ad7e52",
            variantId = "62de9a52056fdec4014560e2",
            value = "Phonetic name",
            updatedAtMillis = 1659016188541L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e293fb6f60136a33ad7e52_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            contextId = "62e293fb6f60136a33ad7e52",
            variantId = "62de9a52056fdec4014560e2",
            value = "የስም አነባበብ",
            updatedAtMillis = 1660060769537L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e293fe6f60136a33ad7e53_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            contextId = "62e293fe6f60136a33ad7e53",
            variantId = "62de9a52056fdec4014560e2",
            value = "Phonetic first name",
            updatedAtMillis = 1659016190856L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e293fe6f60136a33ad7e53_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            contextId = "62e293fe6f60136a33ad7e53",
            variantId = "62de9a52056fdec4014560e2",
            value = "የመጀመሪያ ስም አነባበብ",
            updatedAtMillis = 1660060769538L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e294006f60136a33ad7e54_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            contextId = "62e294006f60136a33ad7e54",
            variantId = "62de9a52056fdec4014560e2",
            value = "Phonetic middle name",
            updatedAtMillis = 1659016193170L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e294006f60136a33ad7e54_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            contextId = "62e294006f60136a33ad7e54",
            variantId = "62de9a52056fdec4014560e2",
            value = "የመካከለኛ ስም አነባበብ",
            updatedAtMillis = 1660060769538L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e294026f60136a33ad7e55_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            contextId = "62e294026f60136a33ad7e55",
            variantId = "62de9a52056fdec4014560e2",
            value = "Phonetic last name",
            updatedAtMillis = 1659016195473L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e294026f60136a33ad7e55_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            contextId = "62e294026f60136a33ad7e55",
            variantId = "62de9a52056fdec4014560e2",
            value = "የአያት ስም አነባበብ",
            updatedAtMillis = 1660060769538L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e294056f60136a33ad7e56_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            contextId = "62e294056f60136a33ad7e56",
            variantId = "62de9a52056fdec4014560e2",
            value = "Relationship",
            updatedAtMillis = 1659016197799L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e294056f60136a33ad7e56_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            contextId = "62e294056f60136a33ad7e56",
            variantId = "62de9a52056fdec4014560e2",
            value = "ዝምድና",
            updatedAtMillis = 1660060769539L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e294076f60136a33ad7e57_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            contextId = "62e294076f60136a33ad7e57",
            variantId = "62de9a52056fdec4014560e2",
            value = "Job title",
            updatedAtMillis = 1659016200128L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e294076f60136a33ad7e57_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            contextId = "62e294076f60136a33ad7e57",
            variantId = "62de9a52056fdec4014560e2",
            value = "የስራ መደቡ መጠሪያ",
            updatedAtMillis = 1659016200971L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e294096f60136a33ad7e58_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            contextId = "62e294096f60136a33ad7e58",
            variantId = "62de9a52056fdec4014560e2",
            value = "Company",
            updatedAtMillis = 1659016202442L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e294096f60136a33ad7e58_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            contextId = "62e294096f60136a33ad7e58",
            variantId = "62de9a52056fdec4014560e2",
            value = "ኩባንያ",
            updatedAtMillis = 1659016203291L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e2940c6f60136a33ad7e59_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            contextId = "62e2940c6f60136a33ad7e59",
            variantId = "62de9a52056fdec4014560e2",
            value = "Remove image",
            updatedAtMillis = 1659016204763L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e2940c6f60136a33ad7e59_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            contextId = "62e2940c6f60136a33ad7e59",
            variantId = "62de9a52056fdec4014560e2",
            value = "ምስሌ ይወገድ",
            updatedAtMillis = 1660060769539L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e2940e6f60136a33ad7e5a_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            contextId = "62e2940e6f60136a33ad7e5a",
            variantId = "62de9a52056fdec4014560e2",
            value = "Enter year",
            updatedAtMillis = 1659016207120L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e2940e6f60136a33ad7e5a_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            contextId = "62e2940e6f60136a33ad7e5a",
            variantId = "62de9a52056fdec4014560e2",
            value = "ዓመት ያስገቡ",
            updatedAtMillis = 1659016207960L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e294106f60136a33ad7e5b_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            contextId = "62e294106f60136a33ad7e5b",
            variantId = "62de9a52056fdec4014560e2",
            value = "Create custom type",
            updatedAtMillis = 1659016209485L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e294106f60136a33ad7e5b_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            contextId = "62e294106f60136a33ad7e5b",
            variantId = "62de9a52056fdec4014560e2",
            value = "የተለየ መለያ ይፍጠሩ",
            updatedAtMillis = 1659016210331L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e294136f60136a33ad7e5c_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            contextId = "62e294136f60136a33ad7e5c",
            variantId = "62de9a52056fdec4014560e2",
            value = "Recharge",
            updatedAtMillis = 1659016211806L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e294136f60136a33ad7e5c_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            contextId = "62e294136f60136a33ad7e5c",
            variantId = "62de9a52056fdec4014560e2",
            value = "ይሙሉ",
            updatedAtMillis = 1660044128265L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e294156f60136a33ad7e5d_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            contextId = "62e294156f60136a33ad7e5d",
            variantId = "62de9a52056fdec4014560e2",
            value = "Select package",
            updatedAtMillis = 1659016214136L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e294156f60136a33ad7e5d_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            contextId = "62e294156f60136a33ad7e5d",
            variantId = "62de9a52056fdec4014560e2",
            value = "ጥቅል ይምረጡ",
            updatedAtMillis = 1659016214989L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e294176f60136a33ad7e5e_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            contextId = "62e294176f60136a33ad7e5e",
            variantId = "62de9a52056fdec4014560e2",
            value = "Confirm delete",
            updatedAtMillis = 1659016216483L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e294176f60136a33ad7e5e_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            contextId = "62e294176f60136a33ad7e5e",
            variantId = "62de9a52056fdec4014560e2",
            value = "መሰረዝዎን ያረጋግጡ",
            updatedAtMillis = 1660060769540L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e2941a6f60136a33ad7e5f_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            contextId = "62e2941a6f60136a33ad7e5f",
            variantId = "62de9a52056fdec4014560e2",
            value = "You are about to delete \${categoryName} Category",
            updatedAtMillis = 1659016218809L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e2941a6f60136a33ad7e5f_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            contextId = "62e2941a6f60136a33ad7e5f",
            variantId = "62de9a52056fdec4014560e2",
            value = "የ \${categoryName} ምድብን ሊያስወግዱ ነው!",
            updatedAtMillis = 1659016219657L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e2941c6f60136a33ad7e60_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            contextId = "62e2941c6f60136a33ad7e60",
            variantId = "62de9a52056fdec4014560e2",
            value = "Category name",
            updatedAtMillis = 1659016221131L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e2941c6f60136a33ad7e60_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            contextId = "62e2941c6f60136a33ad7e60",
            variantId = "62de9a52056fdec4014560e2",
            value = "የምድብ ስም",
            updatedAtMillis = 1659016221971L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e2941e6f60136a33ad7e61_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            contextId = "62e2941e6f60136a33ad7e61",
            variantId = "62de9a52056fdec4014560e2",
            value = "No result",
            updatedAtMillis = 1659016223450L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e2941e6f60136a33ad7e61_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            contextId = "62e2941e6f60136a33ad7e61",
            variantId = "62de9a52056fdec4014560e2",
            value = "ምንም ውጤት የለም",
            updatedAtMillis = 1659016224292L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e294216f60136a33ad7e62_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            contextId = "62e294216f60136a33ad7e62",
            variantId = "62de9a52056fdec4014560e2",
            value = "Failed to load SMS",
            updatedAtMillis = 1659016225767L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e294216f60136a33ad7e62_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            contextId = "62e294216f60136a33ad7e62",
            variantId = "62de9a52056fdec4014560e2",
            value = "መልዕክቶችን ማንበብ አልተቻለም",
            updatedAtMillis = 1659016226610L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e294236f60136a33ad7e63_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            contextId = "62e294236f60136a33ad7e63",
            variantId = "62de9a52056fdec4014560e2",
            value = "There are no messages here",
            updatedAtMillis = 1659016228122L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e294236f60136a33ad7e63_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            contextId = "62e294236f60136a33ad7e63",
            variantId = "62de9a52056fdec4014560e2",
            value = "ምንም መልዕክቶች የሎትም",
            updatedAtMillis = 1660061141382L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e294256f60136a33ad7e64_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            contextId = "62e294256f60136a33ad7e64",
            variantId = "62de9a52056fdec4014560e2",
            value = "Add Conversation",
            updatedAtMillis = 1659016230437L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e294256f60136a33ad7e64_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            contextId = "62e294256f60136a33ad7e64",
            variantId = "62de9a52056fdec4014560e2",
            value = "ከመልዕክቶችን ይምረጡ",
            updatedAtMillis = 1660061141383L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e294286f60136a33ad7e65_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            contextId = "62e294286f60136a33ad7e65",
            variantId = "62de9a52056fdec4014560e2",
            value = "Give permission",
            updatedAtMillis = 1659016232753L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e294286f60136a33ad7e65_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            contextId = "62e294286f60136a33ad7e65",
            variantId = "62de9a52056fdec4014560e2",
            value = "ፈቃድ ይስጡ",
            updatedAtMillis = 1659016233590L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e2942a6f60136a33ad7e66_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            contextId = "62e2942a6f60136a33ad7e66",
            variantId = "62de9a52056fdec4014560e2",
            value = "Camera",
            updatedAtMillis = 1659016235072L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e2942a6f60136a33ad7e66_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            contextId = "62e2942a6f60136a33ad7e66",
            variantId = "62de9a52056fdec4014560e2",
            value = "ካሜራ",
            updatedAtMillis = 1659016235925L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e2942c6f60136a33ad7e67_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            contextId = "62e2942c6f60136a33ad7e67",
            variantId = "62de9a52056fdec4014560e2",
            value = "Gallery",
            updatedAtMillis = 1659016237410L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e2942c6f60136a33ad7e67_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            contextId = "62e2942c6f60136a33ad7e67",
            variantId = "62de9a52056fdec4014560e2",
            value = "ጋለሪ",
            updatedAtMillis = 1659016238250L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e2942f6f60136a33ad7e68_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            contextId = "62e2942f6f60136a33ad7e68",
            variantId = "62de9a52056fdec4014560e2",
            value = "Cancel",
            updatedAtMillis = 1659016239752L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e2942f6f60136a33ad7e68_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            contextId = "62e2942f6f60136a33ad7e68",
            variantId = "62de9a52056fdec4014560e2",
            value = "ይቅር",
            updatedAtMillis = 1659016240602L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e294316f60136a33ad7e69_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            contextId = "62e294316f60136a33ad7e69",
            variantId = "62de9a52056fdec4014560e2",
            value = "EPhone",
            updatedAtMillis = 1659630469067L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e294316f60136a33ad7e69_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            contextId = "62e294316f60136a33ad7e69",
            variantId = "62de9a52056fdec4014560e2",
            value = "ኢፎን",
            updatedAtMillis = 1659016242912L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e294336f60136a33ad7e6a_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            contextId = "62e294336f60136a33ad7e6a",
            variantId = "62de9a52056fdec4014560e2",
            value = "Done",
            updatedAtMillis = 1659016244399L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e294336f60136a33ad7e6a_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            contextId = "62e294336f60136a33ad7e6a",
            variantId = "62de9a52056fdec4014560e2",
            value = "ተከናውኗል",
            updatedAtMillis = 1659016245236L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e294366f60136a33ad7e6b_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            contextId = "62e294366f60136a33ad7e6b",
            variantId = "62de9a52056fdec4014560e2",
            value = "Create",
            updatedAtMillis = 1659016246706L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e294366f60136a33ad7e6b_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            contextId = "62e294366f60136a33ad7e6b",
            variantId = "62de9a52056fdec4014560e2",
            value = "ፍጠር",
            updatedAtMillis = 1659016247544L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e294386f60136a33ad7e6c_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            contextId = "62e294386f60136a33ad7e6c",
            variantId = "62de9a52056fdec4014560e2",
            value = "Get Started",
            updatedAtMillis = 1659016249016L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e294386f60136a33ad7e6c_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            contextId = "62e294386f60136a33ad7e6c",
            variantId = "62de9a52056fdec4014560e2",
            value = "እንጀምር",
            updatedAtMillis = 1659016249857L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e2943a6f60136a33ad7e6d_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            contextId = "62e2943a6f60136a33ad7e6d",
            variantId = "62de9a52056fdec4014560e2",
            value = "Save",
            updatedAtMillis = 1659016251334L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e2943a6f60136a33ad7e6d_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            contextId = "62e2943a6f60136a33ad7e6d",
            variantId = "62de9a52056fdec4014560e2",
            value = "ይቀመጥ",
            updatedAtMillis = 1660062038498L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e2943d6f60136a33ad7e6e_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            contextId = "62e2943d6f60136a33ad7e6e",
            variantId = "62de9a52056fdec4014560e2",
            value = "Retry",
            updatedAtMillis = 1659016253646L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e2943d6f60136a33ad7e6e_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            contextId = "62e2943d6f60136a33ad7e6e",
            variantId = "62de9a52056fdec4014560e2",
            value = "እንደገና ይሞከር",
            updatedAtMillis = 1659016254484L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e2943f6f60136a33ad7e6f_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            contextId = "62e2943f6f60136a33ad7e6f",
            variantId = "62de9a52056fdec4014560e2",
            value = "Reload",
            updatedAtMillis = 1659016255955L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e2943f6f60136a33ad7e6f_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            contextId = "62e2943f6f60136a33ad7e6f",
            variantId = "62de9a52056fdec4014560e2",
            value = "እንደገና ይጫን",
            updatedAtMillis = 1660062038498L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e294416f60136a33ad7e70_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            contextId = "62e294416f60136a33ad7e70",
            variantId = "62de9a52056fdec4014560e2",
            value = "Try again",
            updatedAtMillis = 1659016258286L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e294416f60136a33ad7e70_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            contextId = "62e294416f60136a33ad7e70",
            variantId = "62de9a52056fdec4014560e2",
            value = "በድጋሚ ይሞክሩ",
            updatedAtMillis = 1659016259134L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e294436f60136a33ad7e71_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            contextId = "62e294436f60136a33ad7e71",
            variantId = "62de9a52056fdec4014560e2",
            value = "Services",
            updatedAtMillis = 1659016260601L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e294436f60136a33ad7e71_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            contextId = "62e294436f60136a33ad7e71",
            variantId = "62de9a52056fdec4014560e2",
            value = "አገልግሎቶች",
            updatedAtMillis = 1659016261442L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e294466f60136a33ad7e72_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            contextId = "62e294466f60136a33ad7e72",
            variantId = "62de9a52056fdec4014560e2",
            value = "Split",
            updatedAtMillis = 1659016262913L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e294466f60136a33ad7e72_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            contextId = "62e294466f60136a33ad7e72",
            variantId = "62de9a52056fdec4014560e2",
            value = "ይለያዩ",
            updatedAtMillis = 1660062038498L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e294486f60136a33ad7e73_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            contextId = "62e294486f60136a33ad7e73",
            variantId = "62de9a52056fdec4014560e2",
            value = "End",
            updatedAtMillis = 1659016265220L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e294486f60136a33ad7e73_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            contextId = "62e294486f60136a33ad7e73",
            variantId = "62de9a52056fdec4014560e2",
            value = "ይጨርሱ",
            updatedAtMillis = 1659016266064L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e2944a6f60136a33ad7e74_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            contextId = "62e2944a6f60136a33ad7e74",
            variantId = "62de9a52056fdec4014560e2",
            value = "Merge",
            updatedAtMillis = 1659016267547L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e2944a6f60136a33ad7e74_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            contextId = "62e2944a6f60136a33ad7e74",
            variantId = "62de9a52056fdec4014560e2",
            value = "ጥሪዎቹን ያጣምሩ",
            updatedAtMillis = 1661342009088L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e2944d6f60136a33ad7e75_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            contextId = "62e2944d6f60136a33ad7e75",
            variantId = "62de9a52056fdec4014560e2",
            value = "Swap",
            updatedAtMillis = 1659016269905L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e2944d6f60136a33ad7e75_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            contextId = "62e2944d6f60136a33ad7e75",
            variantId = "62de9a52056fdec4014560e2",
            value = "ያቀያይሩ",
            updatedAtMillis = 1659016270746L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e2944f6f60136a33ad7e76_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            contextId = "62e2944f6f60136a33ad7e76",
            variantId = "62de9a52056fdec4014560e2",
            value = "Your call history is empty",
            updatedAtMillis = 1659016272229L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e2944f6f60136a33ad7e76_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            contextId = "62e2944f6f60136a33ad7e76",
            variantId = "62de9a52056fdec4014560e2",
            value = "የጥሪዎቾ መዝገብ ባዶ ነው",
            updatedAtMillis = 1660062038499L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e294516f60136a33ad7e77_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            contextId = "62e294516f60136a33ad7e77",
            variantId = "62de9a52056fdec4014560e2",
            value = "Send SMS",
            updatedAtMillis = 1659016274548L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e294516f60136a33ad7e77_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            contextId = "62e294516f60136a33ad7e77",
            variantId = "62de9a52056fdec4014560e2",
            value = "ኤስ-ኤም-ኤስ ይላኩ",
            updatedAtMillis = 1659016275387L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e294546f60136a33ad7e78_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            contextId = "62e294546f60136a33ad7e78",
            variantId = "62de9a52056fdec4014560e2",
            value = "Copy number",
            updatedAtMillis = 1659016276862L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e294546f60136a33ad7e78_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            contextId = "62e294546f60136a33ad7e78",
            variantId = "62de9a52056fdec4014560e2",
            value = "ቁጥሩን ኮፒ ያድርጉ",
            updatedAtMillis = 1659016277714L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e294566f60136a33ad7e79_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            contextId = "62e294566f60136a33ad7e79",
            variantId = "62de9a52056fdec4014560e2",
            value = "None",
            updatedAtMillis = 1659016279182L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e294566f60136a33ad7e79_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            contextId = "62e294566f60136a33ad7e79",
            variantId = "62de9a52056fdec4014560e2",
            value = "ምንም",
            updatedAtMillis = 1659016280023L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e294586f60136a33ad7e7a_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            contextId = "62e294586f60136a33ad7e7a",
            variantId = "62de9a52056fdec4014560e2",
            value = "Send",
            updatedAtMillis = 1659016281490L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e294586f60136a33ad7e7a_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            contextId = "62e294586f60136a33ad7e7a",
            variantId = "62de9a52056fdec4014560e2",
            value = "ይላክ",
            updatedAtMillis = 1661342282054L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e2945b6f60136a33ad7e7b_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            contextId = "62e2945b6f60136a33ad7e7b",
            variantId = "62de9a52056fdec4014560e2",
            value = "\${selectedCount} Selected",
            updatedAtMillis = 1659016283813L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e2945b6f60136a33ad7e7b_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            contextId = "62e2945b6f60136a33ad7e7b",
            variantId = "62de9a52056fdec4014560e2",
            value = "\${selectedCount} ተመርጠዋል",
            updatedAtMillis = 1659016284652L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e2945d6f60136a33ad7e7c_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            contextId = "62e2945d6f60136a33ad7e7c",
            variantId = "62de9a52056fdec4014560e2",
            value = "Ringtones",
            updatedAtMillis = 1659016286131L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e2945d6f60136a33ad7e7c_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            contextId = "62e2945d6f60136a33ad7e7c",
            variantId = "62de9a52056fdec4014560e2",
            value = "የስልክ ጥሪ ድምፅ",
            updatedAtMillis = 1659016286978L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e2945f6f60136a33ad7e7d_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            contextId = "62e2945f6f60136a33ad7e7d",
            variantId = "62de9a52056fdec4014560e2",
            value = "Couldn't load system ringtones :(",
            updatedAtMillis = 1659016288447L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e2945f6f60136a33ad7e7d_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            contextId = "62e2945f6f60136a33ad7e7d",
            variantId = "62de9a52056fdec4014560e2",
            value = "የስልኮትን የጥሪ ድምጾች ማግኘት አልተቻለም :(",
            updatedAtMillis = 1659016289301L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e294626f60136a33ad7e7e_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            contextId = "62e294626f60136a33ad7e7e",
            variantId = "62de9a52056fdec4014560e2",
            value = "Apply",
            updatedAtMillis = 1659016290767L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e294626f60136a33ad7e7e_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            contextId = "62e294626f60136a33ad7e7e",
            variantId = "62de9a52056fdec4014560e2",
            value = "ይተግብሩ",
            updatedAtMillis = 1659016291606L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e294646f60136a33ad7e7f_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            contextId = "62e294646f60136a33ad7e7f",
            variantId = "62de9a52056fdec4014560e2",
            value = "Apply promo code",
            updatedAtMillis = 1659016293071L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e294646f60136a33ad7e7f_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            contextId = "62e294646f60136a33ad7e7f",
            variantId = "62de9a52056fdec4014560e2",
            value = "የፕሮሞ ኮዱን ይተግብሩ",
            updatedAtMillis = 1660062038499L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e294666f60136a33ad7e80_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            contextId = "62e294666f60136a33ad7e80",
            variantId = "62de9a52056fdec4014560e2",
            value = "Enter promo code",
            updatedAtMillis = 1659016295375L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e294666f60136a33ad7e80_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            contextId = "62e294666f60136a33ad7e80",
            variantId = "62de9a52056fdec4014560e2",
            value = "የፕሮሞ ኮድ ያስገቡ",
            updatedAtMillis = 1661342282054L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e294696f60136a33ad7e81_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            contextId = "62e294696f60136a33ad7e81",
            variantId = "62de9a52056fdec4014560e2",
            value = "Verify",
            updatedAtMillis = 1659016299804L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e294696f60136a33ad7e81_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            contextId = "62e294696f60136a33ad7e81",
            variantId = "62de9a52056fdec4014560e2",
            value = "አረጋግጥ",
            updatedAtMillis = 1659016301610L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e2946e6f60136a33ad7e82_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            contextId = "62e2946e6f60136a33ad7e82",
            variantId = "62de9a52056fdec4014560e2",
            value = "Refill",
            updatedAtMillis = 1659016303081L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e2946e6f60136a33ad7e82_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            contextId = "62e2946e6f60136a33ad7e82",
            variantId = "62de9a52056fdec4014560e2",
            value = "ካርድ",
            updatedAtMillis = 1661351287263L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e294706f60136a33ad7e83_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            contextId = "62e294706f60136a33ad7e83",
            variantId = "62de9a52056fdec4014560e2",
            value = "SEND AS GIFT",
            updatedAtMillis = 1659016305418L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e294706f60136a33ad7e83_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            contextId = "62e294706f60136a33ad7e83",
            variantId = "62de9a52056fdec4014560e2",
            value = "እንደ ስጦታ ይላኩ",
            updatedAtMillis = 1659016306255L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e294736f60136a33ad7e84_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            contextId = "62e294736f60136a33ad7e84",
            variantId = "62de9a52056fdec4014560e2",
            value = "Add category",
            updatedAtMillis = 1659016307721L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e294736f60136a33ad7e84_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            contextId = "62e294736f60136a33ad7e84",
            variantId = "62de9a52056fdec4014560e2",
            value = "ምድብ ያክሉ",
            updatedAtMillis = 1659016308563L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e294756f60136a33ad7e85_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            contextId = "62e294756f60136a33ad7e85",
            variantId = "62de9a52056fdec4014560e2",
            value = "Icon",
            updatedAtMillis = 1659016310032L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e294756f60136a33ad7e85_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            contextId = "62e294756f60136a33ad7e85",
            variantId = "62de9a52056fdec4014560e2",
            value = "መለያ ምስል",
            updatedAtMillis = 1659016310889L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e294776f60136a33ad7e86_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            contextId = "62e294776f60136a33ad7e86",
            variantId = "62de9a52056fdec4014560e2",
            value = "Get credit",
            updatedAtMillis = 1659016312393L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e294776f60136a33ad7e86_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            contextId = "62e294776f60136a33ad7e86",
            variantId = "62de9a52056fdec4014560e2",
            value = "ብድር ያግኙ",
            updatedAtMillis = 1661861802567L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e2947a6f60136a33ad7e87_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            contextId = "62e2947a6f60136a33ad7e87",
            variantId = "62de9a52056fdec4014560e2",
            value = "\${from} sent you a call me back request, Please call them back.",
            updatedAtMillis = 1659016314733L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e2947a6f60136a33ad7e87_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            contextId = "62e2947a6f60136a33ad7e87",
            variantId = "62de9a52056fdec4014560e2",
            value = "\${from} የመልሰው ይደውሉልኝ መልዕክት ልክውሎታል። እባኮን ይደውሉላቸው!",
            updatedAtMillis = 1661342282054L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e2947c6f60136a33ad7e88_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            contextId = "62e2947c6f60136a33ad7e88",
            variantId = "62de9a52056fdec4014560e2",
            value = "Enter phone number",
            updatedAtMillis = 1659016317040L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e2947c6f60136a33ad7e88_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            contextId = "62e2947c6f60136a33ad7e88",
            variantId = "62de9a52056fdec4014560e2",
            value = "የስልክ ቁጥር ያስገቡ",
            updatedAtMillis = 1659016317899L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e2947e6f60136a33ad7e89_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            contextId = "62e2947e6f60136a33ad7e89",
            variantId = "62de9a52056fdec4014560e2",
            value = "Call",
            updatedAtMillis = 1659016319374L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e2947e6f60136a33ad7e89_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            contextId = "62e2947e6f60136a33ad7e89",
            variantId = "62de9a52056fdec4014560e2",
            value = "ይደውሉ",
            updatedAtMillis = 1659016320225L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e294816f60136a33ad7e8a_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            contextId = "62e294816f60136a33ad7e8a",
            variantId = "62de9a52056fdec4014560e2",
            value = "Translate",
            updatedAtMillis = 1659016321694L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e294816f60136a33ad7e8a_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            contextId = "62e294816f60136a33ad7e8a",
            variantId = "62de9a52056fdec4014560e2",
            value = "መተርጎም",
            updatedAtMillis = 1659016322540L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e294836f60136a33ad7e8b_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            contextId = "62e294836f60136a33ad7e8b",
            variantId = "62de9a52056fdec4014560e2",
            value = "Birr",
            updatedAtMillis = 1659016324005L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e294836f60136a33ad7e8b_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            contextId = "62e294836f60136a33ad7e8b",
            variantId = "62de9a52056fdec4014560e2",
            value = "ብር",
            updatedAtMillis = 1659016324848L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e294856f60136a33ad7e8c_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            contextId = "62e294856f60136a33ad7e8c",
            variantId = "62de9a52056fdec4014560e2",
            value = "Price",
            updatedAtMillis = 1659016326331L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e294856f60136a33ad7e8c_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            contextId = "62e294856f60136a33ad7e8c",
            variantId = "62de9a52056fdec4014560e2",
            value = "ዋጋ",
            updatedAtMillis = 1659016327178L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e294886f60136a33ad7e8d_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            contextId = "62e294886f60136a33ad7e8d",
            variantId = "62de9a52056fdec4014560e2",
            value = "Buy package",
            updatedAtMillis = 1659016328648L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e294886f60136a33ad7e8d_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            contextId = "62e294886f60136a33ad7e8d",
            variantId = "62de9a52056fdec4014560e2",
            value = "ጥቅል ይግዙ",
            updatedAtMillis = 1659016329490L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e2948a6f60136a33ad7e8e_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            contextId = "62e2948a6f60136a33ad7e8e",
            variantId = "62de9a52056fdec4014560e2",
            value = "Enter amount",
            updatedAtMillis = 1659016330973L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e2948a6f60136a33ad7e8e_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            contextId = "62e2948a6f60136a33ad7e8e",
            variantId = "62de9a52056fdec4014560e2",
            value = "መጠን ያስገቡ",
            updatedAtMillis = 1659016331818L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e2948c6f60136a33ad7e8f_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            contextId = "62e2948c6f60136a33ad7e8f",
            variantId = "62de9a52056fdec4014560e2",
            value = "Transfer balance",
            updatedAtMillis = 1659016333293L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e2948c6f60136a33ad7e8f_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            contextId = "62e2948c6f60136a33ad7e8f",
            variantId = "62de9a52056fdec4014560e2",
            value = "ካርድ ይላኩ",
            updatedAtMillis = 1661342439764L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e2948e6f60136a33ad7e90_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            contextId = "62e2948e6f60136a33ad7e90",
            variantId = "62de9a52056fdec4014560e2",
            value = "Send package",
            updatedAtMillis = 1659016335618L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e2948e6f60136a33ad7e90_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            contextId = "62e2948e6f60136a33ad7e90",
            variantId = "62de9a52056fdec4014560e2",
            value = "ጥቅል ይላኩ",
            updatedAtMillis = 1659016336461L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e294916f60136a33ad7e91_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            contextId = "62e294916f60136a33ad7e91",
            variantId = "62de9a52056fdec4014560e2",
            value = "Cost",
            updatedAtMillis = 1659016337932L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e294916f60136a33ad7e91_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            contextId = "62e294916f60136a33ad7e91",
            variantId = "62de9a52056fdec4014560e2",
            value = "ወጪ",
            updatedAtMillis = 1659016338781L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e294936f60136a33ad7e92_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            contextId = "62e294936f60136a33ad7e92",
            variantId = "62de9a52056fdec4014560e2",
            value = "Credit Service (*810#)",
            updatedAtMillis = 1659016340255L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e294936f60136a33ad7e92_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            contextId = "62e294936f60136a33ad7e92",
            variantId = "62de9a52056fdec4014560e2",
            value = "የብድር አገልግሎት (*810 #)",
            updatedAtMillis = 1659016341119L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e294956f60136a33ad7e93_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            contextId = "62e294956f60136a33ad7e93",
            variantId = "62de9a52056fdec4014560e2",
            value = "Check debt",
            updatedAtMillis = 1659016342586L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e294956f60136a33ad7e93_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            contextId = "62e294956f60136a33ad7e93",
            variantId = "62de9a52056fdec4014560e2",
            value = "እዳዎትን ያረጋግጡ",
            updatedAtMillis = 1659016343426L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e294986f60136a33ad7e94_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            contextId = "62e294986f60136a33ad7e94",
            variantId = "62de9a52056fdec4014560e2",
            value = "Check eligibility",
            updatedAtMillis = 1659016344899L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e294986f60136a33ad7e94_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            contextId = "62e294986f60136a33ad7e94",
            variantId = "62de9a52056fdec4014560e2",
            value = "ለዱቤ ብቁነቶን ያረጋግጡ",
            updatedAtMillis = 1661342439764L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e2949a6f60136a33ad7e95_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            contextId = "62e2949a6f60136a33ad7e95",
            variantId = "62de9a52056fdec4014560e2",
            value = "Balance Recharge",
            updatedAtMillis = 1659016347236L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e2949a6f60136a33ad7e95_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            contextId = "62e2949a6f60136a33ad7e95",
            variantId = "62de9a52056fdec4014560e2",
            value = "ካርድ መሙያ",
            updatedAtMillis = 1661342724730L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e2949c6f60136a33ad7e96_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            contextId = "62e2949c6f60136a33ad7e96",
            variantId = "62de9a52056fdec4014560e2",
            value = "Edit conversations",
            updatedAtMillis = 1659016349557L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e2949c6f60136a33ad7e96_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            contextId = "62e2949c6f60136a33ad7e96",
            variantId = "62de9a52056fdec4014560e2",
            value = "ውይይቶችን ይለውጡ",
            updatedAtMillis = 1659016350396L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e2949f6f60136a33ad7e97_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            contextId = "62e2949f6f60136a33ad7e97",
            variantId = "62de9a52056fdec4014560e2",
            value = "Connecting...",
            updatedAtMillis = 1659016351866L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e2949f6f60136a33ad7e97_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            contextId = "62e2949f6f60136a33ad7e97",
            variantId = "62de9a52056fdec4014560e2",
            value = "በመገናኘት ላይ ...",
            updatedAtMillis = 1659016352704L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e294a16f60136a33ad7e98_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            contextId = "62e294a16f60136a33ad7e98",
            variantId = "62de9a52056fdec4014560e2",
            value = "Calling...",
            updatedAtMillis = 1659016354181L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e294a16f60136a33ad7e98_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            contextId = "62e294a16f60136a33ad7e98",
            variantId = "62de9a52056fdec4014560e2",
            value = "በመደወል ላይ ...",
            updatedAtMillis = 1659016355038L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e294a36f60136a33ad7e99_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            contextId = "62e294a36f60136a33ad7e99",
            variantId = "62de9a52056fdec4014560e2",
            value = "Disconnecting...",
            updatedAtMillis = 1659016356520L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e294a36f60136a33ad7e99_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            contextId = "62e294a36f60136a33ad7e99",
            variantId = "62de9a52056fdec4014560e2",
            value = "በመዝጋት ላይ ...",
            updatedAtMillis = 1659016357377L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e294a66f60136a33ad7e9a_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            contextId = "62e294a66f60136a33ad7e9a",
            variantId = "62de9a52056fdec4014560e2",
            value = "New",
            updatedAtMillis = 1659016358858L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e294a66f60136a33ad7e9a_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            contextId = "62e294a66f60136a33ad7e9a",
            variantId = "62de9a52056fdec4014560e2",
            value = "አዲስ",
            updatedAtMillis = 1659016359698L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e294a86f60136a33ad7e9b_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            contextId = "62e294a86f60136a33ad7e9b",
            variantId = "62de9a52056fdec4014560e2",
            value = "Call ended",
            updatedAtMillis = 1659016361168L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e294a86f60136a33ad7e9b_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            contextId = "62e294a86f60136a33ad7e9b",
            variantId = "62de9a52056fdec4014560e2",
            value = "ጥሪው ተጠናቀቀ",
            updatedAtMillis = 1659016362003L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e294aa6f60136a33ad7e9c_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            contextId = "62e294aa6f60136a33ad7e9c",
            variantId = "62de9a52056fdec4014560e2",
            value = "Incoming call",
            updatedAtMillis = 1659016363484L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e294aa6f60136a33ad7e9c_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            contextId = "62e294aa6f60136a33ad7e9c",
            variantId = "62de9a52056fdec4014560e2",
            value = "በመምጣት ላይ ያለ ጥሪ",
            updatedAtMillis = 1659016364342L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e294ad6f60136a33ad7e9d_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            contextId = "62e294ad6f60136a33ad7e9d",
            variantId = "62de9a52056fdec4014560e2",
            value = "Balance",
            updatedAtMillis = 1659016365816L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e294ad6f60136a33ad7e9d_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            contextId = "62e294ad6f60136a33ad7e9d",
            variantId = "62de9a52056fdec4014560e2",
            value = "ሂሳብ",
            updatedAtMillis = 1659016366654L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e294af6f60136a33ad7e9e_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            contextId = "62e294af6f60136a33ad7e9e",
            variantId = "62de9a52056fdec4014560e2",
            value = "Recurring mode",
            updatedAtMillis = 1659016368135L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e294af6f60136a33ad7e9e_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            contextId = "62e294af6f60136a33ad7e9e",
            variantId = "62de9a52056fdec4014560e2",
            value = "የሚደጋገም",
            updatedAtMillis = 1659016368980L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e294b16f60136a33ad7e9f_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            contextId = "62e294b16f60136a33ad7e9f",
            variantId = "62de9a52056fdec4014560e2",
            value = "On hold",
            updatedAtMillis = 1659016370453L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e294b16f60136a33ad7e9f_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            contextId = "62e294b16f60136a33ad7e9f",
            variantId = "62de9a52056fdec4014560e2",
            value = "የተያዘ",
            updatedAtMillis = 1659016371294L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e294b46f60136a33ad7ea0_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            contextId = "62e294b46f60136a33ad7ea0",
            variantId = "62de9a52056fdec4014560e2",
            value = "Login",
            updatedAtMillis = 1659016372786L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e294b46f60136a33ad7ea0_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            contextId = "62e294b46f60136a33ad7ea0",
            variantId = "62de9a52056fdec4014560e2",
            value = "ይግቡ",
            updatedAtMillis = 1661353088979L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e294b66f60136a33ad7ea1_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            contextId = "62e294b66f60136a33ad7ea1",
            variantId = "62de9a52056fdec4014560e2",
            value = "Logout",
            updatedAtMillis = 1659016375094L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e294b66f60136a33ad7ea1_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            contextId = "62e294b66f60136a33ad7ea1",
            variantId = "62de9a52056fdec4014560e2",
            value = "ካአካውንት ውጣ",
            updatedAtMillis = 1661342724730L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e294b86f60136a33ad7ea2_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            contextId = "62e294b86f60136a33ad7ea2",
            variantId = "62de9a52056fdec4014560e2",
            value = "Change phone",
            updatedAtMillis = 1659016377407L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e294b86f60136a33ad7ea2_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            contextId = "62e294b86f60136a33ad7ea2",
            variantId = "62de9a52056fdec4014560e2",
            value = "ስልክን ይለውጡ",
            updatedAtMillis = 1659016378250L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e294bb6f60136a33ad7ea3_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            contextId = "62e294bb6f60136a33ad7ea3",
            variantId = "62de9a52056fdec4014560e2",
            value = "Enter your name",
            updatedAtMillis = 1659016379763L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e294bb6f60136a33ad7ea3_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            contextId = "62e294bb6f60136a33ad7ea3",
            variantId = "62de9a52056fdec4014560e2",
            value = "ስምዎን ያስገቡ",
            updatedAtMillis = 1659016380603L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e294bd6f60136a33ad7ea4_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            contextId = "62e294bd6f60136a33ad7ea4",
            variantId = "62de9a52056fdec4014560e2",
            value = "Promo code (Optional)",
            updatedAtMillis = 1659016382076L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e294bd6f60136a33ad7ea4_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            contextId = "62e294bd6f60136a33ad7ea4",
            variantId = "62de9a52056fdec4014560e2",
            value = "የማስተዋወቂያ ኮድ (ከተፈለገ)",
            updatedAtMillis = 1659016382915L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e294bf6f60136a33ad7ea5_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            contextId = "62e294bf6f60136a33ad7ea5",
            variantId = "62de9a52056fdec4014560e2",
            value = "Enter your phone number",
            updatedAtMillis = 1659016384392L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e294bf6f60136a33ad7ea5_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            contextId = "62e294bf6f60136a33ad7ea5",
            variantId = "62de9a52056fdec4014560e2",
            value = "የስልክ ቁጥርዎን ያስገቡ",
            updatedAtMillis = 1659016385227L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e294c26f60136a33ad7ea6_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            contextId = "62e294c26f60136a33ad7ea6",
            variantId = "62de9a52056fdec4014560e2",
            value = "MAKE A CALL",
            updatedAtMillis = 1659016386697L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e294c26f60136a33ad7ea6_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            contextId = "62e294c26f60136a33ad7ea6",
            variantId = "62de9a52056fdec4014560e2",
            value = "ደውል",
            updatedAtMillis = 1659016387539L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e294c46f60136a33ad7ea7_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            contextId = "62e294c46f60136a33ad7ea7",
            variantId = "62de9a52056fdec4014560e2",
            value = "ADD CONTACT",
            updatedAtMillis = 1659016389006L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e294c46f60136a33ad7ea7_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            contextId = "62e294c46f60136a33ad7ea7",
            variantId = "62de9a52056fdec4014560e2",
            value = "የግለሰብ መረጃ ይጨምሩ",
            updatedAtMillis = 1659016389846L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e294c66f60136a33ad7ea8_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            contextId = "62e294c66f60136a33ad7ea8",
            variantId = "62de9a52056fdec4014560e2",
            value = "Promo code",
            updatedAtMillis = 1659016391343L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e294c66f60136a33ad7ea8_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            contextId = "62e294c66f60136a33ad7ea8",
            variantId = "62de9a52056fdec4014560e2",
            value = "የማስተዋወቂያ ኮድ",
            updatedAtMillis = 1659016392189L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e294c96f60136a33ad7ea9_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            contextId = "62e294c96f60136a33ad7ea9",
            variantId = "62de9a52056fdec4014560e2",
            value = "Okay",
            updatedAtMillis = 1659016393658L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e294c96f60136a33ad7ea9_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            contextId = "62e294c96f60136a33ad7ea9",
            variantId = "62de9a52056fdec4014560e2",
            value = "እሺ",
            updatedAtMillis = 1659016394496L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e294cb6f60136a33ad7eaa_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            contextId = "62e294cb6f60136a33ad7eaa",
            variantId = "62de9a52056fdec4014560e2",
            value = "Enter card pin",
            updatedAtMillis = 1659016395972L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e294cb6f60136a33ad7eaa_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            contextId = "62e294cb6f60136a33ad7eaa",
            variantId = "62de9a52056fdec4014560e2",
            value = "የካርድን ቁጥር እዚህ ያስገቡ",
            updatedAtMillis = 1661343321964L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e294cd6f60136a33ad7eab_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            contextId = "62e294cd6f60136a33ad7eab",
            variantId = "62de9a52056fdec4014560e2",
            value = "\${current} of \${totalMatchCount}",
            updatedAtMillis = 1659016398281L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e294cd6f60136a33ad7eab_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            contextId = "62e294cd6f60136a33ad7eab",
            variantId = "62de9a52056fdec4014560e2",
            value = "\${current} ክ \${totalMatchCount}",
            updatedAtMillis = 1659016399246L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e294d06f60136a33ad7eac_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            contextId = "62e294d06f60136a33ad7eac",
            variantId = "62de9a52056fdec4014560e2",
            value = "Enter Message",
            updatedAtMillis = 1659016400718L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e294d06f60136a33ad7eac_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            contextId = "62e294d06f60136a33ad7eac",
            variantId = "62de9a52056fdec4014560e2",
            value = "መልእክት ያስገቡ",
            updatedAtMillis = 1659016401556L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e294d26f60136a33ad7ead_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            contextId = "62e294d26f60136a33ad7ead",
            variantId = "62de9a52056fdec4014560e2",
            value = "Enter confirmation code here",
            updatedAtMillis = 1659016403029L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e294d26f60136a33ad7ead_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            contextId = "62e294d26f60136a33ad7ead",
            variantId = "62de9a52056fdec4014560e2",
            value = "የማረጋገጫ ኮድ እዚህ ያስገቡ",
            updatedAtMillis = 1659016403890L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e294d46f60136a33ad7eae_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            contextId = "62e294d46f60136a33ad7eae",
            variantId = "62de9a52056fdec4014560e2",
            value = "Call recordings",
            updatedAtMillis = 1659016405386L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e294d46f60136a33ad7eae_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            contextId = "62e294d46f60136a33ad7eae",
            variantId = "62de9a52056fdec4014560e2",
            value = "የጥሪ ቅጂዎች",
            updatedAtMillis = 1659016406227L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e294d76f60136a33ad7eaf_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            contextId = "62e294d76f60136a33ad7eaf",
            variantId = "62de9a52056fdec4014560e2",
            value = "Sending for",
            updatedAtMillis = 1659016407699L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e294d76f60136a33ad7eaf_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            contextId = "62e294d76f60136a33ad7eaf",
            variantId = "62de9a52056fdec4014560e2",
            value = "በመላክ ላይ ",
            updatedAtMillis = 1659016408549L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e294d96f60136a33ad7eb0_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            contextId = "62e294d96f60136a33ad7eb0",
            variantId = "62de9a52056fdec4014560e2",
            value = "\${duration} package",
            updatedAtMillis = 1659016410021L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e294d96f60136a33ad7eb0_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            contextId = "62e294d96f60136a33ad7eb0",
            variantId = "62de9a52056fdec4014560e2",
            value = "\${duration} ጥቅል",
            updatedAtMillis = 1659016410880L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e294db6f60136a33ad7eb1_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            contextId = "62e294db6f60136a33ad7eb1",
            variantId = "62de9a52056fdec4014560e2",
            value = "⚠️ Note\n\nThis automatically buys the package every month",
            updatedAtMillis = 1659016412361L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e294db6f60136a33ad7eb1_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            contextId = "62e294db6f60136a33ad7eb1",
            variantId = "62de9a52056fdec4014560e2",
            value = "⚠️ ልብ ይበሉ፤ \n\n ይህ በየወሩ ያለማንም አጋዥነት ፓኬጁን ይገዛል",
            updatedAtMillis = 1659016413209L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e294de6f60136a33ad7eb2_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            contextId = "62e294de6f60136a33ad7eb2",
            variantId = "62de9a52056fdec4014560e2",
            value = "Recommended to you",
            updatedAtMillis = 1659016414763L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e294de6f60136a33ad7eb2_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            contextId = "62e294de6f60136a33ad7eb2",
            variantId = "62de9a52056fdec4014560e2",
            value = "ለእርስዎ የሚመከሩ",
            updatedAtMillis = 1659016415605L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e294e06f60136a33ad7eb3_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            contextId = "62e294e06f60136a33ad7eb3",
            variantId = "62de9a52056fdec4014560e2",
            value = "Call me back quota",
            updatedAtMillis = 1659016417134L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e294e06f60136a33ad7eb3_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            contextId = "62e294e06f60136a33ad7eb3",
            variantId = "62de9a52056fdec4014560e2",
            value = " የ'መልሰው ይደውሉልኝ' መልክቶች ኮታ",
            updatedAtMillis = 1659016417972L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e294e26f60136a33ad7eb4_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            contextId = "62e294e26f60136a33ad7eb4",
            variantId = "62de9a52056fdec4014560e2",
            value = "Pay",
            updatedAtMillis = 1659016419454L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e294e26f60136a33ad7eb4_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            contextId = "62e294e26f60136a33ad7eb4",
            variantId = "62de9a52056fdec4014560e2",
            value = "ይክፈሉ",
            updatedAtMillis = 1659016420291L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e294e56f60136a33ad7eb5_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            contextId = "62e294e56f60136a33ad7eb5",
            variantId = "62de9a52056fdec4014560e2",
            value = "Select",
            updatedAtMillis = 1659016421772L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e294e56f60136a33ad7eb5_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            contextId = "62e294e56f60136a33ad7eb5",
            variantId = "62de9a52056fdec4014560e2",
            value = "ይምረጡ",
            updatedAtMillis = 1659016422616L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e294e76f60136a33ad7eb6_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            contextId = "62e294e76f60136a33ad7eb6",
            variantId = "62de9a52056fdec4014560e2",
            value = "Your debt",
            updatedAtMillis = 1659016424092L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e294e76f60136a33ad7eb6_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            contextId = "62e294e76f60136a33ad7eb6",
            variantId = "62de9a52056fdec4014560e2",
            value = "ዕዳዎ",
            updatedAtMillis = 1659016424958L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e294e96f60136a33ad7eb7_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            contextId = "62e294e96f60136a33ad7eb7",
            variantId = "62de9a52056fdec4014560e2",
            value = "⚠️ You have \${debt} birr debt",
            updatedAtMillis = 1659016426442L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e294e96f60136a33ad7eb7_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            contextId = "62e294e96f60136a33ad7eb7",
            variantId = "62de9a52056fdec4014560e2",
            value = "⚠️ እርሶ የ \${debt} ብር እዳ አለቦት",
            updatedAtMillis = 1659016427281L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e294ec6f60136a33ad7eb8_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            contextId = "62e294ec6f60136a33ad7eb8",
            variantId = "62de9a52056fdec4014560e2",
            value = "You have already sent \${prevRequestsToday} call me backs today, and you are left with \${remainingQuota}",
            updatedAtMillis = 1659016428768L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e294ec6f60136a33ad7eb8_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            contextId = "62e294ec6f60136a33ad7eb8",
            variantId = "62de9a52056fdec4014560e2",
            value = "ዛሬ \${prevRequestsToday} የ'መልሰው ይደውሉልኝ' መልክቶችን ልከዋል፤ የቀረዎት \${remainingQuota} ነው",
            updatedAtMillis = 1659016429617L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e294ee6f60136a33ad7eb9_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            contextId = "62e294ee6f60136a33ad7eb9",
            variantId = "62de9a52056fdec4014560e2",
            value = "🎉 You have no debt",
            updatedAtMillis = 1659016431094L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e294ee6f60136a33ad7eb9_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            contextId = "62e294ee6f60136a33ad7eb9",
            variantId = "62de9a52056fdec4014560e2",
            value = "🎉 ዕዳ የለቦትም",
            updatedAtMillis = 1661861954824L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e294f06f60136a33ad7eba_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            contextId = "62e294f06f60136a33ad7eba",
            variantId = "62de9a52056fdec4014560e2",
            value = "Details",
            updatedAtMillis = 1659016433415L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e294f06f60136a33ad7eba_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            contextId = "62e294f06f60136a33ad7eba",
            variantId = "62de9a52056fdec4014560e2",
            value = "ዝርዝሮች",
            updatedAtMillis = 1659016434260L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e294f36f60136a33ad7ebb_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            contextId = "62e294f36f60136a33ad7ebb",
            variantId = "62de9a52056fdec4014560e2",
            value = "Success",
            updatedAtMillis = 1659016435759L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e294f36f60136a33ad7ebb_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            contextId = "62e294f36f60136a33ad7ebb",
            variantId = "62de9a52056fdec4014560e2",
            value = "ስኬት",
            updatedAtMillis = 1659016436597L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e294f56f60136a33ad7ebc_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            contextId = "62e294f56f60136a33ad7ebc",
            variantId = "62de9a52056fdec4014560e2",
            value = "Congratulation!",
            updatedAtMillis = 1659016438075L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e294f56f60136a33ad7ebc_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            contextId = "62e294f56f60136a33ad7ebc",
            variantId = "62de9a52056fdec4014560e2",
            value = "እንኳን ደስ አለዎት!",
            updatedAtMillis = 1659016438920L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e294f76f60136a33ad7ebd_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            contextId = "62e294f76f60136a33ad7ebd",
            variantId = "62de9a52056fdec4014560e2",
            value = "IM",
            updatedAtMillis = 1659016440434L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e294f76f60136a33ad7ebd_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            contextId = "62e294f76f60136a33ad7ebd",
            variantId = "62de9a52056fdec4014560e2",
            value = "IM",
            updatedAtMillis = 1659016441272L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e294fa6f60136a33ad7ebe_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            contextId = "62e294fa6f60136a33ad7ebe",
            variantId = "62de9a52056fdec4014560e2",
            value = "Airtime",
            updatedAtMillis = 1659016442760L
        ),
        TranslationModel(
            id = "62dea6c3dc04c827dbbc4ff6_62e294fa6f60136a33ad7ebe_62de9a52056fdec4014560e2",
            languageId = "62dea6c3dc04c827dbbc4ff6",
            contextId = "62e294fa6f60136a33ad7ebe",
            variantId = "62de9a52056fdec4014560e2",
            value = "የአየር ሰዓት",
            updatedAtMillis = 1659016443603L
        ),
        TranslationModel(
            id = "62de8e6b19e0e98b2754e9a9_62e294fc6f60136a33ad7ebf_62de9a52056fdec4014560e2",
            languageId = "62de8e6b19e0e98b2754e9a9",
            contextId = "62e294fc6f60136a33ad7ebf",
            variantId = "62de9a52056fdec4014560e2",
            value = "Who do you want to recharge for?",
            updatedAtMillis = 1659016447052L
        ),
    )
}
