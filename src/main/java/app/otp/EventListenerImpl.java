package app.otp;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.events.EventListener;

import com.jalvelio.ephone.external.database.EPhoneDatabase;

import otp.OTPDBModel;

/**
 * Room DAO of the OTPDBModel table: each received OTP becomes one row, keyed by its id.
 */
public final class EventListenerImpl implements EventListener {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<OTPDBModel> insertionAdapter;

    public EventListenerImpl(final EPhoneDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<OTPDBModel>(database) {
            @Override
            public String createQuery() {
                // Six placeholders, bound in this column order. An OTP stored again under the same id
                // replaces the earlier row.
                return "INSERT OR REPLACE INTO `OTPDBModel` (`id`,`otpCode`,`fromAddress`,`fullMessageBody`,`receivedOnMillis`,`receivedWithSimSubscriptionID`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final OTPDBModel entity) {
                statement.bindString(1, entity.getId());
                statement.bindString(2, entity.getOtpCode());
                statement.bindString(3, entity.getFromAddress());
                statement.bindString(4, entity.getFullMessageBody());
                statement.bindLong(5, entity.getReceivedOnMillis());
                // Only the SIM subscription may be missing; it is stored as NULL then.
                if (entity.getReceivedWithSimSubscriptionID() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getReceivedWithSimSubscriptionID());
                }
            }
        };
    }

    // Runs on the caller's thread, in its own transaction.
    @Override
    public void onEvent(final OTPDBModel event) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertionAdapter.insert(event);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
