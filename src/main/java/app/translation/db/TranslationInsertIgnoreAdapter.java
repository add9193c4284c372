package app.translation.db;

import app.ephone.libs.localization.infrastructure.models.dbModels.TranslationModel;

import com.jalvelio.ephone.external.database.EPhoneDatabase;

import r5.i_2;
import w5.e_2;

/**
 * Binds a TranslationModel to the six placeholders in column order: 1 is id and 6 is
 * updatedAtMillis.
 */
public final class TranslationInsertIgnoreAdapter extends i_2 {
   public TranslationInsertIgnoreAdapter(EPhoneDatabase database) {
      super(database);
   }

   @Override
   public final String b() {
      // With OR IGNORE, a row that clashes with a stored key is skipped. The stored row is kept
      // and no error is raised.
      return "INSERT OR IGNORE INTO `Translations` (`id`,`languageId`,`contextId`,`variantId`,`value`,`updatedAtMillis`) VALUES (?,?,?,?,?,?)";
   }

   @Override
   public final void d(e_2 statement, Object entity) {
      TranslationModel model = (TranslationModel) entity;
      String field = model.getId();
      // Every nullable string is bound as SQL NULL instead of being passed as null to v.
      if(field == null) {
         statement.O0(1);
      } else {
         statement.v(1, model.getId());
      }

      field = model.getLanguageId();
      if(field == null) {
         statement.O0(2);
      } else {
         statement.v(2, model.getLanguageId());
      }

      field = model.getContextId();
      if(field == null) {
         statement.O0(3);
      } else {
         statement.v(3, model.getContextId());
      }

      field = model.getVariantId();
      if(field == null) {
         statement.O0(4);
      } else {
         statement.v(4, model.getVariantId());
      }

      field = model.getValue();
      if(field == null) {
         statement.O0(5);
      } else {
         statement.v(5, model.getValue());
      }

      // updatedAtMillis is a primitive long, so it needs no null check.
      statement.h0(6, model.getUpdatedAtMillis());
   }
}
