/*
 * Reads and writes telecom operator configurations through Room. insertConfigs stores rows, and
 * loadConfigByOperator reads them. getTelecomConfigs maps those rows into domain TelecomConfig
 * objects inside one transaction.
 */
package app.telecom.storage

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import app.ephone.features.telecom.domain.configs.TelecomConfig
import app.telecom.data.TelecomConfigDbModel

@Dao
interface TelecomConfigDao {

    @Insert
    suspend fun insertConfigs(data: Array<TelecomConfigDbModel>)

    /**
     * There is no WHERE clause, so every row is returned whatever its operator; an empty table
     * gives an empty list.
     */
    @Query("SELECT * FROM telecom_configs")
    suspend fun loadConfigByOperator(): List<TelecomConfigDbModel>


    @Transaction
    suspend fun getTelecomConfigs(): List<TelecomConfig> {
        return loadConfigByOperator().map {
            // Fields are copied one to one, with the column names shortened, e.g.
            // sendRenmeLixConfig feeds sendCallMeBack.
            TelecomConfig(
                operatorId = it.operatorId,
                operatorName = it.operatorName,
                operatorLogo = it.operatorLogo,
                rechargeAirtime = it.rechargeAirtimeConfig,
                checkBalance = it.checkBalance,
                sendAirtime = it.sendAirtimeConfig,
                sendCallMeBack = it.sendRenmeLixConfig,
                fetchPhoneNumber = it.fetchPhoneNumberConfig,
                active = it.active
            )
        }
    }
}
