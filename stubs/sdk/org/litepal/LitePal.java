// Stand-in for LitePal (org.litepal.LitePal): the static entry of the small ORM the app keeps its
// local rows in (shelf, reading history, search history), on Android's SQLite through LitePalDB.
// Only the calls the app makes. Conditions are LitePal's: {"bookId = ?", value}; values are bound
// as parameters; column names match without regard to case.
package org.litepal;

import android.content.ContentValues;
import android.content.Context;

import java.util.List;

public class LitePal {

    public static void initialize(Context context) {
        LitePalDB.init(context);
    }

    public static FluentQuery select(String... columns) {
        return new FluentQuery().select(columns);
    }

    public static FluentQuery where(String... conditions) {
        return new FluentQuery().where(conditions);
    }

    public static FluentQuery order(String column) {
        return new FluentQuery().order(column);
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return new FluentQuery().find(modelClass);
    }

    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return LitePalDB.db(modelClass).delete(LitePalDB.table(modelClass),
                LitePalDB.clause(conditions), LitePalDB.args(conditions));
    }

    public static int updateAll(Class<?> modelClass, ContentValues values, String... conditions) {
        return LitePalDB.db(modelClass).update(LitePalDB.table(modelClass), values,
                LitePalDB.clause(conditions), LitePalDB.args(conditions));
    }

    public static int update(Class<?> modelClass, ContentValues values, long id) {
        return LitePalDB.db(modelClass).update(LitePalDB.table(modelClass), values,
                "id = ?", new String[]{String.valueOf(id)});
    }
}
