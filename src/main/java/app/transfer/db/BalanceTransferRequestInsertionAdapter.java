/*
 * Maps one BalanceTransferRequest to a BalanceTransferRequestDBModel row for Room's batch insert.
 * createQuery gives a nine-slot INSERT OR REPLACE statement, and bind fills slots 1 to 9 in column
 * order, binding SQL NULL for each null reference, writing the two enums as text and the failure
 * code as an integer.
 */
package app.transfer.db;

import app.ephone.balancetransfer.BalanceTransferRequest;
import app.ephone.balancetransfer.BalanceTransferResultType;

import com.jalvelio.ephone.external.database.EPhoneDatabase;

import androidx.room.EntityInsertionAdapter;

import androidx.sqlite.db.SupportSQLiteStatement;



import sk.UssdStep;

public final class BalanceTransferRequestInsertionAdapter extends EntityInsertionAdapter {
    public final BalanceTransferRequestDaoImpl dao;

    public BalanceTransferRequestInsertionAdapter(final BalanceTransferRequestDaoImpl dao, final EPhoneDatabase database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public final String createQuery() {
        // The column order here must match the slot indexes used in bind; a row that clashes on a
        // unique key is replaced instead of failing the insert.
        return "INSERT OR REPLACE INTO `BalanceTransferRequestDBModel` (`id`,`requestedOn`,`source`,`forNumber`,`amount`,`resultType`,`resultDataOperatorId`,`resultDataResponseText`,`resultDataUSSDFailureCode`) VALUES (?,?,?,?,?,?,?,?,?)";
    }

    // Enum columns are stored as their constant names.
    @Override
    public final void bind(final SupportSQLiteStatement supportSQLiteStatement, final Object o) {
        // Any object that is not a BalanceTransferRequest fails here with a ClassCastException.
        final BalanceTransferRequest source = (BalanceTransferRequest) o;
        final String id = source.getId();
        if (id == null) {
            supportSQLiteStatement.bindNull(1);
        } else {
            supportSQLiteStatement.bindString(1, id);
        }
        // requestedOn and amount have no null branch and are bound as 64-bit integers.
        supportSQLiteStatement.bindLong(2, source.getRequestedOn());
        final UssdStep requestSource = source.getSource();
        String s;
        if (requestSource == null) {
            supportSQLiteStatement.bindNull(3);
        } else {
            // Mapping is by ordinal, so the stored text depends on the declaration order of
            // UssdStep; e.g. ordinal 2 is written as CONTACT_ACTIONS. Reordering or inserting
            // constants changes what is written without raising any error.
            switch (requestSource.ordinal()) {
                case 0:
                    s = "DIALER_PAD";
                    break;
                case 1:
                    s = "DRAG_AND_DROP";
                    break;
                case 2:
                    s = "CONTACT_ACTIONS";
                    break;
                case 3:
                    s = "NON_CONTACT_ACTIONS";
                    break;
                case 4:
                    s = "CALL_ME_BACK_REQUEST";
                    break;
                case 5:
                    s = "EXTERNAL_INTENT";
                    break;
                case 6:
                    s = "ENDED_CALL";
                    break;
                case 7:
                    s = "SMS_ACTIONS";
                    break;
                // Reached only for an ordinal of 8 or more; the exception leaves insert, and in
                // the callers shown their transaction then rolls back.
                default:
                    throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + requestSource);
            }
            // Slot 3 is set exactly once on either path, as text here or as NULL above.
            supportSQLiteStatement.bindString(3, s);
        }
        final String forNumber = source.getForNumber();
        if (forNumber == null) {
            supportSQLiteStatement.bindNull(4);
        } else {
            supportSQLiteStatement.bindString(4, forNumber);
        }
        supportSQLiteStatement.bindLong(5, source.getAmount());
        // A missing result type means no result.
        final BalanceTransferResultType resultType = source.getResultType();
        // Null is handled here, so it never reaches the switch below.
        if (resultType == null) {
            supportSQLiteStatement.bindNull(6);
        } else {
            // The cases follow the constant order of BalanceTransferResultType, and each stores the
            // constant's name.
            switch (resultType.ordinal()) {
                case 0:
                    s = "CONFIG_NETWORK_NOT_SUPPORTED";
                    break;
                case 1:
                    s = "CONFIG_NETWORK_NOT_RECOGNIZED";
                    break;
                case 2:
                    s = "PERMISSION_DENIED";
                    break;
                case 3:
                    s = "CONFIG_NETWORK_IN_AIRPLANE_MODE";
                    break;
                case 4:
                    s = "CONFIG_NETWORK_SIM_DISABLED";
                    break;
                case 5:
                    s = "UNKNOWN";
                    break;
                case 6:
                    s = "INVALID_PHONE_NUMBER";
                    break;
                case 7:
                    s = "USSD_FAILURE_RESPONSE";
                    break;
                case 8:
                    s = "USSD_CALL_PERMISSION_DENIED";
                    break;
                case 9:
                    s = "USSD_CALL_CANCELLED";
                    break;
                case 10:
                    s = "USSD_TIMEOUT";
                    break;
                case 11:
                    s = "RESPONSE";
                    break;
                case 12:
                    s = "INVALID_AMOUNT";
                    break;
                case 13:
                    s = "USSD_NODE_UNKNOWN";
                    break;
                // Reached only for an ordinal above 13; as with the source switch, the exception
                // ends the whole insert.
                default:
                    throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: "
                            .concat(resultType.name()));
            }
            supportSQLiteStatement.bindString(6, s);
        }
        // The three resultData columns are optional, and each null value becomes SQL NULL.
        final String resultDataOperatorId = source.getResultDataOperatorId();
        if (resultDataOperatorId == null) {
            supportSQLiteStatement.bindNull(7);
        } else {
            supportSQLiteStatement.bindString(7, resultDataOperatorId);
        }
        final String resultDataResponseText = source.getResultDataResponseText();
        if (resultDataResponseText == null) {
            supportSQLiteStatement.bindNull(8);
        } else {
            supportSQLiteStatement.bindString(8, resultDataResponseText);
        }
        final Integer resultDataUSSDFailureCode = source.getResultDataUssdFailureCode();
        if (resultDataUSSDFailureCode == null) {
            supportSQLiteStatement.bindNull(9);
        } else {
            // The boxed Integer is unboxed and widened, so a code of 3 is stored as 3L.
            supportSQLiteStatement.bindLong(9, (long) resultDataUSSDFailureCode);
        }
    }
}
