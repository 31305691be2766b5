// Stand-in for Realm's FieldAttribute, written from this project's callers (ElcRealmMigration).
package io.realm;

public enum FieldAttribute {
    INDEXED, PRIMARY_KEY, REQUIRED
}
