/*
 * Runs the DAO's SELECT over the TelecomConfig table and maps each cursor row to a
 * TelecomConfigDbModel, the reverse of what TelecomConfigInsertAdapter writes. Column positions
 * are looked up by name once. Then each row's nullable strings are read, the five JSON columns are
 * parsed into typed configs through TelecomConfigJsonParser, and the integer active column becomes
 * a boolean. The cursor and the pooled query are both released in a finally block, whether mapping
 * succeeds or throws.
 */
package app.telecom.storage;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.ephone.features.telecom.domain.configs.BalanceRequestConfig;
import app.ephone.features.telecom.domain.configs.BalanceTransferConfig;
import app.ephone.features.telecom.domain.configs.CallMeBackRequestConfig;
import app.ephone.features.telecom.domain.configs.FetchPhoneNumberRequestConfig;
import app.ephone.features.telecom.domain.configs.RechargeConfig;

import app.telecom.data.TelecomConfigDbModel;
import app.telecom.data.TelecomConfigJsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class TelecomConfigQueryCallable implements Callable {
    public final TelecomConfigDaoImpl dao;
    public final RoomSQLiteQuery query;

    public TelecomConfigQueryCallable(TelecomConfigDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final Object call() throws Exception {
        Cursor cursor = DBUtil.query(dao.database, query, false);
        try {
            // Looking columns up by name keeps the mapping independent of the column order SELECT
            // * returns; a missing column throws before any row is read.
            int operatorIdColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "operatorId");
            int operatorNameColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "operatorName");
            int operatorLogoColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "operatorLogo");
            int rechargeAirtimeConfigColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rechargeAirtimeConfig");
            int checkBalanceColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "checkBalance");
            int sendAirtimeConfigColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sendAirtimeConfig");
            int sendRenmeLixConfigColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sendRenmeLixConfig");
            int fetchPhoneNumberConfigColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fetchPhoneNumberConfig");
            int activeColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "active");
            // Sized to the row count so the list does not grow while rows are added; an empty
            // table yields an empty list, not null.
            List<TelecomConfigDbModel> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // Each column is checked for NULL first, so a SQL NULL becomes a Java null instead
                // of relying on what getString returns.
                String operatorId = cursor.isNull(operatorIdColumnIndex) ? null : cursor.getString(operatorIdColumnIndex);
                String operatorName = cursor.isNull(operatorNameColumnIndex) ? null : cursor.getString(operatorNameColumnIndex);
                String operatorLogo = cursor.isNull(operatorLogoColumnIndex) ? null : cursor.getString(operatorLogoColumnIndex);
                String rechargeAirtimeConfigJson = cursor.isNull(rechargeAirtimeConfigColumnIndex) ? null : cursor.getString(rechargeAirtimeConfigColumnIndex);
                TelecomConfigJsonParser instance = TelecomConfigJsonParser.INSTANCE;
                // A null JSON column skips parsing and leaves that config null, mirroring the NULL
                // the insert adapter binds for a missing config.
                RechargeConfig rechargeAirtimeConfig = rechargeAirtimeConfigJson == null ? null : instance.parseRechargeConfig(rechargeAirtimeConfigJson);
                String checkBalanceConfigJson = cursor.isNull(checkBalanceColumnIndex) ? null : cursor.getString(checkBalanceColumnIndex);
                BalanceRequestConfig checkBalance = checkBalanceConfigJson == null ? null : instance.parseBalanceRequestConfig(checkBalanceConfigJson);
                String sendAirtimeConfigJson = cursor.isNull(sendAirtimeConfigColumnIndex) ? null : cursor.getString(sendAirtimeConfigColumnIndex);
                BalanceTransferConfig sendAirtimeConfig = sendAirtimeConfigJson == null ? null : instance.parseBalanceTransferConfig(sendAirtimeConfigJson);
                String sendRenmeLixConfigJson = cursor.isNull(sendRenmeLixConfigColumnIndex) ? null : cursor.getString(sendRenmeLixConfigColumnIndex);
                // The sendRenmeLixConfig column holds a call-me-back request config and
                // checkBalance a balance request config; each column has its own parser method.
                CallMeBackRequestConfig sendRenmeLixConfig = sendRenmeLixConfigJson == null ? null : instance.parseCallMeBackRequestConfig(sendRenmeLixConfigJson);
                String fetchPhoneNumberConfigJson = cursor.isNull(fetchPhoneNumberConfigColumnIndex) ? null : cursor.getString(fetchPhoneNumberConfigColumnIndex);
                FetchPhoneNumberRequestConfig fetchPhoneNumberConfig = fetchPhoneNumberConfigJson == null ? null : instance.parseFetchPhoneNumberRequestConfig(fetchPhoneNumberConfigJson);
                // Any nonzero integer counts as active, so the 1 or 0 written by the adapter maps
                // back to true or false.
                boolean active = cursor.getInt(activeColumnIndex) != 0;
                result.add(new TelecomConfigDbModel(operatorId, operatorName, operatorLogo, rechargeAirtimeConfig, checkBalance, sendAirtimeConfig, sendRenmeLixConfig, fetchPhoneNumberConfig, active));
            }
            return result;
        } finally {
            // The cursor is closed and the query released back to Room's pool even if a column
            // lookup or a JSON parse throws.
            cursor.close();
            query.release();
        }
    }
}
