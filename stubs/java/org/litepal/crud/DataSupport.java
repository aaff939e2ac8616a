// Stand-in for LitePal's class of this name, written for this project (LitePal is not served).
package org.litepal.crud;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.litepal.LitePalApplication;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for LitePal's DataSupport, written for this project over android.database.sqlite: one
 * table per bean class (simple name), columns from the bean's own fields, values bound as
 * parameters.
 */
public class DataSupport {

    /**
     * The database file name is fixed in this stub, unlike LitePal, which takes the database name
     * and version from litepal.xml.
     */
    private static final String DB_NAME = "litepal.db";
    private static final String ID = "id";

    private static SQLiteOpenHelper sHelper;
    private static Context sHelperContext;
    private static final Set<String> sTables = new HashSet<>();

    /** Row id once this object was saved or read back; 0 before. */
    private long baseObjId;

    public boolean save() {
        Class<?> type = getClass();
        SQLiteDatabase db = database(type);
        ContentValues values = values(this, false);
        if (baseObjId > 0) {
            return db.update(type.getSimpleName(), values, ID + " = ?",
                    new String[]{String.valueOf(baseObjId)}) > 0;
        }
        long id = db.insert(type.getSimpleName(), null, values);
        if (id == -1) {
            return false;
        }
        baseObjId = id;
        Field idField = idField(type);
        if (idField != null) {
            setNumber(idField, this, id);
        }
        return true;
    }

    /** Writes the fields holding non-default values to the row with this id. */
    public int update(long id) {
        Class<?> type = getClass();
        ContentValues values = values(this, true);
        if (values.size() == 0) {
            return 0;
        }
        return database(type).update(type.getSimpleName(), values, ID + " = ?",
                new String[]{String.valueOf(id)});
    }

    public static Query where(String... conditionsAndArgs) {
        Query query = new Query();
        query.conditions = conditionsAndArgs;
        return query;
    }

    public static Query order(String column) {
        Query query = new Query();
        query.orderBy = column;
        return query;
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return new Query().find(modelClass);
    }

    public static int deleteAll(Class<?> modelClass, String... conditionsAndArgs) {
        SQLiteDatabase db = database(modelClass);
        return db.delete(modelClass.getSimpleName(), selection(conditionsAndArgs), selectionArgs(conditionsAndArgs));
    }

    /** A query built by where(...) or order(...). */
    public static class Query {
        String[] conditions;
        String orderBy;
        String limit;

        public Query limit(int value) {
            limit = String.valueOf(value);
            return this;
        }

        public <T> List<T> find(Class<T> modelClass) {
            SQLiteDatabase db = database(modelClass);
            List<Field> fields = columns(modelClass);
            Field idField = idField(modelClass);
            List<T> result = new ArrayList<>();
            Cursor cursor = db.query(modelClass.getSimpleName(), null, selection(conditions),
                    selectionArgs(conditions), null, null, orderBy, limit);
            try {
                Constructor<T> constructor = modelClass.getDeclaredConstructor();
                constructor.setAccessible(true);
                while (cursor.moveToNext()) {
                    T item = constructor.newInstance();
                    long id = cursor.getLong(cursor.getColumnIndex(ID));
                    ((DataSupport) item).baseObjId = id;
                    if (idField != null) {
                        setNumber(idField, item, id);
                    }
                    for (Field field : fields) {
                        int index = cursor.getColumnIndex(field.getName());
                        if (index >= 0 && !cursor.isNull(index)) {
                            read(cursor, index, field, item);
                        }
                    }
                    result.add(item);
                }
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            } finally {
                cursor.close();
            }
            return result;
        }
    }

    private static String selection(String[] conditionsAndArgs) {
        return conditionsAndArgs == null || conditionsAndArgs.length == 0 ? null : conditionsAndArgs[0];
    }

