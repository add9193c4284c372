/*
 * Turns each BackupDbModel into one BackupDBModel row for Room's insertion adapter: createQuery
 * supplies the statement and bind fills its four placeholders.
 */
package app.backup.dao;

import com.jalvelio.ephone.external.database.EPhoneDatabase;

import androidx.room.EntityInsertionAdapter;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.backup.entity.BackupDbModel;

import app.sync.SyncEntityType;

public final class BackupInsertAdapter extends EntityInsertionAdapter<BackupDbModel> {
  public BackupInsertAdapter(BackupDaoImpl dao, EPhoneDatabase db) {
    super(db);
    this.dao = dao;
  }

  public final BackupDaoImpl dao;

  @Override
  public final String createQuery() {
    // With OR REPLACE, a row that breaks a unique constraint overwrites the stored row instead of
    // failing the batch.
    return "INSERT OR REPLACE INTO `BackupDBModel` (`accountId`,`itemId`,`type`,`syncedAt`) VALUES"
        + " (?,?,?,?)";
  }

  @Override
  public final void bind(SupportSQLiteStatement statement, BackupDbModel value) {
    final BackupDbModel entity = (BackupDbModel) value;
    if (entity.getAccountId() == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, entity.getAccountId());
    }
    if (entity.getItemId() == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, entity.getItemId());
    }
    final SyncEntityType _tmp = entity.getType();
    if (_tmp == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, BackupDaoImpl.typeToString(_tmp));
    }
    statement.bindLong(4, entity.getSyncedAt());
  }
}
