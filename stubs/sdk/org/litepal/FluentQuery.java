// Stand-in for LitePal (org.litepal.FluentQuery): a query built from select / where / order and
// run by find or findFirst on the table of a model class (see LitePalDB).
package org.litepal;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

public class FluentQuery {

    private String[] columns;
    private String[] conditions;
    private String orderBy;

    FluentQuery() {
    }

    public FluentQuery select(String... columns) {
        this.columns = columns;
        return this;
    }

    public FluentQuery where(String... conditions) {
        this.conditions = conditions;
        return this;
    }

    public FluentQuery order(String column) {
        this.orderBy = column;
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return query(modelClass, null);
    }

    public <T> T findFirst(Class<T> modelClass) {
        List<T> list = query(modelClass, "1");
        return list.isEmpty() ? null : list.get(0);
    }

    private <T> List<T> query(Class<T> modelClass, String limit) {
        SQLiteDatabase db = LitePalDB.db(modelClass);
        String[] cols = null;
        if (columns != null && columns.length > 0) {
            // the id is always read, so a partly read row can still be saved back
            cols = new String[columns.length + 1];
            cols[0] = "id";
            System.arraycopy(columns, 0, cols, 1, columns.length);
        }
        try (Cursor cursor = db.query(LitePalDB.table(modelClass), cols, LitePalDB.clause(conditions),
                LitePalDB.args(conditions), null, null, orderBy, limit)) {
            return LitePalDB.read(cursor, modelClass);
        }
    }
}
