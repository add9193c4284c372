package app.prilezo.cache;

import com.jalvelio.ephone.external.database.EPhoneDatabase;

import java.util.List;

import androidx.room.EntityInsertionAdapter;
import app.ephone.prilezo.TelePackageDBModel;
import app.ephone.prilezo.TelePackageAmountDBModel;
import app.ephone.prilezo.TelePackageAmountFormatter;
import app.ephone.prilezo.TelePackageBuyingMethodDBModel;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Binds one TelePackage to the twelve placeholders of createQuery. Each buying method spans two
 * columns: own uses 9–10 and gift uses 11–12.
 */
public final class TelePackageInsertAdapter extends EntityInsertionAdapter {
   public final TelePackageDaoImpl dao;

   public TelePackageInsertAdapter(TelePackageDaoImpl dao, EPhoneDatabase database) {
      super(database);
      this.dao = dao;
   }

   @Override
   public final void bind(SupportSQLiteStatement statement, Object o) {
      TelePackageDBModel telePackage = (TelePackageDBModel) o;
      String id = telePackage.getId();
      if (id == null) {
         statement.bindNull(1);
      } else {
         statement.bindString(1, id);
      }

      String categoryId = telePackage.getCategoryId();
      if (categoryId == null) {
         statement.bindNull(2);
      } else {
         statement.bindString(2, categoryId);
      }

      String durationId = telePackage.getDurationId();
      if (durationId == null) {
         statement.bindNull(3);
      } else {
         statement.bindString(3, durationId);
      }

      String description = telePackage.getDescription();
      if (description == null) {
         statement.bindNull(4);
      } else {
         statement.bindString(4, description);
      }

      // Amounts are stored as one column, joined by "::".
      List<TelePackageAmountDBModel> amounts = telePackage.getAmounts();
      // Column 5 has no null branch, unlike the other string columns.
      statement.bindString(5, kotlin.collections.CollectionsKt.joinToString((Iterable) amounts, "::", "", "", -1, "...", TelePackageAmountFormatter.INSTANCE));
      // price is bound as a primitive with no null case, and it is read back with getFloat.
      statement.bindDouble(6, telePackage.getPrice());
      String currency = telePackage.getCurrency();
      if (currency == null) {
         statement.bindNull(7);
      } else {
         statement.bindString(7, currency);
      }

      statement.bindLong(8, telePackage.getOrder());
      // A null buying method nulls both of its columns. A method whose two fields are both null
      // stores the same, so readers cannot tell these apart and return null for both.
      TelePackageBuyingMethodDBModel own = telePackage.getOwnBuyingMethod();
      if (own != null) {
         String graphGoal = own.getGraphGoal();
         if (graphGoal == null) {
            statement.bindNull(9);
         } else {
            statement.bindString(9, graphGoal);
         }

         String recurringUGraphGoal = own.getRecurringUGraphGoal();
         if (recurringUGraphGoal == null) {
            statement.bindNull(10);
         } else {
            statement.bindString(10, recurringUGraphGoal);
         }
      } else {
         statement.bindNull(9);
         statement.bindNull(10);
      }

      TelePackageBuyingMethodDBModel gift = telePackage.getGiftBuyingMethod();
      if (gift != null) {
         String graphGoal = gift.getGraphGoal();
         if (graphGoal == null) {
            statement.bindNull(11);
         } else {
            statement.bindString(11, graphGoal);
         }

         String recurringUGraphGoal = gift.getRecurringUGraphGoal();
         if (recurringUGraphGoal == null) {
            statement.bindNull(12);
         } else {
            statement.bindString(12, recurringUGraphGoal);
         }
      } else {
         statement.bindNull(11);
         statement.bindNull(12);
      }

   }

   @Override
   public final String createQuery() {
      // The buying-method columns are the field name prefixed with own or gift, and readers look
      // them up by exactly these names.
      return "INSERT OR REPLACE INTO `PrileZoDBModel` (`id`,`categoryId`,`durationId`,`description`,`amounts`,`price`,`currency`,`order`,`owngraphGoal`,`ownrecurringUGraphGoal`,`giftgraphGoal`,`giftrecurringUGraphGoal`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
   }
}
