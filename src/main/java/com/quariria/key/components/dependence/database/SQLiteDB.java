/*
 * Maps plain objects to SQLite rows by reflection: each class gets a table named by its simple
 * name, with one TEXT column per non-static declared field and the @PrimaryKey field as key. Every
 * save, update and query first runs CREATE TABLE IF NOT EXISTS through table(); values() turns
 * fields into strings with String.valueOf, and query turns them back with parse(). Creation and
 * upgrade of the database file only go to the config's listener.
 */
package com.quariria.key.components.dependence.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.quariria.key.components.dependence.database.annotation.PrimaryKey;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Stores records of plain classes: one table per class (its simple name), one text column per
 * instance field, the @PrimaryKey field as key. A table is made when first used; values always go
 * in as parameters.
 */
public class SQLiteDB {

    private final SQLiteOpenHelper helper;

    SQLiteDB(final SQLiteDBConfig config) {
        // Makes the directory first; the helper is then given the full file path as its name.
        new File(config.getDbDirectoryPath()).mkdirs();
        String path = new File(config.getDbDirectoryPath(), config.getDbName()).getAbsolutePath();
        helper = new SQLiteOpenHelper(config.getContext(), path, null, config.getVersion()) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // Tables are not made here but on first use, in table().
                if (config.getDbListener() != null) {
                    config.getDbListener().onDbCreateHandler(db);
                }
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                if (config.getDbListener() != null) {
                    config.getDbListener().onUpgradeHandler(db, oldVersion, newVersion);
                }
            }
        };
    }

    /**
     * @return the new row's id, or -1 when it could not be written
     */
    public <T> long save(T bean) {
        // SQLiteDatabase.insert returns -1 on failure, such as a second row with the same primary
        // key.
        return table(bean.getClass()).insert(bean.getClass().getSimpleName(), null, values(bean));
    }

    public <T> void update(T bean) {
        // Throws IllegalArgumentException when the class has no @PrimaryKey field.
        Field key = key(bean.getClass());
        // Matches the row by String.valueOf of the key; when no row matches, nothing changes and
        // no row is added.
        table(bean.getClass()).update(bean.getClass().getSimpleName(), values(bean), key.getName() + "=?",
                new String[]{String.valueOf(get(key, bean))});
    }

    /**
     * @return the record whose primary key has the value, or null
     */
    public <T> T query(Class<T> clazz, String keyValue) {
        List<T> found = new ArrayList<>();
        try (Cursor cursor = table(clazz).query(clazz.getSimpleName(), null, key(clazz).getName() + "=?",
                new String[]{keyValue}, null, null, null)) {
            while (cursor.moveToNext()) {
                // Needs an accessible no-argument constructor; a failure here ends as
                // IllegalStateException.
                T bean = clazz.getDeclaredConstructor().newInstance();
                for (Field field : fields(clazz)) {
                    // Throws when the table lacks a column for the field, as when the field was
                    // added after the table was made, since CREATE TABLE IF NOT EXISTS never
                    // changes an existing table.
                    String text = cursor.getString(cursor.getColumnIndexOrThrow(field.getName()));
                    // A NULL column leaves a primitive field at its default, such as 0 or false.
                    if (text != null || !field.getType().isPrimitive()) {
                        field.set(bean, parse(field.getType(), text));
                    }
                }
                found.add(bean);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // The key is unique, so at most one row matches.
        return found.isEmpty() ? null : found.get(0);
    }

    private SQLiteDatabase table(Class<?> clazz) {
        SQLiteDatabase db = helper.getWritableDatabase();
        // Example: a class Item with @PrimaryKey String id and int count gives CREATE TABLE IF NOT
        // EXISTS Item (id TEXT PRIMARY KEY, count TEXT).
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(clazz.getSimpleName()).append(" (");
        List<Field> fields = fields(clazz);
        for (int i = 0; i < fields.size(); i++) {
            Field field = fields.get(i);
            sql.append(i == 0 ? "" : ", ").append(field.getName()).append(" TEXT");
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                sql.append(" PRIMARY KEY");
            }
        }
        db.execSQL(sql.append(")").toString());
        return db;
    }

    private static ContentValues values(Object bean) {
        ContentValues values = new ContentValues();
        for (Field field : fields(bean.getClass())) {
            Object value = get(field, bean);
            // Null stays SQL NULL; an int 5 is stored as 5 in text and a boolean true as true.
            values.put(field.getName(), value == null ? null : String.valueOf(value));
        }
        return values;
    }

    private static List<Field> fields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Field field : clazz.getDeclaredFields()) {
            // Only fields declared in the class itself count, not inherited ones; synthetic
            // fields, such as an inner class's reference to its outer instance, are left out.
            if (!Modifier.isStatic(field.getModifiers()) && !field.isSynthetic()) {
                // Lets private fields be read and set.
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    private static Field key(Class<?> clazz) {
        for (Field field : fields(clazz)) {
            // The first annotated field in getDeclaredFields order is the key.
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        throw new IllegalArgumentException(clazz.getSimpleName() + " has no @PrimaryKey field");
    }

    private static Object parse(Class<?> type, String text) {
        if (text == null) return null;
        // Text that is not a number for the field's type surfaces as NumberFormatException.
        if (type == int.class || type == Integer.class) return Integer.valueOf(text);
        if (type == long.class || type == Long.class) return Long.valueOf(text);
        if (type == boolean.class || type == Boolean.class) return Boolean.valueOf(text);
        if (type == double.class || type == Double.class) return Double.valueOf(text);
        if (type == float.class || type == Float.class) return Float.valueOf(text);
        if (type == short.class || type == Short.class) return Short.valueOf(text);
        if (type == byte.class || type == Byte.class) return Byte.valueOf(text);
        // A char takes the first character of the text.
        if (type == char.class || type == Character.class) return text.charAt(0);
        // Any other type gets the raw text, so the field must accept a String.
        return text;
    }

    private static Object get(Field field, Object bean) {
        try {
            return field.get(bean);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
