package app.sms.dao

import androidx.room.Dao
import app.sms.model.CategoryDbModel

/**
 * Room DAO of the SMS categories; CategoryDao is its generated implementation.
 */
@Dao
interface SmsStore {
    fun deleteById(id: String)

    fun saveAll(categories: List<CategoryDbModel>)

    fun getAllIds(): List<CategoryDbModel>

    fun findById(id: String): CategoryDbModel?
}
