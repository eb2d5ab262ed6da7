// Stand-in for LitePal (org.litepal): the part that holds the database. One SQLite table per model
// class (named after the class), an "id" key plus one column per field (text, integer or real;
// booleans as 0/1). Tables are made, and new fields added as columns, on first use of a class.
// The database name and version come from assets/litepal.xml.
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.litepal.crud.LitePalSupport;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * In LitePal, the class of this name is a database configuration (name, version and mapped
 * classes) handed to LitePal.use. The static database helpers here have no public counterpart
 * there.
 */
public final class LitePalDB {

    private static Context sContext;
    private static SQLiteOpenHelper sHelper;
    private static final Set<Class<?>> sReadyTables = new HashSet<>();

    private LitePalDB() {
    }

    static synchronized void init(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (sHelper != null) {
            sHelper.close();
        }
        sHelper = null;
        sReadyTables.clear();
    }

    /** The database, with the table of the given model class ready. */
    public static synchronized SQLiteDatabase db(Class<?> modelClass) {
        if (sContext == null) {
            throw new IllegalStateException("LitePal.initialize(context) was not called");
        }
        if (sHelper == null) {
            String name = "litepal";
            int version = 1;
            try (InputStream in = sContext.getAssets().open("litepal.xml")) {
                XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
                parser.setInput(in, "UTF-8");
                for (int e = parser.getEventType(); e != XmlPullParser.END_DOCUMENT; e = parser.next()) {
                    if (e == XmlPullParser.START_TAG && "dbname".equals(parser.getName())) {
                        name = parser.getAttributeValue(null, "value");
                    } else if (e == XmlPullParser.START_TAG && "version".equals(parser.getName())) {
                        version = Integer.parseInt(parser.getAttributeValue(null, "value"));
                    }
                }
            } catch (Exception ignored) {
                // no litepal.xml: default name and version
            }
            // The name always gets ".db" appended, so a dbname of "books.db" opens "books.db.db".
            // LitePal adds the suffix only when it is missing.
            sHelper = new SQLiteOpenHelper(sContext, name + ".db", null, version) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                // Tables are made per class on first use, not from the mapping list in litepal.xml
                // as LitePal does. An upgrade here only adds columns and never drops the tables or
                // columns of removed classes or fields, which LitePal drops.
                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                    // columns of new fields are added when a table is first used
                }
            };
        }
        SQLiteDatabase db = sHelper.getWritableDatabase();
        if (!sReadyTables.contains(modelClass)) {
            createOrAlter(db, modelClass);
            sReadyTables.add(modelClass);
        }
        return db;
    }

    public static String table(Class<?> modelClass) {
        return modelClass.getSimpleName().toLowerCase(Locale.ROOT);
    }

    /** The stored fields of a model class by lower-case column name (superclass fields included). */
    public static Map<String, Field> columns(Class<?> modelClass) {
        Map<String, Field> fields = new LinkedHashMap<>();
        for (Class<?> c = modelClass; c != null && c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || sqlType(f.getType()) == null) {
                    continue;
                }
                String key = f.getName().toLowerCase(Locale.ROOT);
                if (!fields.containsKey(key)) {
                    f.setAccessible(true);
                    fields.put(key, f);
                }
            }
        }
        return fields;
    }

    private static String sqlType(Class<?> t) {
        if (t == String.class || t == char.class || t == Character.class) return "text";
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class
                || t == short.class || t == Short.class || t == byte.class || t == Byte.class
                || t == boolean.class || t == Boolean.class) return "integer";
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) return "real";
        // Fields of any other type, java.util.Date and byte[] among them, get no column and are
        // never stored. LitePal stores dates as integer milliseconds and byte arrays as blobs.
        return null;
    }

    private static void createOrAlter(SQLiteDatabase db, Class<?> modelClass) {
        String table = table(modelClass);
        Map<String, Field> fields = columns(modelClass);
        StringBuilder sql = new StringBuilder("create table if not exists ").append(table)
                .append(" (id integer primary key autoincrement");
        for (Map.Entry<String, Field> e : fields.entrySet()) {
            if (!e.getKey().equals("id")) {
                sql.append(", ").append(e.getValue().getName()).append(' ').append(sqlType(e.getValue().getType()));
            }
        }
        db.execSQL(sql.append(')').toString());
        Set<String> existing = new HashSet<>();
        try (Cursor c = db.rawQuery("pragma table_info(" + table + ")", null)) {
            while (c.moveToNext()) {
                existing.add(c.getString(c.getColumnIndexOrThrow("name")).toLowerCase(Locale.ROOT));
            }
        }
        for (Map.Entry<String, Field> e : fields.entrySet()) {
            if (!existing.contains(e.getKey())) {
                db.execSQL("alter table " + table + " add column " + e.getValue().getName() + ' '
                        + sqlType(e.getValue().getType()));
            }
        }
    }

    /** Every stored field of the model as a column value (the id excepted). */
    public static ContentValues values(LitePalSupport model) {
        ContentValues values = new ContentValues();
        try {
            for (Map.Entry<String, Field> e : columns(model.getClass()).entrySet()) {
                if (e.getKey().equals("id")) continue;
                Object v = e.getValue().get(model);
                String col = e.getValue().getName();
                if (v == null) values.putNull(col);
                else if (v instanceof Boolean) values.put(col, (Boolean) v ? 1 : 0);
                else if (v instanceof Character) values.put(col, v.toString());
                else if (v instanceof String) values.put(col, (String) v);
                else if (v instanceof Double || v instanceof Float) values.put(col, ((Number) v).doubleValue());
                else values.put(col, ((Number) v).longValue());
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    /** Reads every row of the cursor into a new model object. */
    public static <T> List<T> read(Cursor cursor, Class<T> modelClass) {
        List<T> list = new ArrayList<>();
        Map<String, Field> fields = columns(modelClass);
        try {
            Constructor<T> constructor = modelClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            while (cursor.moveToNext()) {
                T model = constructor.newInstance();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    String col = cursor.getColumnName(i).toLowerCase(Locale.ROOT);
                    if (col.equals("id")) {
                        ((LitePalSupport) model).assignBaseObjId(cursor.getLong(i));
                    }
                    Field f = fields.get(col);
                    if (f != null && !cursor.isNull(i)) {
                        set(model, f, cursor, i);
                    }
                }
                list.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return list;
    }

    public static void set(Object model, Field f, Cursor c, int i) throws IllegalAccessException {
        Class<?> t = f.getType();
        if (t == String.class) f.set(model, c.getString(i));
        else if (t == int.class || t == Integer.class) f.set(model, c.getInt(i));
        else if (t == long.class || t == Long.class) f.set(model, c.getLong(i));
        else if (t == boolean.class || t == Boolean.class) f.set(model, c.getInt(i) != 0);
        else if (t == double.class || t == Double.class) f.set(model, c.getDouble(i));
        else if (t == float.class || t == Float.class) f.set(model, c.getFloat(i));
        else if (t == short.class || t == Short.class) f.set(model, c.getShort(i));
        else if (t == byte.class || t == Byte.class) f.set(model, (byte) c.getInt(i));
        else if (t == char.class || t == Character.class) {
            String s = c.getString(i);
            if (s != null && !s.isEmpty()) f.set(model, s.charAt(0));
        }
    }

    /** Sets the model's own "id" field, if it has one, to the row id. */
    public static void setIdField(Object model, long id) {
        Field f = columns(model.getClass()).get("id");
        if (f == null) return;
        try {
            Class<?> t = f.getType();
            if (t == int.class || t == Integer.class) f.set(model, (int) id);
            else if (t == long.class || t == Long.class) f.set(model, id);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Splits LitePal-style conditions {"a = ? and b = ?", "x", "y"} into clause and arguments. */
    public static String clause(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    public static String[] args(String[] conditions) {
        if (conditions == null || conditions.length <= 1) return null;
        String[] args = new String[conditions.length - 1];
        System.arraycopy(conditions, 1, args, 0, args.length);
        return args;
    }
}
