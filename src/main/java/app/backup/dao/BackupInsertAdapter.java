package app.backup.dao;

import com.jalvelio.ephone.external.database.EPhoneDatabase;

import r5.EntityInsertionAdapter;

import w5.SupportSQLiteStatement;

import app.backup.entity.BackupDbModel;

import app.sync.SyncEntityType;

public final class BackupInsertAdapter extends EntityInsertionAdapter {
  public BackupInsertAdapter(BackupDaoImpl dao, EPhoneDatabase db) {
    super(db);
    this.dao = dao;
  }

  public final BackupDaoImpl dao;

  @Override
  public final String b() {
    // On a key conflict the stored row is overwritten instead of the insert failing. Parameter
    // positions 1 to 4 follow this column order.
    return "INSERT OR REPLACE INTO `BackupDBModel` (`accountId`,`itemId`,`type`,`syncedAt`) VALUES"
        + " (?,?,?,?)";
  }

  @Override
  public final void d(SupportSQLiteStatement statement, Object value) {
    final BackupDbModel entity = (BackupDbModel) value;
    if (entity.accountId == null) {
      statement.O0(1);
    } else {
      statement.v(1, entity.accountId);
    }
    if (entity.itemId == null) {
      statement.O0(2);
    } else {
      statement.v(2, entity.itemId);
    }
    final SyncEntityType _tmp = entity.type;
    if (_tmp == null) {
      statement.O0(3);
    } else {
      // The enum is stored as its name text, the form stringToType reads back.
      statement.v(3, BackupDaoImpl.typeToString(_tmp));
    }
    statement.h0(4, entity.syncedAt);
  }
}
