package app.prilezo.cache;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.ephone.prilezo.TelePackageDurationDBModel;

import com.jalvelio.ephone.external.database.EPhoneDatabase;

/**
 * Binds TelePackageDuration rows to INSERT OR REPLACE, so a row that conflicts on a unique key
 * replaces the stored one.
 */
public final class TelePackageDurationInsertAdapter extends EntityInsertionAdapter<TelePackageDurationDBModel> {
   public TelePackageDurationInsertAdapter(EPhoneDatabase database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      return "INSERT OR REPLACE INTO `PrileZoDurationDBModel` (`id`,`name`,`description`,`order`) VALUES (?,?,?,?)";
   }

   @Override
   public final void bind(SupportSQLiteStatement statement, TelePackageDurationDBModel duration) {
      String id = duration.getId();
      if (id == null) {
         statement.bindNull(1);
      } else {
         statement.bindString(1, id);
      }
      String name = duration.getName();
      if (name == null) {
         statement.bindNull(2);
      } else {
         statement.bindString(2, name);
      }
      String description = duration.getDescription();
      if (description == null) {
         statement.bindNull(3);
      } else {
         statement.bindString(3, description);
      }
      statement.bindLong(4, duration.getOrder());
   }
}
