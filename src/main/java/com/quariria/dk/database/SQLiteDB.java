/*
 * Stores entity objects in SQLite by reflection. Every public method goes through open(), which
 * gets the writable database and runs a CREATE TABLE IF NOT EXISTS built from the class's columns
 * before the insert, update, delete or select. One helper, fields(), decides what counts as a
 * column; table creation, toValues for writes and select for reads all use it, so the three agree.
 * Create and upgrade events go to the config's listener. open() never alters a table that already
 * exists, so a field added to a class later gets no column from here.
 */
package com.quariria.dk.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.quariria.dk.database.annotation.PrimaryKey;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * 以实体类为表的简单存取：表名为类名，列为实例字段，@PrimaryKey 字段为主键。
 * 表在首次使用时创建；取值全部以参数传入。
 */
public class SQLiteDB {
    private final SQLiteOpenHelper helper;

    SQLiteDB(final SQLiteDBConfig config) {
        // new File with a null name throws, so the config's dbName must be set first; the absolute
        // path makes SQLiteOpenHelper put the file in the config directory.
        String path = new File(config.getDbDirectoryPath(), config.getDbName()).getAbsolutePath();
        // The helper opens nothing yet: onCreate or onUpgrade runs on the first
        // getWritableDatabase call, inside open().
        helper = new SQLiteOpenHelper(config.getContext(), path, null, config.getVersion()) {
            @Override
            public void onCreate(SQLiteDatabase db) {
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

    public <T> void save(T bean) {
        SQLiteDatabase db = open(bean.getClass());
        // The table is the simple class name, so same-named classes from different packages share
        // one table. A duplicate primary key makes insertOrThrow throw SQLException.
        db.insertOrThrow(bean.getClass().getSimpleName(), null, toValues(bean));
    }

    public <T> void update(T bean) {
        Field key = primaryKey(bean.getClass());
        SQLiteDatabase db = open(bean.getClass());
        // Every column is rewritten, key included. The key is matched as text from String.valueOf,
        // and a row count of zero is ignored.
        db.update(bean.getClass().getSimpleName(), toValues(bean), key.getName() + "=?",
                new String[]{String.valueOf(read(key, bean))});
    }

    public <T> void delete(Class<T> clazz, String keyValue) {
        open(clazz).delete(clazz.getSimpleName(), primaryKey(clazz).getName() + "=?", new String[]{keyValue});
    }

    public <T> void deleteAll(Class<T> clazz) {
        open(clazz).delete(clazz.getSimpleName(), null, null);
    }

    /**
     * 按主键查询
     */
    public <T> T query(Class<T> clazz, String keyValue) {
        return query(clazz, primaryKey(clazz).getName(), keyValue);
    }

    /**
     * 按列查询第一条
     */
    public <T> T query(Class<T> clazz, String column, String value) {
        // Because unknown names are rejected, only a real field name is joined into the where
        // clause; the value itself is bound.
        column(clazz, column);
        List<T> list = select(clazz, column + "=?", new String[]{value});
        return list.isEmpty() ? null : list.get(0);
    }

    public <T> List<T> queryAll(Class<T> clazz) {
        return select(clazz, null, null);
    }

    private <T> List<T> select(Class<T> clazz, String where, String[] args) {
        ArrayList<T> list = new ArrayList<>();
        try (Cursor cursor = open(clazz).query(clazz.getSimpleName(), null, where, args, null, null, null)) {
            while (cursor.moveToNext()) {
                // Entities need a no-argument constructor, and reflection failures surface as
                // IllegalStateException.
                T bean = clazz.getDeclaredConstructor().newInstance();
                for (Field field : fields(clazz)) {
                    int index = cursor.getColumnIndex(field.getName());
                    // A field keeps its constructed value when its column is NULL or missing, for
                    // example after the field was added once the table already existed.
                    if (index < 0 || cursor.isNull(index)) {
                        continue;
                    }
                    // Types other than these six, such as short, byte, char or BigDecimal, get
                    // columns but are not read back, so such fields keep their constructed value.
                    Class<?> type = field.getType();
                    if (type == String.class) {
                        field.set(bean, cursor.getString(index));
                    } else if (type == int.class || type == Integer.class) {
                        field.set(bean, cursor.getInt(index));
                    } else if (type == long.class || type == Long.class) {
                        field.set(bean, cursor.getLong(index));
                    } else if (type == double.class || type == Double.class) {
                        field.set(bean, cursor.getDouble(index));
                    } else if (type == float.class || type == Float.class) {
                        field.set(bean, cursor.getFloat(index));
                    } else if (type == boolean.class || type == Boolean.class) {
                        // Any non-zero stored value reads as true, matching the 1/0 written by
                        // toValues.
                        field.set(bean, cursor.getInt(index) != 0);
                    }
                }
                list.add(bean);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return list;
    }

    private SQLiteDatabase open(Class<?> clazz) {
        // The CREATE statement runs before every operation; IF NOT EXISTS turns the repeats into
        // no-ops.
        SQLiteDatabase db = helper.getWritableDatabase();
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(clazz.getSimpleName()).append(" (");
        List<Field> fields = fields(clazz);
        for (int i = 0; i < fields.size(); i++) {
            Field field = fields.get(i);
            // For fields @PrimaryKey String vin and int count in class Car, this builds "CREATE
            // TABLE IF NOT EXISTS Car (vin TEXT PRIMARY KEY, count INTEGER)". Columns come in the
            // order getDeclaredFields returns, which Java doesn't fix.
            sql.append(i == 0 ? "" : ", ").append(field.getName()).append(' ').append(sqlType(field.getType()));
            // Only one field may carry the annotation, because SQLite rejects a table with more
            // than one PRIMARY KEY clause.
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                sql.append(" PRIMARY KEY");
            }
        }
        db.execSQL(sql.append(')').toString());
        return db;
    }

    private static String sqlType(Class<?> type) {
        if (type == String.class) {
            return "TEXT";
        }
        if (type == double.class || type == Double.class || type == float.class || type == Float.class) {
            return "REAL";
        }
        return "INTEGER";
    }

    private static List<Field> fields(Class<?> clazz) {
        ArrayList<Field> list = new ArrayList<>();
        for (Field field : clazz.getDeclaredFields()) {
            int modifiers = field.getModifiers();
            if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()) {
                continue;
            }
            Class<?> type = field.getType();
            // Boolean is listed apart because it isn't a Number; setAccessible lets private fields
            // be read and set.
            if (type.isPrimitive() || type == String.class || Number.class.isAssignableFrom(type) || type == Boolean.class) {
                field.setAccessible(true);
                list.add(field);
            }
        }
        return list;
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Field field : fields(clazz)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        throw new IllegalArgumentException(clazz.getName() + " has no @PrimaryKey field");
    }

    private static void column(Class<?> clazz, String name) {
        for (Field field : fields(clazz)) {
            if (field.getName().equals(name)) {
                return;
            }
        }
        throw new IllegalArgumentException(clazz.getSimpleName() + " has no column " + name);
    }

    private static ContentValues toValues(Object bean) {
        ContentValues values = new ContentValues();
        for (Field field : fields(bean.getClass())) {
            Object value = read(field, bean);
            if (value == null) {
                values.putNull(field.getName());
            } else if (value instanceof Boolean) {
                values.put(field.getName(), (Boolean) value ? 1 : 0);
            } else if (value instanceof Double || value instanceof Float) {
                values.put(field.getName(), ((Number) value).doubleValue());
            } else if (value instanceof Number) {
                // Other numbers go through longValue, so a BigDecimal of 2.7 is stored as 2.
                values.put(field.getName(), ((Number) value).longValue());
            } else {
                values.put(field.getName(), value.toString());
            }
        }
        return values;
    }

    private static Object read(Field field, Object bean) {
        try {
            return field.get(bean);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
