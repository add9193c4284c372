package app.translation

import result.Result
import sms.ContactLabel
import java.util.ArrayList

interface TranslationRepository {
    fun getLanguages(): ArrayList<*>
    suspend fun fetchTranslation(sourceText: String): Result<Any, Unit>
    /**
     * Only text and sourceLanguage are needed; the other three default to null.
     */
    fun translate(
        text: String,
        sourceLanguage: String,
        targetLanguage: ContactLabel? = null,
        thread: List<*>? = null,
        position: Int? = null
    ): Result<*, *>
}
