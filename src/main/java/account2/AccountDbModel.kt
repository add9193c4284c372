package account2

import account.Gender
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.ephone.feature.account.domain.entities.Service

/**
 * One row of the Account table. The birthday is epoch milliseconds and the services are kept as
 * JSON text; the DAO code reads and writes the fields directly.
 */
@Entity(tableName = "Account")
data class AccountDbModel(
    @PrimaryKey @JvmField val id: String,
    @JvmField val phone: String?,
    @JvmField val referralCode: String?,
    @JvmField val name: String?,
    @JvmField val birthday: Long?,
    @JvmField val gender: Gender?,
    @ColumnInfo(name = "profilePictureURL") @JvmField val profilePictureUrl: String?,
    @JvmField val address: String?,
    @JvmField val token: String?,
    @JvmField val deactivated: Boolean,
    @JvmField val services: List<Service>,
)
