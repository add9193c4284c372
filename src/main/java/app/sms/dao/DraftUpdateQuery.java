package app.sms.dao;

import com.jalvelio.ephone.external.database.EPhoneDatabase;

import r5.t_2;

public final class DraftUpdateQuery extends t_2 {
    public DraftUpdateQuery(EPhoneDatabase databaseHelper) {
        super(databaseHelper);
    }

    @Override
    public final String b() {
        // Bind order is draft, draftedOn, id; updateLastMessage binds in that order.
        return "UPDATE SmsThreadDBModel SET draft = ?, draftedOn = ? WHERE id = ?";
    }
}
