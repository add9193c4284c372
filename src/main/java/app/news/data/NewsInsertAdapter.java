/*
 * Writes a NewsDBModel into the 15 columns of the News insert. Plain text fields are bound as
 * strings or NULL. The action tree, show condition and dismiss strategy become JSON through a Gson
 * instance looked up via the dao's NewsJsonMapper. The two enum fields are stored by constant
 * name, and the dismissed flag is stored as 1 or 0. NewsListCallable reads these same columns back
 * with the reverse mappings.
 */
package app.news.data;

import app.ephone.action.core.domain.models.ActionTree;
import app.ephone.features.news.core.domain.models.NewsShowCondition;
import app.ephone.features.news.infrastructure.models.NewsDBModel;

import app.dialog.model.AppOpenFrequency;
import app.dialog.model.ImagePosition;
import app.dialog.model.MessageSeverity;
import app.news.NewsJsonMapper;

import com.google.gson.Gson;
import com.jalvelio.ephone.external.database.EPhoneDatabase;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import androidx.room.EntityInsertionAdapter;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class NewsInsertAdapter extends EntityInsertionAdapter {
    /**
     * Only the dao's `lock` field is used, as the NewsJsonMapper that the Gson lookup goes
     * through.
     */
    public final NewsDaoImpl dao;

    public NewsInsertAdapter(NewsDaoImpl dao, EPhoneDatabase database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public final String createQuery() {
        // With OR IGNORE, SQLite skips a row that would break a uniqueness or primary-key
        // constraint without raising an error, so a row already stored keeps its dismissed,
        // dismissCount and lastDismissedOn values.
        return "INSERT OR IGNORE INTO `News` (`id`,`title`,`description`,`actionText`,`cancelText`,`image`,`actionTree`,`order`,`type`,`style`,`condition`,`dismissStrategy`,`dismissed`,`dismissCount`,`lastDismissedOn`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * Placeholder indexes start at 1 and must follow the column order in createQuery; adding or
     * reordering a column means changing both places.
     */
    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        String value;
        // The cast throws ClassCastException if Room passes anything other than a NewsDBModel.
        NewsDBModel entityObject = (NewsDBModel) entity;

        String id = entityObject.getId();
        if (id == null) statement.bindNull(1);
        else statement.bindString(1, id);

        String title = entityObject.getTitle();
        if (title == null) statement.bindNull(2);
        else statement.bindString(2, title);

        String description = entityObject.getDescription();
        if (description == null) statement.bindNull(3);
        else statement.bindString(3, description);

        String actionText = entityObject.getActionText();
        if (actionText == null) statement.bindNull(4);
        else statement.bindString(4, actionText);

        String cancelText = entityObject.getCancelText();
        if (cancelText == null) statement.bindNull(5);
        else statement.bindString(5, cancelText);

        String image = entityObject.getImage();
        if (image == null) statement.bindNull(6);
        else statement.bindString(6, image);

        NewsDaoImpl dao = this.dao;
        NewsJsonMapper mapper = dao.lock;
        ActionTree actionTree = entityObject.getActionTree();
        // getClass() here only forces a NullPointerException if the dao's mapper is null.
        mapper.getClass();
        // A null action tree fails this check, so column 7 is never bound as NULL. Gson is taken
        // from the mapper's own scope when the mapper is a KoinScopeComponent, and from the Koin
        // root scope otherwise.
        Intrinsics.checkNotNullParameter(actionTree, "value");
        // Serialized with the Gson instance resolved from the Koin scope
        value = ((Gson) ((Object) mapper instanceof org.koin.core.component.KoinScopeComponent ? ((org.koin.core.component.KoinScopeComponent) (Object) mapper).getScope() : mapper.getKoin().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(Gson.class), null, null)).toJson(actionTree, ActionTree.class);
        Intrinsics.checkNotNullExpressionValue(value, "get<Gson>().toJson(value, ActionTree::class.java)");
        statement.bindString(7, value);

        // The int order is widened to long because the statement binds only long integers.
        statement.bindLong(8, (long) entityObject.getOrder());

        // A null type is stored as NULL; otherwise the constant name is stored, so
        // MessageSeverity.WARNING becomes "WARNING".
        if (entityObject.getType() == null) {
            statement.bindNull(9);
        } else {
            MessageSeverity type = entityObject.getType();
            if (type == null) {
                value = null;
            } else switch (type) {
                case NOTICE:
                    value = "NOTICE";
                    break;
                case ERROR:
                    value = "ERROR";
                    break;
                case WARNING:
                    value = "WARNING";
                    break;
                default:
                    // Any constant other than the three listed stops the insert with this
                    // exception.
                    throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + type);
            }
            statement.bindString(9, value);
        }

        // Style follows the same rule as type: NULL when absent, otherwise the name, so
        // IMAGE_ON_LEFT becomes "IMAGE_ON_LEFT".
        if (entityObject.getStyle() == null) {
            statement.bindNull(10);
        } else {
            ImagePosition style = entityObject.getStyle();
            if (style == null) {
                value = null;
            } else switch (style) {
                case IMAGE_AT_TOP:
                    value = "IMAGE_AT_TOP";
                    break;
                case IMAGE_ON_RIGHT:
                    value = "IMAGE_ON_RIGHT";
                    break;
                case IMAGE_ON_LEFT:
                    value = "IMAGE_ON_LEFT";
                    break;
                default:
                    throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + style);
            }
            statement.bindString(10, value);
        }

        NewsShowCondition condition = entityObject.getCondition();
        // The same mapper-based Gson lookup serves both the condition and the dismiss strategy.
        NewsJsonMapper mapper2 = dao.lock;
        // The condition is optional; when it is absent, value is null and column 11 is bound as
        // NULL.
        if (condition == null) {
            value = null;
        } else {
            NewsShowCondition condition2 = entityObject.getCondition();
            mapper2.getClass();
            Intrinsics.checkNotNullParameter(condition2, "value");
            value = ((Gson) ((Object) mapper2 instanceof org.koin.core.component.KoinScopeComponent ? ((org.koin.core.component.KoinScopeComponent) (Object) mapper2).getScope() : mapper2.getKoin().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(Gson.class), null, null)).toJson(condition2, NewsShowCondition.class);
            Intrinsics.checkNotNullExpressionValue(value, "get<Gson>().toJson(value…howCondition::class.java)");
        }
        if (value == null) statement.bindNull(11);
        else statement.bindString(11, value);

        // Unlike the condition, the dismiss strategy must be non-null, so column 12 always holds a
        // JSON string.
        AppOpenFrequency dismissStrategy = entityObject.getDismissStrategy();
        mapper2.getClass();
        Intrinsics.checkNotNullParameter(dismissStrategy, "value");
        String strategyValue = ((Gson) ((Object) mapper2 instanceof org.koin.core.component.KoinScopeComponent ? ((org.koin.core.component.KoinScopeComponent) (Object) mapper2).getScope() : mapper2.getKoin().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(Gson.class), null, null)).toJson(dismissStrategy, AppOpenFrequency.class);
        Intrinsics.checkNotNullExpressionValue(strategyValue, "get<Gson>().toJson(value…missStrategy::class.java)");
        statement.bindString(12, strategyValue);

        // True is stored as 1 and false as 0; the reader treats any non-zero value as true.
        statement.bindLong(13, entityObject.getDismissed() ? 1L : 0L);

        statement.bindLong(14, (long) entityObject.getDismissCount());

        // The timestamp is bound exactly as stored on the model; no unit conversion happens here.
        statement.bindLong(15, entityObject.getLastDismissedOn());
    }
}
