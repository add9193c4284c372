package app.prilezo.cache;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import app.ephone.prilezo.TelePackageAmountParser;
import app.ephone.prilezo.TelePackageDBModel;
import app.ephone.prilezo.TelePackageBuyingMethodDBModel;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

/**
 * Maps every row of the query to a TelePackage. The query is released in finally, so each instance
 * serves one call.
 */
public final class TelePackageQueryCallable implements Callable {
   public final TelePackageDaoImpl dao;
   public final RoomSQLiteQuery query;

   public TelePackageQueryCallable(TelePackageDaoImpl dao, RoomSQLiteQuery query) {
      this.dao = dao;
      this.query = query;
   }

   @Override
   public final Object call() throws Exception {
      TelePackageDaoImpl dao = this.dao;
      RoomDatabase database = dao.__db;
      RoomSQLiteQuery query = this.query;
      Cursor cursor = DBUtil.query(database, query, false);
      ArrayList list;
      try {
         // Indexes are resolved by name once. The buying-method columns use the prefixed names
         // written by TelePackageInsertAdapter.
         int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
         int categoryIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "categoryId");
         int durationIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "durationId");
         int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "description");
         int amountsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "amounts");
         int priceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "price");
         int currencyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "currency");
         int orderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "order");
         int ownGraphGoalIndex = CursorUtil.getColumnIndexOrThrow(cursor, "owngraphGoal");
         int ownRecurringIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ownrecurringUGraphGoal");
         int giftGraphGoalIndex = CursorUtil.getColumnIndexOrThrow(cursor, "giftgraphGoal");
         int giftRecurringIndex = CursorUtil.getColumnIndexOrThrow(cursor, "giftrecurringUGraphGoal");
         list = new ArrayList<>(cursor.getCount());
         while (cursor.moveToNext()) {
            String id = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
            String categoryId = cursor.isNull(categoryIdIndex) ? null : cursor.getString(categoryIdIndex);
            String durationId = cursor.isNull(durationIdIndex) ? null : cursor.getString(durationIdIndex);
            String description = cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex);
            String amountsText = cursor.isNull(amountsIndex) ? null : cursor.getString(amountsIndex);
            // amountsText can be null here and is passed on unchecked.
            ArrayList amounts = TelePackageAmountParser.parseAmounts(amountsText);
            // price and order use primitive getters with no isNull check.
            float price = cursor.getFloat(priceIndex);
            String currency = cursor.isNull(currencyIndex) ? null : cursor.getString(currencyIndex);
            int order = cursor.getInt(orderIndex);
            TelePackageBuyingMethodDBModel own;
            // A buying method is rebuilt only if at least one of its two columns is non-null. When
            // both are null the result is null, which is also how a method with two null fields
            // was stored.
            if (cursor.isNull(ownGraphGoalIndex) && cursor.isNull(ownRecurringIndex)) {
               own = null;
            } else {
               String graphGoal = cursor.isNull(ownGraphGoalIndex) ? null : cursor.getString(ownGraphGoalIndex);
               String recurringUGraphGoal = cursor.isNull(ownRecurringIndex) ? null : cursor.getString(ownRecurringIndex);
               own = new TelePackageBuyingMethodDBModel(graphGoal, recurringUGraphGoal);
            }

            TelePackageBuyingMethodDBModel gift;
            if (cursor.isNull(giftGraphGoalIndex) && cursor.isNull(giftRecurringIndex)) {
               gift = null;
            } else {
               String graphGoal = cursor.isNull(giftGraphGoalIndex) ? null : cursor.getString(giftGraphGoalIndex);
               String recurringUGraphGoal = cursor.isNull(giftRecurringIndex) ? null : cursor.getString(giftRecurringIndex);
               gift = new TelePackageBuyingMethodDBModel(graphGoal, recurringUGraphGoal);
            }

            // The constructor takes own and gift before price, currency and order, which differs
            // from the column order.
            list.add(new TelePackageDBModel(id, categoryId, durationId, description, amounts, own, gift, price, currency, order));
         }
      } finally {
         cursor.close();
         query.release();
      }
      return list;
   }
}
