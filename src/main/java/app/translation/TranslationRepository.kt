package app.translation

import app.message.state.ThreadFilter
import result.Result
import sms.ContactLabel

/**
 * The SMS category repository (SmsCategoryRepositoryImpl); the members are its implementation's.
 */
interface TranslationRepository {
    fun getLanguages(): List<ThreadFilter.CustomFilter>
    suspend fun delete(id: String): Result<Any, Unit>
    /**
     * Only name is needed; the other four default to null (id null: a new category).
     */
    fun translate(
        name: String,
        id: String? = null,
        color: ContactLabel? = null,
        values: List<String>? = null,
        order: Int? = null
    ): Result<SmsPayloadKind, ThreadFilter.CustomFilter>
}
