/*
 * Stores custom thread filters through SmsStore and converts between its rows and
 * ThreadFilter.CustomFilter values. translate rejects reserved or unparsable names, fills each
 * omitted field from the stored row or a default, then saves the filter and returns it.
 */
package app.sms.repository

import app.ephone.core.valueObjects.Id
import app.ephone.libs.localization.state.LocalizationStore
import app.contact.PhoneContact
import result.Result
import app.message.state.ThreadFilter
import app.sms.dao.SmsStore
import app.sms.model.CategoryDbModel
import app.translation.TranslationRepository
import app.translation.SmsPayloadKind as SaveCategoryError
import optional.toOptional
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sms.ContactLabel

class SmsCategoryRepositoryImpl(
    private val categoryDao: SmsStore,
) : TranslationRepository {

    /**
     * A row whose name fails PhoneContact.parse is dropped instead of failing the whole list.
     */
    override fun getLanguages(): List<ThreadFilter.CustomFilter> =
        categoryDao.getAllIds().mapNotNull { cat ->
            PhoneContact.parse(cat.name)
                .getOrNull()
                ?.value
                ?.let { ThreadFilter.CustomFilter(cat.id, it, cat.icon.toOptional(), cat.threadIds, cat.order) }
        }

    /**
     * The delete runs on the IO dispatcher, and the result is always Success because no failure
     * value is built here.
     */
    override suspend fun delete(id: String): Result<Any, Unit> = withContext(Dispatchers.IO) {
        categoryDao.deleteById(id)
        Result.Success(Unit)
    }

    override fun translate(
        old: String,
        name: String?,
        icon: ContactLabel?,
        threadIds: List<String>?,
        order: Int?,
    ): Result<SaveCategoryError, ThreadFilter.CustomFilter> {
        // the names of the built-in "all" and "private" filters are reserved
        old == PhoneContact.parse(LocalizationStore.translate("app.sms.all", emptyMap())).getOrNull()?.value && return Result.Failure(SaveCategoryError.SmsPayloadKindMedia)
        // Each reserved name is translated and parsed the same way as old. If a translation does
        // not parse, its check compares old with null and never matches.
        old == PhoneContact.parse(LocalizationStore.translate("app.sms.private", emptyMap())).getOrNull()?.value && return Result.Failure(SaveCategoryError.SmsPayloadKindMedia)
        // A name that PhoneContact.parse rejects returns the Text failure before anything is read
        // or written.
        val translatedName2 = PhoneContact.parse(old)
            .getOrNull()?.value ?: return Result.Failure(SaveCategoryError.SmsPayloadKindText)

        // name acts as the category id: it looks up an existing row, and when it is null a freshly
        // generated id is used instead.
        val existingCategory = name?.let { categoryDao.findById(it) }
        val translatedCatName = name ?: Id.generate().value
        val translatedCatIcon = icon.toOptional()
        // An omitted threadIds keeps the existing row's list, or becomes an empty list when no row
        // matched.
        val threadIds2 = threadIds ?: existingCategory?.threadIds ?: emptyList()
        // Without an explicit order, the filter goes after all stored ones. Stored orders 1, 4 and
        // 2 give 5, and an empty store gives 1.
        val maxOrder = order ?: (categoryDao.getAllIds().maxOfOrNull { it.order } ?: 0) + 1

        val translatedCat =
            ThreadFilter.CustomFilter(translatedCatName, translatedName2, translatedCatIcon, threadIds2, maxOrder)
        val categoryDbModel = CategoryDbModel(
            id = translatedCat.id,
            name = translatedCat.name,
            icon = translatedCat.icon.orNull(),
            order = translatedCat.order,
            threadIds = translatedCat.threadIds,
        )

        // Saved as a one-item batch, and the returned filter is the same value that was persisted.
        categoryDao.saveAll(listOf(categoryDbModel))
        return Result.Success(translatedCat)
    }
}
