package app.telecom.storage;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class ConfigUpsertTransaction implements Function1 {
    public final TelecomConfigDaoImpl dao;

    public ConfigUpsertTransaction(TelecomConfigDaoImpl dao) {
        this.dao = dao;
    }

    /**
     * The argument is the coroutine continuation. The default getTelecomConfigs implementation
     * runs inside the transaction opened by the DAO.
     */
    @Override
    public final Object invoke(Object object) {
        Continuation continuation = (Continuation) object;
        return TelecomConfigDao.DefaultImpls.getTelecomConfigs(dao, continuation);
    }
}
