/*
 * Maps an EventParameterDBModel onto one row of event_params for Room's insert, binding id,
 * eventId, name, value and type by position. The type is written as a name string that
 * EventDao.fromTypeName reads back.
 */
package events;

import app.analytics.event.ParamType;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.jalvelio.ephone.external.database.EPhoneDatabase;

import app.db.EventParameterDBModel;

public final class EventParamInsertAdapter extends EntityInsertionAdapter {
    public final EventDao parent;

    public EventParamInsertAdapter(EventDao parent, EPhoneDatabase database) {
        super(database);
        this.parent = parent;
    }

    @Override
    public final String createQuery() {
        // Rows that hit a uniqueness constraint are skipped instead of failing the batch.
        return "INSERT OR IGNORE INTO `event_params` (`id`,`eventId`,`name`,`value`,`type`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        EventParameterDBModel item = (EventParameterDBModel) entity;

        String id = item.getId();
        if (id == null) statement.bindNull(1); else statement.bindString(1, id);

        String eventId = item.getEventId();
        if (eventId == null) statement.bindNull(2); else statement.bindString(2, eventId);

        String name = item.getName();
        if (name == null) statement.bindNull(3); else statement.bindString(3, name);

        String value = item.getValue();
        if (value == null) statement.bindNull(4); else statement.bindString(4, value);

        ParamType type = item.getType();
        if (type == null) statement.bindNull(5); else {
            // The name is chosen by ordinal, so this mapping depends on ParamType's declaration
            // order. Reordering the constants would change the names written; for example,
            // whichever constant is declared first is stored as "String". Each name written here
            // has a matching case in EventDao.fromTypeName.
            int ordinal = type.ordinal();
            String typeName;
            switch (ordinal) {
                case 0: typeName = "String"; break;
                case 1: typeName = "Int"; break;
                case 2: typeName = "Boolean"; break;
                case 3: typeName = "Float"; break;
                case 4: typeName = "Long"; break;
                case 5: typeName = "StringArray"; break;
                case 6: typeName = "IntArray"; break;
                case 7: typeName = "BooleanArray"; break;
                case 8: typeName = "FloatArray"; break;
                case 9: typeName = "LongArray"; break;
                case 10: typeName = "GenericArray"; break;
                case 11: typeName = "Object"; break;
                case 12: typeName = "Null"; break;
                // An ordinal above 12 throws IllegalArgumentException. Adding a ParamType constant
                // therefore needs a new case here and in fromTypeName.
                default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + type);
            }
            statement.bindString(5, typeName);
        }
    }
}
