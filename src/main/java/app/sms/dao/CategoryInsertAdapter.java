/*
 * Turns CategoryDbModel objects into SmsCategoryDBModel rows. createQuery hands Room's
 * EntityInsertionAdapter an INSERT OR REPLACE over five columns, and bind fills the five
 * placeholders for each entity. CategoryDao.saveAll drives this adapter inside a transaction, and
 * CategoryDao reads the rows back with the inverse conversions.
 */
package app.sms.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.collections.CollectionsKt;

import app.sms.model.CategoryDbModel;
import com.jalvelio.ephone.external.database.EPhoneDatabase;
import sms.ContactLabel;

import java.util.List;

public final class CategoryInsertAdapter extends EntityInsertionAdapter {
  public final CategoryDao dao;

  public CategoryInsertAdapter(CategoryDao dao, EPhoneDatabase database) {
    super(database);
    this.dao = dao;
  }

  @Override
  public final String createQuery() {
    // With INSERT OR REPLACE, a new row that conflicts on a unique key overwrites the existing one
    // instead of failing. Saving the same category twice therefore leaves one row.
    return "INSERT OR REPLACE INTO `SmsCategoryDBModel` (`id`,`name`,`icon`,`order`,`threadIds`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final void bind(SupportSQLiteStatement statement, Object o) {
    final CategoryDbModel entity = (CategoryDbModel) o;
    // Placeholders 1 to 5 follow the column order in createQuery. A null id or name binds SQL
    // NULL.
    if (entity.getId() == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, entity.getId());
    }
    if (entity.getName() == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, entity.getName());
    }
    final ContactLabel icon = entity.getIcon();
    if (icon == null) {
      statement.bindNull(3);
    } else {
      final String _tmp;
      // The icon is stored as the name of its constant; for example, FAMILY is stored as "FAMILY".
      // CategoryDao.__contactLabel_stringToCategory must accept the same set of names, or reading
      // the row back throws.
      switch (icon) {
        case WORK:
          _tmp = "WORK";
          break;
        case FAMILY:
          _tmp = "FAMILY";
          break;
        case FRIENDS:
          _tmp = "FRIENDS";
          break;
        case BUSINESS:
          _tmp = "BUSINESS";
          break;
        case STAR:
          _tmp = "STAR";
          break;
        case HOME:
          _tmp = "HOME";
          break;
        case FOLDER:
          _tmp = "FOLDER";
          break;
        case SCHOOL:
          _tmp = "SCHOOL";
          break;
        case HEART:
          _tmp = "HEART";
          break;
        case DRINK:
          _tmp = "DRINK";
          break;
        case BANK:
          _tmp = "BANK";
          break;
        case TRAVEL:
          _tmp = "TRAVEL";
          break;
        default:
          throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + icon);
      }
      statement.bindString(3, _tmp);
    }
    // The order value is bound as a long. getAllIds sorts categories by this column.
    statement.bindLong(4, entity.getOrder());
    // thread ids are stored as one string joined by "::"
    final List<String> threadIds = entity.getThreadIds();
    // The arguments are the separator, an empty prefix and suffix, limit -1 (no limit) and no
    // transform. So ["12","40"] is stored as "12::40" and an empty list as an empty string.
    statement.bindString(5, CollectionsKt.joinToString(threadIds, "::", "", "", -1, "...", null));
  }
}
