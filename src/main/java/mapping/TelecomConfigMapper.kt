package mapping

import app.ephone.features.telecom.domain.configs.TelecomConfig
import app.telecom.data.TelecomConfigDbModel

/**
 * Telecom configs from the server or the cache into the rows of telecom_configs (TelecomRepository
 * stores them so); the inverse of TelecomConfigDao.getTelecomConfigs. A missing name or active flag
 * is stored as "" and false.
 */
object TelecomConfigMapper {
    fun toDbModel(config: TelecomConfig): TelecomConfigDbModel = TelecomConfigDbModel(
        operatorId = config.operatorId,
        operatorName = config.operatorName ?: "",
        operatorLogo = config.operatorLogo,
        rechargeAirtimeConfig = config.rechargeAirtime,
        checkBalance = config.checkBalance,
        sendAirtimeConfig = config.sendAirtime,
        sendRenmeLixConfig = config.sendCallMeBack,
        fetchPhoneNumberConfig = config.fetchPhoneNumber,
        active = config.active ?: false,
    )
}
