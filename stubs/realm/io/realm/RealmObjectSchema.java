// Stand-in for Realm's RealmObjectSchema (one class of a file's schema), written from this
// project's callers (ElcRealmMigration): its fields, each with its type and attributes.
package io.realm;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Any field type is accepted here, where Realm's addField rejects types it doesn't support, and
 * isPrimaryKey gives false for an unknown field, where Realm throws.
 */
public class RealmObjectSchema {
    private final String className;
    private final Map<String, Class<?>> fieldTypes = new LinkedHashMap<>();
    private final Map<String, Set<FieldAttribute>> fieldAttributes = new LinkedHashMap<>();

    RealmObjectSchema(String className) {
        this.className = className;
    }

    public RealmObjectSchema addField(String name, Class<?> type, FieldAttribute... attributes) {
        if (fieldTypes.containsKey(name)) {
            throw new IllegalArgumentException("Field already exists in '" + className + "': " + name);
        }
        fieldTypes.put(name, type);
        Set<FieldAttribute> set = EnumSet.noneOf(FieldAttribute.class);
        set.addAll(Arrays.asList(attributes));
        fieldAttributes.put(name, set);
        return this;
    }

    public boolean hasField(String name) {
        return fieldTypes.containsKey(name);
    }

    public boolean isPrimaryKey(String name) {
        return fieldAttributes.containsKey(name) && fieldAttributes.get(name).contains(FieldAttribute.PRIMARY_KEY);
    }
}
