package app.prilezo.cache;

import com.jalvelio.ephone.external.database.EPhoneDatabase;

import androidx.room.EntityInsertionAdapter;
import app.ephone.prilezo.TelePackageCategoryDBModel;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Binds one TelePackageCategory to the five placeholders of createQuery, in the column order
 * written there.
 */
public final class TelePackageCategoryInsertAdapter extends EntityInsertionAdapter {
   public TelePackageCategoryInsertAdapter(final EPhoneDatabase database) {
      super(database);
   }

   @Override
   public final void bind(final SupportSQLiteStatement statement, final Object o) {
      // Any element that is not a TelePackageCategory fails this cast with ClassCastException.
      TelePackageCategoryDBModel category = (TelePackageCategoryDBModel) o;
      String id = category.getId();
      if (id == null) {
         statement.bindNull(1);
      } else {
         statement.bindString(1, id);
      }

      String name = category.getName();
      if (name == null) {
         statement.bindNull(2);
      } else {
         statement.bindString(2, name);
      }

      String operatorId = category.getOperatorId();
      if (operatorId == null) {
         statement.bindNull(3);
      } else {
         statement.bindString(3, operatorId);
      }

      String description = category.getDescription();
      if (description == null) {
         statement.bindNull(4);
      } else {
         statement.bindString(4, description);
      }

      // order is a primitive int, so unlike the four string columns it has no null branch.
      statement.bindLong(5, category.getOrder());
   }

   @Override
   public final String createQuery() {
      // With OR REPLACE, a row that clashes on a unique key replaces the stored row instead of
      // failing the insert.
      return "INSERT OR REPLACE INTO `PrileZoCategoryDBModel` (`id`,`name`,`operatorId`,`description`,`order`) VALUES (?,?,?,?,?)";
   }
}
