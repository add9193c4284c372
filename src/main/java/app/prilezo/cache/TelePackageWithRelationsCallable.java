package app.prilezo.cache;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.collection.ArrayMap;
import app.ephone.prilezo.TelePackageAmountParser;
import app.ephone.prilezo.TelePackageDBModel;
import app.ephone.prilezo.TelePackageBuyingMethodDBModel;
import app.ephone.prilezo.TelePackageCategoryDBModel;
import app.ephone.prilezo.TelePackageDurationDBModel;
import app.ephone.prilezo.TelePackageWithRelationsDBModel;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

/**
 * Loads packages with their category and duration. The main read and both related fetches all
 * happen inside the same try, before the finally call.
 */
public final class TelePackageWithRelationsCallable implements Callable {
   public final TelePackageDaoImpl dao;
   public final RoomSQLiteQuery query;

   public TelePackageWithRelationsCallable(TelePackageDaoImpl dao, RoomSQLiteQuery query) {
      this.dao = dao;
      this.query = query;
   }

   @Override
   public final Object call() throws Exception {
      TelePackageDaoImpl dao = this.dao;
      RoomDatabase database = dao.__db;
      database.beginTransaction();
      try {
         Cursor cursor = DBUtil.query(database, query, true);
         try {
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
            ArrayMap<String, TelePackageCategoryDBModel> categories = new ArrayMap<>();
            ArrayMap<String, TelePackageDurationDBModel> durations = new ArrayMap<>();
            // First pass collects the related keys, which are then loaded in bulk.
            while (cursor.moveToNext()) {
               // Keys in the maps are unique, so an id shared by many packages is collected once.
               // The values start as null and are read back only after the fetch calls.
               categories.put(cursor.getString(categoryIdIndex), null);
               durations.put(cursor.getString(durationIdIndex), null);
            }
            // Rewinds to before the first row so the second pass starts at row 0. Without it,
            // moveToNext would return false at once and the list would come back empty.
            cursor.moveToPosition(-1);
            dao.loadCategoriesByIds(categories);
            dao.loadDurationsByIds(durations);
            ArrayList list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
               TelePackageDBModel telePackage;
               // The package is null only when all twelve columns are null. A relations entry is
               // still added for that row, holding a null package.
               if (cursor.isNull(idIndex) && cursor.isNull(categoryIdIndex) && cursor.isNull(durationIdIndex) && cursor.isNull(descriptionIndex)
                     && cursor.isNull(amountsIndex) && cursor.isNull(priceIndex) && cursor.isNull(currencyIndex) && cursor.isNull(orderIndex)
                     && cursor.isNull(ownGraphGoalIndex) && cursor.isNull(ownRecurringIndex) && (cursor.isNull(giftGraphGoalIndex) && cursor.isNull(giftRecurringIndex))) {
                  telePackage = null;
               } else {
                  String id = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                  String categoryId = cursor.isNull(categoryIdIndex) ? null : cursor.getString(categoryIdIndex);
                  String durationId = cursor.isNull(durationIdIndex) ? null : cursor.getString(durationIdIndex);
                  String description = cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex);
                  String amountsText = cursor.isNull(amountsIndex) ? null : cursor.getString(amountsIndex);
                  ArrayList amounts = TelePackageAmountParser.parseAmounts(amountsText);
                  float price = cursor.getFloat(priceIndex);
                  String currency = cursor.isNull(currencyIndex) ? null : cursor.getString(currencyIndex);
                  int order = cursor.getInt(orderIndex);
                  TelePackageBuyingMethodDBModel own;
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

                  telePackage = new TelePackageDBModel(id, categoryId, durationId, description, amounts, own, gift, price, currency, order);
               }

               // A missing key gives a null category or duration instead of an error.
               TelePackageCategoryDBModel category = categories.getOrDefault(cursor.getString(categoryIdIndex), null);
               TelePackageDurationDBModel duration = durations.getOrDefault(cursor.getString(durationIdIndex), null);
               list.add(new TelePackageWithRelationsDBModel(telePackage, category, duration));
            }
            // This is reached only if every row mapped without throwing; the finally blocks below
            // run in every case.
            database.setTransactionSuccessful();
            return list;
         } finally {
            cursor.close();
         }
      } finally {
         database.endTransaction();
      }
   }

   /**
    * The query is never released in call, only here, so call can run again with the same query.
    */
   @Override
   public final void finalize() {
      query.release();
   }
}
