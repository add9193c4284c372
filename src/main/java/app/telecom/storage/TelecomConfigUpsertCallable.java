/*
 * Inserts an array of configs through the DAO's adapter inside one explicit database transaction
 * and returns Unit for the coroutine caller.
 */
package app.telecom.storage;

import app.telecom.data.TelecomConfigDbModel;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class TelecomConfigUpsertCallable implements Callable {
    public final TelecomConfigDaoImpl dao;
    public final TelecomConfigDbModel[] configs;

    public TelecomConfigUpsertCallable(TelecomConfigDaoImpl dao, TelecomConfigDbModel[] configs) {
        this.dao = dao;
        this.configs = configs;
    }

    @Override
    public final Object call() throws Exception {
        dao.database.beginTransaction();
        try {
            dao.insertAdapter.insert(configs);
            // Reached only if every insert succeeded; if one throws, endTransaction runs without
            // this mark and the whole batch rolls back.
            dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            dao.database.endTransaction();
        }
    }
}
