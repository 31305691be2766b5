// Stand-in for Realm's RealmSchema (the classes a file holds), written from this project's callers
// (ElcRealmMigration).
package io.realm;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * create works on every schema here, while Realm's schema taken from a typed Realm throws on it.
 */
public class RealmSchema {
    private final Map<String, RealmObjectSchema> classes = new LinkedHashMap<>();

    public boolean contains(String className) {
        return classes.containsKey(className);
    }

    public RealmObjectSchema get(String className) {
        return classes.get(className);
    }

    public RealmObjectSchema create(String className) {
        if (classes.containsKey(className)) {
            throw new IllegalArgumentException("Class already exists: " + className);
        }
        RealmObjectSchema schema = new RealmObjectSchema(className);
        classes.put(className, schema);
        return schema;
    }
}
