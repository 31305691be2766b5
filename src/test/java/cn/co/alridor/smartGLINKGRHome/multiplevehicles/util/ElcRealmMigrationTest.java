/*
 * Creates a Realm file at the default schema version, where it has no ServiceDataMsgList table. It
 * then reopens the file with the cache's configuration at version 1, which runs ElcRealmMigration.
 * The test checks that ServiceDataMsgList and ServiceDataBanner now exist, each keyed by id and
 * with an xmlInfo field, and that opening the file again at version 1 still succeeds.
 */
package cn.co.alridor.smartGLINKGRHome.multiplevehicles.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmSchema;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ElcRealmMigrationTest {

    /** As the service-list cache's (GbookServiceHelp): version 1 with the migration. */
    private static RealmConfiguration cacheConfiguration() {
        // This configuration must name the same file as the first open; otherwise a new file is
        // created and no migration runs.
        return new RealmConfiguration.Builder().name("ServiceDataV0.realm").schemaVersion(1L)
                .migration(new ElcRealmMigration()).build();
    }

    @Test
    public void openingAVersionZeroCacheAddsTheMessageListAndBannerTablesKeyedById() {
        Realm.init(RuntimeEnvironment.getApplication());
        // With no schemaVersion given, the file is created at version 0. That is why the later
        // open at version 1 runs the migration.
        Realm old = Realm.getInstance(new RealmConfiguration.Builder().name("ServiceDataV0.realm").build());
        assertFalse(old.getSchema().contains("ServiceDataMsgList"));
        old.close();

        Realm cache = Realm.getInstance(cacheConfiguration());
        RealmSchema schema = cache.getSchema();
        for (String table : new String[] {"ServiceDataMsgList", "ServiceDataBanner"}) {
            assertTrue(table, schema.contains(table));
            assertTrue(schema.get(table).isPrimaryKey("id"));
            assertTrue(schema.get(table).hasField("xmlInfo"));
        }
        cache.close();
        // Opening it again at the same version runs no migration (which would find the tables).
        Realm.getInstance(cacheConfiguration()).close();
    }
}
