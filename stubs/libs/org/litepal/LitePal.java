/*
 * Stand-in for LitePal (not served here): a small working replacement on Android's SQLite. A model
 * class gets a table of its own, with a column for each String, number or boolean field.
 * Only the members the app calls.
 */
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public final class LitePal {
    private static Context context;
    private static SQLiteDatabase database;

    private LitePal() {
    }

    public static void initialize(Context appContext) {
        context = appContext.getApplicationContext() != null ? appContext.getApplicationContext() : appContext;
    }

    public static <T> List<T> findAll(Class<T> modelClass, long... ids) {
        List<T> result = new ArrayList<>();
        // The ids argument is ignored: every row of the table comes back, ordered by id, whereas
        // LitePal returns only the rows with the given ids when any are passed.
        try (Cursor cursor = table(modelClass).query(tableName(modelClass), null, null, null, null, null, "id")) {
            Constructor<T> constructor = modelClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            while (cursor.moveToNext()) {
                T model = constructor.newInstance();
                for (Field field : columns(modelClass)) {
                    int index = cursor.getColumnIndex(field.getName());
                    if (index >= 0 && !cursor.isNull(index)) field.set(model, read(cursor, index, field.getType()));
                }
                result.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot read " + modelClass.getName(), e);
        }
        return result;
    }

    public static int deleteAll(Class<?> modelClass, String... conditions) {
        // The conditions are ignored and the whole table is emptied, whereas LitePal deletes only
        // the matching rows; the count is the number of rows SQLite removed.
        return table(modelClass).delete(tableName(modelClass), null, null);
    }

    /** Inserts a model's fields as a new row. */
    public static boolean insert(Object model) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : columns(model.getClass())) {
                Object value = field.get(model);
                if (value == null) values.putNull(field.getName());
                else if (value instanceof Boolean) values.put(field.getName(), (Boolean) value ? 1 : 0);
                else if (value instanceof Number) values.put(field.getName(), value.toString());
                else values.put(field.getName(), value.toString());
            }
        } catch (IllegalAccessException e) {
            return false;
        }
        // The new row's id is not written back to the model, unlike LitePal's save(), which sets
        // the saved object's id.
        return table(model.getClass()).insert(tableName(model.getClass()), null, values) != -1;
    }

    private static synchronized SQLiteDatabase table(Class<?> modelClass) {
        if (context == null) throw new IllegalStateException("LitePal.initialize(context) was not called");
        if (database == null) database = context.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(tableName(modelClass))
                .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : columns(modelClass)) {
            Class<?> type = field.getType();
            String column = type == String.class ? "TEXT" : (type == double.class || type == float.class
                    || type == Double.class || type == Float.class) ? "REAL" : "INTEGER";
            sql.append(", ").append(field.getName()).append(' ').append(column);
        }
        database.execSQL(sql.append(')').toString());
        return database;
    }

    private static String tableName(Class<?> modelClass) {
        return modelClass.getSimpleName().toLowerCase();
    }

    private static List<Field> columns(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Field field : modelClass.getDeclaredFields()) {
            Class<?> type = field.getType();
            boolean simple = type == String.class || type.isPrimitive() || Number.class.isAssignableFrom(type)
                    || type == Boolean.class;
            if (simple && !Modifier.isStatic(field.getModifiers()) && !field.isSynthetic()) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    private static Object read(Cursor cursor, int index, Class<?> type) {
        if (type == String.class) return cursor.getString(index);
        if (type == int.class || type == Integer.class) return cursor.getInt(index);
        if (type == long.class || type == Long.class) return cursor.getLong(index);
        if (type == boolean.class || type == Boolean.class) return cursor.getInt(index) != 0;
        if (type == double.class || type == Double.class) return cursor.getDouble(index);
        if (type == float.class || type == Float.class) return cursor.getFloat(index);
        if (type == short.class || type == Short.class) return cursor.getShort(index);
        return cursor.getString(index);
    }
}
