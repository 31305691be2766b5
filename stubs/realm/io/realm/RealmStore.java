// Part of the Realm stand-in (no Realm class): the contents of one Realm file, kept in memory for
// the life of the process: its schema version and schema, and the stored objects of each model
// class by primary key.
package io.realm;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class RealmStore {
    private static final Map<String, RealmStore> FILES = new HashMap<>();

    long version;
    final RealmSchema schema = new RealmSchema();
    private final Map<Class<?>, Map<Object, Object>> objects = new HashMap<>();

    private RealmStore(long version) {
        this.version = version;
    }

    /**
     * The file the configuration names, made at its schema version the first time; a file of an
     * older version is migrated first, as Realm does when it opens one.
     */
    static synchronized RealmStore open(RealmConfiguration config) {
        RealmStore store = FILES.get(config.name);
        if (store == null) {
            store = new RealmStore(config.schemaVersion);
            FILES.put(config.name, store);
        } else if (store.version < config.schemaVersion) {
            if (config.migration == null) {
                throw new IllegalStateException("Migration is required for " + config.name + " from version "
                        + store.version + " to " + config.schemaVersion);
            }
            config.migration.migrate(new DynamicRealm(store), store.version, config.schemaVersion);
            store.version = config.schemaVersion;
        } else if (store.version > config.schemaVersion) {
            throw new IllegalArgumentException("Provided schema version " + config.schemaVersion
                    + " is less than last set version " + store.version + ".");
        }
        return store;
    }

    synchronized void put(Object object) {
        Class<?> type = object.getClass();
        Field key = primaryKey(type);
        if (key == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + type);
        }
        String name = type.getSimpleName();
        if (!schema.contains(name)) {
            schema.create(name);
        }
        try {
            objects.computeIfAbsent(type, t -> new LinkedHashMap<>()).put(key.get(object), object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    synchronized <E> List<E> all(Class<E> type) {
        Map<Object, Object> stored = objects.get(type);
        List<E> list = new ArrayList<>();
        if (stored != null) {
            for (Object o : stored.values()) {
                list.add(type.cast(o));
            }
        }
        return list;
    }

    private static Field primaryKey(Class<?> type) {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.isAnnotationPresent(PrimaryKey.class)) {
                    f.setAccessible(true);
                    return f;
                }
            }
        }
        return null;
    }
}
