/*
 * Maps an EventDBModel onto one row of the events table for Room's batch insert. createQuery
 * supplies the statement, and bind fills its 29 placeholders from one entity. Binding is by
 * position, so placeholder numbers must follow the column list in createQuery exactly. Nullable
 * strings are bound as text or SQL NULL, while version, tags and connected are always bound with a
 * value.
 */
package events;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;


import com.jalvelio.ephone.external.database.EPhoneDatabase;

import app.db.EventDBModel;

import java.util.List;

public final class EventInsertAdapter extends EntityInsertionAdapter {
    public final EventDao parent;

    public EventInsertAdapter(EventDao parent, EPhoneDatabase database) {
        super(database);
        this.parent = parent;
    }

    @Override
    public final String createQuery() {
        // OR IGNORE skips a row that violates a uniqueness constraint and leaves the existing row
        // untouched, rather than aborting the insert or the enclosing transaction.
        return "INSERT OR IGNORE INTO `events` (`id`,`sessionId`,`createdAt`,`name`,`group`,`trigger`,`version`,`tags`,`deviceId`,`accountId`,`adId`,`adIdProvider`,`appSetId`,`appSetScope`,`activityName`,`route`,`appVersionCode`,`appVersionName`,`osVersion`,`device`,`brand`,`display`,`manufacturer`,`supportedABIS`,`product`,`model`,`environment`,`connected`,`networkType`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        // Room passes each entity from the inserted collection in turn. Anything other than an
        // EventDBModel fails this cast with ClassCastException.
        EventDBModel item = (EventDBModel) entity;

        String id = item.getId();
        if (id == null) statement.bindNull(1); else statement.bindString(1, id);

        String sessionId = item.getSessionId();
        if (sessionId == null) statement.bindNull(2); else statement.bindString(2, sessionId);

        String createdAt = item.getCreatedAt();
        if (createdAt == null) statement.bindNull(3); else statement.bindString(3, createdAt);

        String name = item.getName();
        if (name == null) statement.bindNull(4); else statement.bindString(4, name);

        String group = item.getGroup();
        if (group == null) statement.bindNull(5); else statement.bindString(5, group);

        String trigger = item.getTrigger();
        if (trigger == null) statement.bindNull(6); else statement.bindString(6, trigger);

        // version is a primitive bound as a long, so it has no null branch.
        statement.bindLong(7, item.getVersion());

        List items = item.getTags();
        // Tags are flattened into one text value joined by ",,,": ["a", "b"] becomes "a,,,b", and
        // an empty list becomes an empty string. A null list makes String.join throw
        // NullPointerException, so tags must be non-null.
        statement.bindString(8, String.join(",,,", (List<String>) items));

        String deviceId = item.getDeviceId();
        if (deviceId == null) statement.bindNull(9); else statement.bindString(9, deviceId);

        String accountId = item.getAccountId();
        if (accountId == null) statement.bindNull(10); else statement.bindString(10, accountId);

        String adId = item.getAdId();
        if (adId == null) statement.bindNull(11); else statement.bindString(11, adId);

        String adIdProvider = item.getAdIdProvider();
        if (adIdProvider == null) statement.bindNull(12); else statement.bindString(12, adIdProvider);

        String appSetId = item.getAppSetId();
        if (appSetId == null) statement.bindNull(13); else statement.bindString(13, appSetId);

        String appSetScope = item.getAppSetScope();
        if (appSetScope == null) statement.bindNull(14); else statement.bindString(14, appSetScope);

        String activityName = item.getActivityName();
        if (activityName == null) statement.bindNull(15); else statement.bindString(15, activityName);

        String route = item.getRoute();
        if (route == null) statement.bindNull(16); else statement.bindString(16, route);

        String versionCode = item.getAppVersionCode();
        if (versionCode == null) statement.bindNull(17); else statement.bindString(17, versionCode);

        String versionName = item.getAppVersionName();
        if (versionName == null) statement.bindNull(18); else statement.bindString(18, versionName);

        String osVersion = item.getOsVersion();
        if (osVersion == null) statement.bindNull(19); else statement.bindString(19, osVersion);

        String device = item.getDevice();
        if (device == null) statement.bindNull(20); else statement.bindString(20, device);

        String brand = item.getBrand();
        if (brand == null) statement.bindNull(21); else statement.bindString(21, brand);

        String display = item.getDisplay();
        if (display == null) statement.bindNull(22); else statement.bindString(22, display);

        String manufacturer = item.getManufacturer();
        if (manufacturer == null) statement.bindNull(23); else statement.bindString(23, manufacturer);

        // The model's supportedABIS value fills position 24, matching the supportedABIS column in
        // the query.
        String abis = item.getSupportedABIS();
        if (abis == null) statement.bindNull(24); else statement.bindString(24, abis);

        String product = item.getProduct();
        if (product == null) statement.bindNull(25); else statement.bindString(25, product);

        String model = item.getModel();
        if (model == null) statement.bindNull(26); else statement.bindString(26, model);

        String environment = item.getEnvironment();
        if (environment == null) statement.bindNull(27); else statement.bindString(27, environment);

        // Booleans are stored as integers: true binds 1 and false binds 0.
        statement.bindLong(28, (long) (item.getConnected() ? 1 : 0));

        String netType = item.getNetworkType();
        if (netType == null) statement.bindNull(29); else statement.bindString(29, netType);
    }
}
