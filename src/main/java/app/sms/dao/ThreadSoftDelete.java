package app.sms.dao;

import com.jalvelio.ephone.external.database.EPhoneDatabase;

/**
 * Unlike the other updates here it leaves updatedAt unchanged. It also resets the composed flag
 * and composedOn.
 */
public final class ThreadSoftDelete extends r5.t_2 {
    public ThreadSoftDelete(EPhoneDatabase ePhoneDatabase) {
        super(ePhoneDatabase);
    }

    @Override
    public final String b() {
        return "UPDATE SmsThreadDBModel SET isDeleted = 1, composed = 0, composedOn = 0 WHERE id = ?";
    }
}
