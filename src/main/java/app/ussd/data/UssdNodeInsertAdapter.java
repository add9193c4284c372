/*
 * Flattens one UssdNodeDBModel into a 25-column INSERT OR REPLACE row of UssdNode when Room's
 * EntityInsertionAdapter binds it. Plain strings and integers bind as is or as NULL, Boolean flags
 * become 1 or 0, the status and input type enums become fixed names, the retry option becomes
 * colon-joined text, and the item, tag and option lists become text joined by ",,,". The graph DAO
 * supplies a null-checked codec, but every conversion is written inline here, and an unmapped enum
 * value throws IllegalArgumentException.
 */
package app.ussd.data;

import androidx.room.SharedSQLiteStatement;
import app.ephone.core.models.nodes.ChoiceOption;
import app.ephone.ussd.infrastructure.models.db.UssdMenuItemDBModel;
import app.ephone.ussd.infrastructure.models.db.UssdNodeDBModel;
import app.ephone.ussd.infrastructure.models.db.UssdResultStatusDTO;
import app.ephone.ussd.infrastructure.models.db.UssdStringCodec;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.jalvelio.ephone.external.database.EPhoneDatabase;

import kotlin.jvm.internal.Intrinsics;

import app.ussd.model.InputType;
import app.ussd.model.RetryOption;


import java.util.List;

public final class UssdNodeInsertAdapter extends EntityInsertionAdapter {
    /**
     * Read in bind for its converters field and for null checks; no other state of the DAO is
     * used.
     */
    public final UssdGraphDao graphDao;

    public UssdNodeInsertAdapter(UssdGraphDao ussdGraphDao, EPhoneDatabase ePhoneDatabase) {
        super(ePhoneDatabase);
        this.graphDao = ussdGraphDao;
    }

