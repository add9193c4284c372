/*
 * Gives Room a reusable DELETE for one SmsCategoryDBModel row, matched by id. CategoryDao binds
 * the id and runs it.
 */
package app.sms.dao;

import androidx.room.SharedSQLiteStatement;

import com.jalvelio.ephone.external.database.EPhoneDatabase;

public final class CategoryDeleteQuery extends SharedSQLiteStatement {
  public CategoryDeleteQuery(EPhoneDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    return "DELETE from SmsCategoryDBModel where id =?";
  }
}
