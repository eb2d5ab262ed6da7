// Stand-in for LitePal (org.litepal.crud.LitePalSupport): the base of a model class whose objects
// are rows of its table (see org.litepal.LitePalDB). save inserts a new object and writes every
// field of an object saved or read before; saveOrUpdate writes over the rows the conditions match,
// or inserts when none does.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.litepal.LitePalDB;

import java.util.ArrayList;
import java.util.List;

public class LitePalSupport {

    private long baseObjId;

    public boolean save() {
        try {
            SQLiteDatabase db = LitePalDB.db(getClass());
            ContentValues values = LitePalDB.values(this);
            String table = LitePalDB.table(getClass());
            if (isSaved() && db.update(table, values, "id = ?", new String[]{String.valueOf(baseObjId)}) > 0) {
                return true;
            }
            long id = db.insert(table, null, values);
            if (id == -1) {
                return false;
            }
            assignBaseObjId(id);
            return true;
        } catch (RuntimeException e) {
            Log.e("LitePal", "save failed", e);
            return false;
        }
    }

    public boolean saveOrUpdate(String... conditions) {
        if (conditions == null || conditions.length == 0) {
            return save();
        }
        SQLiteDatabase db = LitePalDB.db(getClass());
        List<Long> ids = new ArrayList<>();
        try (Cursor c = db.query(LitePalDB.table(getClass()), new String[]{"id"},
                LitePalDB.clause(conditions), LitePalDB.args(conditions), null, null, null)) {
            while (c.moveToNext()) {
                ids.add(c.getLong(0));
            }
        }
        if (ids.isEmpty()) {
            baseObjId = 0;
            return save();
        }
        boolean saved = true;
        for (long id : ids) {
            assignBaseObjId(id);
            saved &= save();
        }
        return saved;
    }

    public boolean isSaved() {
        return baseObjId > 0;
    }

    protected long getBaseObjId() {
        return baseObjId;
    }

    /** Marks this object as the row with the given id (used when a row is read or saved). */
    public void assignBaseObjId(long id) {
        baseObjId = id;
        LitePalDB.setIdField(this, id);
    }
}
