// Stand-in for Realm's DynamicRealm (a file seen through its schema), written from this project's
// callers (ElcRealmMigration): a migration edits the schema of the file being opened.
package io.realm;

public class DynamicRealm {
    private final RealmStore store;

    DynamicRealm(RealmStore store) {
        this.store = store;
    }

    public RealmSchema getSchema() {
        return store.schema;
    }
}
