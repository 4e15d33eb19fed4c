// Stand-in for LitePal's storage engine: a small ORM over android.database.sqlite for LitePal and LitePalSupport.
// Configured by assets/litepal.xml (dbname, version, the model classes in <list>). One table per model, named after the
// class, with an "id" primary key and a column per plain field; a list of models puts a "<owner>_id" column in the
// listed model's table, a list of plain values is kept as JSON text. Values are always bound as parameters.
package org.litepal.crud;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Xml;

import com.google.gson.Gson;

import org.litepal.annotation.Column;
import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Orm {
    private static final Set<String> KEYWORDS = new HashSet<>(Arrays.asList(("abort action add after all alter analyze and as asc "
            + "attach autoincrement before begin between by cascade case cast check collate column commit conflict constraint create "
            + "cross current_date current_time current_timestamp database default deferrable deferred delete detach distinct drop "
            + "each else end escape except exclusive exists explain fail for foreign from full glob group having if ignore "
            + "immediate in index indexed initially inner insert instead intersect into is isnull join key left like limit match "
            + "natural no not notnull null of offset on or order outer plan pragma primary query raise recursive references "
            + "regexp reindex release rename replace restrict right rollback row savepoint select set table temp temporary then "
            + "to transaction trigger union unique update using vacuum values view virtual when where with without").split(" ")));
    private static final Gson GSON = new Gson();

    private static Context context;
    private static SQLiteOpenHelper helper;
    private static final Map<Class<?>, Table> TABLES = new HashMap<>();

    private Orm() {
    }

    /**
     * Takes the application context. Called again by the same app it keeps the open database (other
     * threads may be writing to it); a new app's database is opened anew from litepal.xml.
     */
    public static synchronized void init(Context c) {
        Context app = c.getApplicationContext() != null ? c.getApplicationContext() : c;
        if (app == context) {
            return;
        }
        context = app;
        if (helper != null) {
            helper.close();
        }
        helper = null;
        TABLES.clear();
    }

    static synchronized SQLiteDatabase db() {
        if (context == null) {
            throw new IllegalStateException("LitePal.initialize(context) was not called");
        }
        if (helper == null) {
            // In this stub these defaults are used when litepal.xml is absent, whereas LitePal
            // stops with an exception when it cannot find that file.
            String name = "litepal";
            int version = 1;
            List<String> models = new ArrayList<>();
            try (InputStream in = context.getAssets().open("litepal.xml")) {
                XmlPullParser p = Xml.newPullParser();
                p.setInput(in, "UTF-8");
                for (int e = p.getEventType(); e != XmlPullParser.END_DOCUMENT; e = p.next()) {
                    if (e != XmlPullParser.START_TAG) continue;
                    String value = p.getAttributeValue(null, "value");
                    if ("dbname".equals(p.getName())) name = value;
                    else if ("version".equals(p.getName())) version = Integer.parseInt(value.trim());
                    else if ("mapping".equals(p.getName())) models.add(p.getAttributeValue(null, "class"));
                }
            } catch (Exception ignored) {
                // no litepal.xml: default name, tables made as models are first used
            }
            helper = new SQLiteOpenHelper(context, name.endsWith(".db") ? name : name + ".db", null, version) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                // In this stub an upgrade only ever adds columns, whereas LitePal's upgrade also
                // drops the tables of classes removed from the mapping list and the columns of
                // removed fields.
                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                    // tables gain the columns of new fields when they are next mapped; rows are kept
                }
            };
            helper.getWritableDatabase();
            for (String model : models) {
                Class<?> type = null;
                try {
                    // In this stub a listed class that cannot be loaded is skipped, whereas
                    // LitePal fails with an exception naming the class it cannot find.
                    type = Class.forName(model, false, context.getClassLoader());
                    table(type);
                } catch (ClassNotFoundException | LinkageError ignored) {
                    TABLES.remove(type);
                    // a listed model that is not in this build (or whose field types are not) has no table yet
                }
            }
        }
        return helper.getWritableDatabase();
    }

    /** How a model maps to its table. */
    static final class Table {
        String name;
        Field idField;
        final List<Field> columns = new ArrayList<>();
        final List<Field> many = new ArrayList<>();
        final List<Field> one = new ArrayList<>();
        final Set<String> columnNames = new HashSet<>();
    }

    static synchronized Table table(Class<?> type) {
        Table t = TABLES.get(type);
        if (t != null) return t;
        SQLiteDatabase db = db();
        t = new Table();
        TABLES.put(type, t);
        t.name = type.getSimpleName().toLowerCase(Locale.ROOT);
        db.execSQL("CREATE TABLE IF NOT EXISTS " + q(t.name) + " (id INTEGER PRIMARY KEY AUTOINCREMENT)");
        Set<String> existing = new HashSet<>();
        try (Cursor c = db.rawQuery("PRAGMA table_info(" + q(t.name) + ")", null)) {
            while (c.moveToNext()) existing.add(c.getString(1).toLowerCase(Locale.ROOT));
        }
        t.columnNames.addAll(existing);
        for (Class<?> k = type; k != null && k != LitePalSupport.class && k != Object.class; k = k.getSuperclass()) {
            for (Field f : k.getDeclaredFields()) {
                int m = f.getModifiers();
                Column col = f.getAnnotation(Column.class);
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic() || (col != null && col.ignore())) continue;
                f.setAccessible(true);
                String lower = f.getName().toLowerCase(Locale.ROOT);
                if (lower.equals("id") || lower.equals("_id")) {
                    t.idField = f;
                    continue;
                }
                String sqlType = sqlType(f);
                if (sqlType != null) {
                    t.columns.add(f);
                    String def = sqlType;
                    if (col != null && !col.nullable()) def += " NOT NULL";
                    if (col != null && col.unique()) def += " UNIQUE";
                    if (col != null && !col.defaultValue().isEmpty()) def += " DEFAULT '" + col.defaultValue().replace("'", "''") + "'";
                    addColumn(db, t, f.getName(), def, existing);
                } else if (LitePalSupport.class.isAssignableFrom(f.getType())) {
                    t.one.add(f);
                    addColumn(db, t, fk(f.getType()), "INTEGER", existing);
                } else if (Collection.class.isAssignableFrom(f.getType()) && model(f) != null) {
                    t.many.add(f);
                    Table child = table(model(f));
                    addColumn(db, child, t.name + "_id", "INTEGER", null);
                }
            }
        }
        return t;
    }

    private static void addColumn(SQLiteDatabase db, Table t, String column, String def, Set<String> existing) {
        String lower = column.toLowerCase(Locale.ROOT);
        if (t.columnNames.contains(lower) || (existing != null && existing.contains(lower))) return;
        if (def.contains("UNIQUE") || def.contains("NOT NULL") && !def.contains("DEFAULT")) {
            // SQLite's ALTER TABLE adds neither UNIQUE nor NOT NULL without a default: uniqueness becomes an index
            db.execSQL("ALTER TABLE " + q(t.name) + " ADD COLUMN " + q(column) + " " + def.replace(" UNIQUE", "").replace(" NOT NULL", ""));
            if (def.contains("UNIQUE")) db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS " + q(t.name + "_" + lower) + " ON " + q(t.name) + "(" + q(column) + ")");
        } else {
            db.execSQL("ALTER TABLE " + q(t.name) + " ADD COLUMN " + q(column) + " " + def);
        }
        t.columnNames.add(lower);
    }

    private static String fk(Class<?> type) {
        return type.getSimpleName().toLowerCase(Locale.ROOT) + "_id";
    }

    private static Class<?> model(Field f) {
        Type arg = elementType(f);
        return arg instanceof Class && LitePalSupport.class.isAssignableFrom((Class<?>) arg) ? (Class<?>) arg : null;
    }

    private static Type elementType(Field f) {
        Type g = f.getGenericType();
        return g instanceof ParameterizedType ? ((ParameterizedType) g).getActualTypeArguments()[0] : null;
    }

    private static boolean plain(Class<?> c) {
        return c.isPrimitive() || Number.class.isAssignableFrom(c) || c == Boolean.class || c == Character.class
                || c == String.class || c == Date.class;
    }

    private static String sqlType(Field f) {
        Class<?> c = f.getType();
        if (c == float.class || c == double.class || c == Float.class || c == Double.class) return "REAL";
        if (c == String.class || c == char.class || c == Character.class) return "TEXT";
        if (c == byte[].class) return "BLOB";
        if (plain(c)) return "INTEGER";
        // In this stub a list of plain values is stored as one JSON text column, whereas LitePal
        // keeps such a generic collection in a separate table of its own.
        if (Collection.class.isAssignableFrom(c) && elementType(f) instanceof Class && plain((Class<?>) elementType(f))) return "TEXT";
        return null;
    }

    /** Quotes an identifier. */
    static String q(String name) {
        return "\"" + name + "\"";
    }

    /** Quotes the model's columns whose names are SQL keywords (e.g. "index") in a caller's where or order clause. */
    static String clause(Table t, String sql) {
        if (sql == null) return null;
        for (String col : t.columnNames) {
            if (KEYWORDS.contains(col)) {
                sql = Pattern.compile("(?<![\\w\"])" + Pattern.quote(col) + "(?![\\w\"])", Pattern.CASE_INSENSITIVE)
                        .matcher(sql).replaceAll(Matcher.quoteReplacement(q(col)));
            }
        }
        return sql;
    }

    private static ContentValues values(Table t, Object o, boolean keepNulls, boolean onlySet) {
        ContentValues v = new ContentValues();
        try {
            for (Field f : t.columns) {
                Object x = f.get(o);
                if (onlySet && (x == null || x.equals(0) || x.equals(0L) || x.equals(0f) || x.equals(0d) || x.equals(false)
                        || x.equals((short) 0) || x.equals((byte) 0) || x.equals('\0'))) continue;
                String key = q(f.getName());
                if (x == null) {
                    if (keepNulls) v.putNull(key);
                } else if (x instanceof Boolean) v.put(key, (Boolean) x ? 1 : 0);
                else if (x instanceof Character) v.put(key, x.toString());
                else if (x instanceof Date) v.put(key, ((Date) x).getTime());
                else if (x instanceof byte[]) v.put(key, (byte[]) x);
                else if (x instanceof Collection) v.put(key, GSON.toJson(x));
                else if (x instanceof Float || x instanceof Double) v.put(key, ((Number) x).doubleValue());
                else if (x instanceof Number) v.put(key, ((Number) x).longValue());
                else v.put(key, x.toString());
            }
            for (Field f : t.one) {
                LitePalSupport ref = (LitePalSupport) f.get(o);
                if (ref != null && ref.isSaved()) v.put(q(fk(f.getType())), ref.baseObjId);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return v;
    }

    private static void setId(Table t, LitePalSupport o, long id) throws IllegalAccessException {
        o.baseObjId = id;
        if (t.idField != null) {
            if (t.idField.getType() == int.class || t.idField.getType() == Integer.class) t.idField.set(o, (int) id);
            else if (t.idField.getType() == long.class || t.idField.getType() == Long.class) t.idField.set(o, id);
        }
    }

    static boolean save(LitePalSupport o) {
        Table t = table(o.getClass());
        SQLiteDatabase db = db();
        try {
            if (o.isSaved()) {
                db.update(q(t.name), values(t, o, true, false), "id = ?", new String[]{String.valueOf(o.baseObjId)});
            } else {
                long id = db.insertOrThrow(q(t.name), "id", values(t, o, false, false));
                setId(t, o, id);
            }
            linkChildren(t, o);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** Saved models in the owner's lists get the owner's id in their "<owner>_id" column. */
    private static void linkChildren(Table t, LitePalSupport owner) throws IllegalAccessException {
        for (Field f : t.many) {
            Collection<?> children = (Collection<?>) f.get(owner);
            if (children == null) continue;
            Table child = table(model(f));
            for (Object c : children) {
                if (c != null && ((LitePalSupport) c).isSaved()) {
                    ContentValues v = new ContentValues();
                    v.put(q(t.name + "_id"), owner.baseObjId);
                    db().update(q(child.name), v, "id = ?", new String[]{String.valueOf(((LitePalSupport) c).baseObjId)});
                }
            }
        }
    }

    static boolean saveOrUpdate(LitePalSupport o, String... conditions) {
        if (conditions == null || conditions.length == 0) return save(o);
        Table t = table(o.getClass());
        List<Long> ids = ids(t, conditions);
        if (ids.isEmpty()) return save(o);
        try {
            for (long id : ids) {
                db().update(q(t.name), values(t, o, false, false), "id = ?", new String[]{String.valueOf(id)});
            }
            setId(t, o, ids.get(0));
            linkChildren(t, o);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    static int update(LitePalSupport o, long id) {
        Table t = table(o.getClass());
        ContentValues v = values(t, o, false, true);
        if (v.size() == 0) return 0;
        return db().update(q(t.name), v, "id = ?", new String[]{String.valueOf(id)});
    }

    private static List<Long> ids(Table t, String[] conditions) {
        List<Long> ids = new ArrayList<>();
        try (Cursor c = db().query(q(t.name), new String[]{"id"}, where(t, conditions), args(conditions), null, null, "id")) {
            while (c.moveToNext()) ids.add(c.getLong(0));
        }
        return ids;
    }

    private static String where(Table t, String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : clause(t, conditions[0]);
    }

    private static String[] args(String[] conditions) {
        return conditions == null || conditions.length < 2 ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    /** Deletes the matching rows, and the rows of the model's lists that belong to them. */
    public static int delete(Class<?> type, String... conditions) {
        Table t = table(type);
        SQLiteDatabase db = db();
        db.beginTransaction();
        try {
            if (!t.many.isEmpty()) {
                for (long id : ids(t, conditions)) {
                    for (Field f : t.many) {
                        delete(model(f), t.name + "_id = ?", String.valueOf(id));
                    }
                }
            }
            int n = db.delete(q(t.name), where(t, conditions), args(conditions));
            db.setTransactionSuccessful();
            return n;
        } finally {
            db.endTransaction();
        }
    }

    public static int count(Class<?> type, String[] conditions) {
        Table t = table(type);
        try (Cursor c = db().rawQuery("SELECT COUNT(*) FROM " + q(t.name)
                + (where(t, conditions) == null ? "" : " WHERE " + where(t, conditions)), args(conditions))) {
            return c.moveToFirst() ? c.getInt(0) : 0;
        }
    }

    /** Rows as model objects; eager also fills the model's lists and model fields from their tables. */
    public static <T> ArrayList<T> find(Class<T> type, String[] conditions, String order, String limit, boolean eager) {
        Table t = table(type);
        ArrayList<T> out = new ArrayList<>();
        try (Cursor c = db().query(q(t.name), null, where(t, conditions), args(conditions), null, null,
                order == null ? "id" : clause(t, order), limit)) {
            while (c.moveToNext()) out.add(read(t, type, c, eager));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    private static <T> T read(Table t, Class<T> type, Cursor c, boolean eager) throws ReflectiveOperationException {
        T o = newInstance(type);
        setId(t, (LitePalSupport) o, c.getLong(c.getColumnIndexOrThrow("id")));
        for (Field f : t.columns) {
            int i = c.getColumnIndex(f.getName());
            if (i < 0 || c.isNull(i)) continue;
            Class<?> k = f.getType();
            Object x;
            if (k == int.class || k == Integer.class) x = c.getInt(i);
            else if (k == long.class || k == Long.class) x = c.getLong(i);
            else if (k == short.class || k == Short.class) x = c.getShort(i);
            else if (k == byte.class || k == Byte.class) x = (byte) c.getInt(i);
            else if (k == boolean.class || k == Boolean.class) x = c.getInt(i) != 0;
            else if (k == float.class || k == Float.class) x = c.getFloat(i);
            else if (k == double.class || k == Double.class) x = c.getDouble(i);
            else if (k == char.class || k == Character.class) x = c.getString(i).isEmpty() ? '\0' : c.getString(i).charAt(0);
            else if (k == Date.class) x = new Date(c.getLong(i));
            else if (k == byte[].class) x = c.getBlob(i);
            else if (Collection.class.isAssignableFrom(k)) x = GSON.fromJson(c.getString(i), f.getGenericType());
            else x = c.getString(i);
            f.set(o, x);
        }
        if (eager) {
            long id = ((LitePalSupport) o).baseObjId;
            for (Field f : t.many) {
                ArrayList<?> children = find(model(f), new String[]{t.name + "_id = ?", String.valueOf(id)}, null, null, false);
                if (f.getType().isAssignableFrom(ArrayList.class)) {
                    f.set(o, children);
                } else {
                    Collection<Object> list = (Collection<Object>) newInstance(f.getType());
                    list.addAll(children);
                    f.set(o, list);
                }
            }
            for (Field f : t.one) {
                int i = c.getColumnIndex(fk(f.getType()));
                if (i < 0 || c.isNull(i)) continue;
                List<?> ref = find(f.getType(), new String[]{"id = ?", String.valueOf(c.getLong(i))}, null, "1", false);
                if (!ref.isEmpty()) f.set(o, ref.get(0));
            }
        }
        return o;
    }

    /** The no-argument constructor, or else the one with fewest parameters given zero values (Kotlin data classes). */
    @SuppressWarnings("unchecked")
    private static <T> T newInstance(Class<T> type) throws ReflectiveOperationException {
        Constructor<?> best = null;
        for (Constructor<?> k : type.getDeclaredConstructors()) {
            if (best == null || k.getParameterCount() < best.getParameterCount()) best = k;
        }
        best.setAccessible(true);
        Class<?>[] p = best.getParameterTypes();
        Object[] a = new Object[p.length];
        for (int i = 0; i < p.length; i++) {
            Class<?> k = p[i];
            if (k == boolean.class || k == Boolean.class) a[i] = false;
            else if (k == int.class || k == Integer.class) a[i] = 0;
            else if (k == long.class || k == Long.class) a[i] = 0L;
            else if (k == float.class || k == Float.class) a[i] = 0f;
            else if (k == double.class || k == Double.class) a[i] = 0d;
            else if (k == short.class || k == Short.class) a[i] = (short) 0;
            else if (k == byte.class || k == Byte.class) a[i] = (byte) 0;
            else if (k == char.class || k == Character.class) a[i] = '\0';
            else if (k == String.class) a[i] = "";
        }
        return (T) best.newInstance(a);
    }
}
