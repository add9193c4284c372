/*
 * Binds a TranslationModel to the six placeholders of an INSERT OR IGNORE into Translations.
 * Calling insert with a collection binds and runs the statement once per element.
 */
package app.translation.db;

import app.ephone.libs.localization.infrastructure.models.dbModels.TranslationModel;

import com.jalvelio.ephone.external.database.EPhoneDatabase;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class TranslationInsertIgnoreAdapter extends EntityInsertionAdapter {
   public TranslationInsertIgnoreAdapter(EPhoneDatabase database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      // OR IGNORE skips a row that would break a constraint such as a duplicate key. The stored
      // row is kept and no error is raised, so a batch continues past it.
      return "INSERT OR IGNORE INTO `Translations` (`id`,`languageId`,`contextId`,`variantId`,`value`,`updatedAtMillis`) VALUES (?,?,?,?,?,?)";
   }

   @Override
   public final void bind(SupportSQLiteStatement statement, Object entity) {
      TranslationModel model = (TranslationModel) entity;
      // Each getter is read once for the null check and again for the bind, so both reads must
      // return the same value.
      String field = model.getId();
      if(field == null) {
         statement.bindNull(1);
      } else {
         statement.bindString(1, model.getId());
      }

      field = model.getLanguageId();
      if(field == null) {
         statement.bindNull(2);
      } else {
         statement.bindString(2, model.getLanguageId());
      }

      field = model.getContextId();
      if(field == null) {
         statement.bindNull(3);
      } else {
         statement.bindString(3, model.getContextId());
      }

      field = model.getVariantId();
      if(field == null) {
         statement.bindNull(4);
      } else {
         statement.bindString(4, model.getVariantId());
      }

      field = model.getValue();
      if(field == null) {
         statement.bindNull(5);
      } else {
         statement.bindString(5, model.getValue());
      }

      // updatedAtMillis is always bound as a number, with no null branch.
      statement.bindLong(6, model.getUpdatedAtMillis());
   }
}