    @Override // SharedSQLiteStatement
    public final String createQuery() {
        // Twenty-five columns in this order set the bind indexes 1 to 25 below, so column changes
        // need both edited together.
        return "INSERT OR REPLACE INTO `UssdNode` (`id`,`graphId`,`type`,`tag`,`code`,`matcherText`,`matcherType`,`status`,`retryOption`,`failureMessage`,`items`,`includeTags`,`completeToResult`,`supportDirectRun`,`inputType`,`validationRegex`,`defaultInput`,`isSensitive`,`address`,`timeout`,`startIndex`,`description`,`options`,`dateFormat`,`canDirectRunAfter`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override // EntityInsertionAdapter
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        // The cast fails with ClassCastException if insert is handed anything other than
        // UssdNodeDBModel.
        UssdNodeDBModel ussdNodeDBModel = (UssdNodeDBModel) obj;
        if (ussdNodeDBModel.getId() == null) {
            supportSQLiteStatement.bindNull(1);
        } else {
            supportSQLiteStatement.bindString(1, ussdNodeDBModel.getId());
        }
        if (ussdNodeDBModel.getGraphId() == null) {
            supportSQLiteStatement.bindNull(2);
        } else {
            supportSQLiteStatement.bindString(2, ussdNodeDBModel.getGraphId());
        }
        // type, tag, code, matcherText and matcherType are free strings stored as given; no check
        // of allowed values happens here.
        if (ussdNodeDBModel.getType() == null) {
            supportSQLiteStatement.bindNull(3);
        } else {
            supportSQLiteStatement.bindString(3, ussdNodeDBModel.getType());
        }
        if (ussdNodeDBModel.getTag() == null) {
            supportSQLiteStatement.bindNull(4);
        } else {
            supportSQLiteStatement.bindString(4, ussdNodeDBModel.getTag());
        }
        if (ussdNodeDBModel.getCode() == null) {
            supportSQLiteStatement.bindNull(5);
        } else {
            supportSQLiteStatement.bindString(5, ussdNodeDBModel.getCode());
        }
        if (ussdNodeDBModel.getMatcherText() == null) {
            supportSQLiteStatement.bindNull(6);
        } else {
            supportSQLiteStatement.bindString(6, ussdNodeDBModel.getMatcherText());
        }
        if (ussdNodeDBModel.getMatcherType() == null) {
            supportSQLiteStatement.bindNull(7);
        } else {
            supportSQLiteStatement.bindString(7, ussdNodeDBModel.getMatcherType());
        }
        // status maps by constant to Pending, Success or Failure; a constant outside these three
        // reaches default and throws, so the row is not inserted.
        UssdResultStatusDTO status = ussdNodeDBModel.getStatus();
        UssdGraphDao ussdGraphDao = this.graphDao;
        if (status == null) {
            supportSQLiteStatement.bindNull(8);
        } else {
            // Throws NullPointerException if the graph DAO is null; the returned class is not
            // used.
            ussdGraphDao.getClass();
            String name;
            switch (status) {
                case Pending:
                    name = "Pending";
                    break;
                case Success:
                    name = "Success";
                    break;
                case Failure:
                    name = "Failure";
                    break;
                default:
                    throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + status);
            }
            supportSQLiteStatement.bindString(8, name);
        }
        // The codec is only null-checked below; the retry and list encodings are done inline
        // instead of through it.
        UssdStringCodec ussdStringCodec = ussdGraphDao.converters;
        RetryOption retryOption = ussdNodeDBModel.getRetryOption();
        ussdStringCodec.getClass();
        // Stored as the three retry values joined by ':'
        String retryOptionText = retryOption == null ? "" : retryOption.getMaxRetries() + ":" + retryOption.getInterval() + ":" + retryOption.getIntervalMultiplier();
        // retryOptionText is never null, so this branch does not run: a null retryOption binds an
        // empty string in column 9, not NULL. Example: maxRetries 3 and interval 5 give text
        // starting "3:5:".
        if (retryOptionText == null) {
            supportSQLiteStatement.bindNull(9);
        } else {
            supportSQLiteStatement.bindString(9, retryOptionText);
        }
        if (ussdNodeDBModel.getFailureMessage() == null) {
            supportSQLiteStatement.bindNull(10);
        } else {
            supportSQLiteStatement.bindString(10, ussdNodeDBModel.getFailureMessage());
        }
        List<UssdMenuItemDBModel> items = ussdNodeDBModel.getItems();
        ussdStringCodec.getClass();
        // items has no null branch: a null list throws here, and an empty list binds an empty
        // string, so column 11 never gets NULL.
        Intrinsics.checkNotNullParameter(items, "value");
        // joinToString with separator ",,,", empty prefix and postfix and limit -1 (no truncation)
        // writes each element's text form; items a and b give "a,,,b".
        supportSQLiteStatement.bindString(11, kotlin.collections.CollectionsKt.joinToString((Iterable) items, ",,,", "", "", -1, "...", null));
        // Unlike items, a null includeTags list binds NULL, which stays distinct from an empty
        // list's empty string.
        if (ussdNodeDBModel.getIncludeTags() == null) {
            supportSQLiteStatement.bindNull(12);
        } else {
            List<String> includeTags = ussdNodeDBModel.getIncludeTags();
            Intrinsics.checkNotNullParameter(includeTags, "value");
            // Same ",,," join as items: tags x and y become "x,,,y".
            supportSQLiteStatement.bindString(12, kotlin.collections.CollectionsKt.joinToString((Iterable) includeTags, ",,,", "", "", -1, "...", null));
        }
        // A nullable Boolean becomes 1 for true, 0 for false, or NULL when absent; the same
        // pattern handles supportDirectRun, isSensitive and canDirectRunAfter.
        Integer valueOf = ussdNodeDBModel.getCompleteToResult() == null ? null : Integer.valueOf(ussdNodeDBModel.getCompleteToResult().booleanValue() ? 1 : 0);
        if (valueOf == null) {
            supportSQLiteStatement.bindNull(13);
        } else {
            supportSQLiteStatement.bindLong(13, valueOf.intValue());
        }
        Integer valueOf2 = ussdNodeDBModel.getSupportDirectRun() == null ? null : Integer.valueOf(ussdNodeDBModel.getSupportDirectRun().booleanValue() ? 1 : 0);
        if (valueOf2 == null) {
            supportSQLiteStatement.bindNull(14);
        } else {
            supportSQLiteStatement.bindLong(14, valueOf2.intValue());
        }
        if (ussdNodeDBModel.getInputType() == null) {
            supportSQLiteStatement.bindNull(15);
        } else {
            InputType inputType = ussdNodeDBModel.getInputType();
            String name;
            // Ordinals 0 to 6 map to number, text, email, phone, date, pin and choice; for example
            // ordinal 4 binds "date", and ordinal 7 or higher falls to null and throws below.
            switch (inputType.ordinal()) {
                case 0:
                    name = "number";
                    break;
                case 1:
                    name = "text";
                    break;
                case 2:
                    name = "email";
                    break;
                case 3:
                    name = "phone";
                    break;
                case 4:
                    name = "date";
                    break;
                case 5:
                    name = "pin";
                    break;
                case 6:
                    name = "choice";
                    break;
                default:
                    name = null;
                    break;
            }
            if (name == null) {
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + inputType);
            }
            supportSQLiteStatement.bindString(15, name);
        }
        // validationRegex is stored as text; nothing here compiles or checks the pattern.
        if (ussdNodeDBModel.getValidationRegex() == null) {
            supportSQLiteStatement.bindNull(16);
        } else {
            supportSQLiteStatement.bindString(16, ussdNodeDBModel.getValidationRegex());
        }
        if (ussdNodeDBModel.getDefaultInput() == null) {
            supportSQLiteStatement.bindNull(17);
        } else {
            supportSQLiteStatement.bindString(17, ussdNodeDBModel.getDefaultInput());
        }
        Integer valueOf3 = ussdNodeDBModel.isSensitive() == null ? null : Integer.valueOf(ussdNodeDBModel.isSensitive().booleanValue() ? 1 : 0);
        if (valueOf3 == null) {
            supportSQLiteStatement.bindNull(18);
        } else {
            supportSQLiteStatement.bindLong(18, valueOf3.intValue());
        }
        if (ussdNodeDBModel.getAddress() == null) {
            supportSQLiteStatement.bindNull(19);
        } else {
            supportSQLiteStatement.bindString(19, ussdNodeDBModel.getAddress());
        }
        if (ussdNodeDBModel.getTimeout() == null) {
            supportSQLiteStatement.bindNull(20);
        } else {
            // timeout is unboxed and bound as a long, with NULL only when the model holds no
            // value; startIndex below works the same way.
            supportSQLiteStatement.bindLong(20, ussdNodeDBModel.getTimeout().intValue());
        }
        if (ussdNodeDBModel.getStartIndex() == null) {
            supportSQLiteStatement.bindNull(21);
        } else {
            supportSQLiteStatement.bindLong(21, ussdNodeDBModel.getStartIndex().intValue());
        }
        if (ussdNodeDBModel.getDescription() == null) {
            supportSQLiteStatement.bindNull(22);
        } else {
            supportSQLiteStatement.bindString(22, ussdNodeDBModel.getDescription());
        }
        if (ussdNodeDBModel.getOptions() == null) {
            supportSQLiteStatement.bindNull(23);
        } else {
            // ChoiceOption values are joined by ",,," through their toString, so the stored text
            // depends on that method's output.
            List<ChoiceOption> options = ussdNodeDBModel.getOptions();
            Intrinsics.checkNotNullParameter(options, "value");
            supportSQLiteStatement.bindString(23, kotlin.collections.CollectionsKt.joinToString((Iterable) options, ",,,", "", "", -1, "...", null));
        }
        // dateFormat is stored as plain text with no parsing or validation.
        if (ussdNodeDBModel.getDateFormat() == null) {
            supportSQLiteStatement.bindNull(24);
        } else {
            supportSQLiteStatement.bindString(24, ussdNodeDBModel.getDateFormat());
        }
        // Last bind: index 25 matches canDirectRunAfter, the final column of the query.
        Integer valueOf4 = ussdNodeDBModel.getCanDirectRunAfter() == null ? null : Integer.valueOf(ussdNodeDBModel.getCanDirectRunAfter().booleanValue() ? 1 : 0);
        if (valueOf4 == null) {
            supportSQLiteStatement.bindNull(25);
        } else {
            supportSQLiteStatement.bindLong(25, valueOf4.intValue());
        }
    }
}
