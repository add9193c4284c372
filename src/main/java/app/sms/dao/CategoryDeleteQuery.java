package app.sms.dao;

import com.jalvelio.ephone.external.database.EPhoneDatabase;

public final class CategoryDeleteQuery extends r5.t_2 {
  public CategoryDeleteQuery(EPhoneDatabase database) {
    super(database);
  }

  @Override
  public final String b() {
    // Removes every row whose id equals the one bound value; no match deletes nothing.
    return "DELETE from SmsCategoryDBModel where id =?";
  }
}
