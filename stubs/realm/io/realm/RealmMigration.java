// Stand-in for Realm's RealmMigration, written from this project's callers (ElcRealmMigration).
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