    private static String[] selectionArgs(String[] conditionsAndArgs) {
        if (conditionsAndArgs == null || conditionsAndArgs.length < 2) {
            return null;
        }
        return Arrays.copyOfRange(conditionsAndArgs, 1, conditionsAndArgs.length);
    }

    /** Opens the database and creates the class's table on first use. */
    private static synchronized SQLiteDatabase database(Class<?> type) {
        Context context = LitePalApplication.getContext();
        if (sHelper == null || sHelperContext != context) {
            sHelperContext = context;
            sTables.clear();
            // The version stays at 1 and onUpgrade is empty, so tables are only made by CREATE
            // TABLE IF NOT EXISTS on first use. A field added to a bean later gets no column here,
            // unlike LitePal, which alters its tables when the litepal.xml version rises.
            sHelper = new SQLiteOpenHelper(context, DB_NAME, null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        SQLiteDatabase db = sHelper.getWritableDatabase();
        String table = type.getSimpleName();
        if (sTables.add(table)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table)
                    .append(" (").append(ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field field : columns(type)) {
                sql.append(", ").append(field.getName())
                        .append(field.getType() == String.class ? " TEXT" : " INTEGER");
            }
            db.execSQL(sql.append(")").toString());
        }
        return db;
    }

    /** The concrete class's own stored fields, without the id field. */
    private static List<Field> columns(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Field field : type.getDeclaredFields()) {
            int modifiers = field.getModifiers();
            if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                    || ID.equalsIgnoreCase(field.getName()) || !supported(field.getType())) {
                continue;
            }
            field.setAccessible(true);
            fields.add(field);
        }
        return fields;
    }

    private static Field idField(Class<?> type) {
        for (Field field : type.getDeclaredFields()) {
            Class<?> t = field.getType();
            if (ID.equalsIgnoreCase(field.getName()) && !Modifier.isStatic(field.getModifiers())
                    && (t == long.class || t == int.class || t == Long.class || t == Integer.class)) {
                field.setAccessible(true);
                return field;
            }
        }
        return null;
    }

    /**
     * Fields of type float, double or char are left out, so this stub silently does not store
     * them, unlike LitePal, which maps them to columns.
     */
    private static boolean supported(Class<?> t) {
        return t == long.class || t == Long.class || t == int.class || t == Integer.class
                || t == short.class || t == Short.class || t == boolean.class || t == Boolean.class
                || t == String.class || t == Date.class;
    }

    /** Column values of an object; with changedOnly, just the non-null, non-zero, true ones. */
    private static ContentValues values(Object object, boolean changedOnly) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : columns(object.getClass())) {
                String name = field.getName();
                Object value = field.get(object);
                if (value instanceof Boolean) {
                    value = (Boolean) value ? 1L : 0L;
                } else if (value instanceof Date) {
                    value = ((Date) value).getTime();
                } else if (value instanceof Number) {
                    value = ((Number) value).longValue();
                }
                if (changedOnly && (value == null || Long.valueOf(0).equals(value))) {
                    continue;
                }
                if (value == null) {
                    values.putNull(name);
                } else if (value instanceof String) {
                    values.put(name, (String) value);
                } else {
                    values.put(name, (Long) value);
                }
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        return values;
    }

    private static void read(Cursor cursor, int index, Field field, Object item) throws IllegalAccessException {
        Class<?> t = field.getType();
        if (t == String.class) {
            field.set(item, cursor.getString(index));
        } else if (t == Date.class) {
            field.set(item, new Date(cursor.getLong(index)));
        } else if (t == boolean.class || t == Boolean.class) {
            field.set(item, cursor.getLong(index) != 0);
        } else {
            setNumber(field, item, cursor.getLong(index));
        }
    }

    private static void setNumber(Field field, Object item, long value) {
        try {
            Class<?> t = field.getType();
            if (t == long.class || t == Long.class) {
                field.set(item, value);
            } else if (t == int.class || t == Integer.class) {
                field.set(item, (int) value);
            } else {
                field.set(item, (short) value);
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
