/*
 * Realm schema migration that, for databases below version 1, creates the ServiceDataMsgList and
 * ServiceDataBanner tables. Each table gets a String primary key "id" and a String "xmlInfo"
 * column, and any table that already exists is skipped. equals treats every instance of this class
 * as equal, so configurations built with separate instances compare as holding the same migration.
 */
package cn.co.alridor.smartGLINKGRHome.multiplevehicles.util;

import io.realm.DynamicRealm;
import io.realm.FieldAttribute;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

/**
 * 数据库版本升级实现
 */
public class ElcRealmMigration implements RealmMigration {
    @Override
    public void migrate(DynamicRealm dynamicRealm, long oldVersion, long newVersion) {
        // Does no work when the stored version is already at or above the target version.
        if (oldVersion < newVersion) {
            // DynamicRealm exposes an editable schema
            RealmSchema schema = dynamicRealm.getSchema();
            // Migrate to version 1: add the ServiceDataMsgList and ServiceDataBanner tables
            if (oldVersion < 1) {
                // The contains check keeps the step repeatable on a schema that already has the
                // table, where create would otherwise be attempted twice.
                if (!schema.contains("ServiceDataMsgList")) {
                    //创建一个新的RealmObject，即："表"
                    RealmObjectSchema mServiceDataMsgListSchema = schema.create("ServiceDataMsgList");
                    if (mServiceDataMsgListSchema != null) {
                        //给"表"添加字段和类型、设置主键
                        mServiceDataMsgListSchema.addField("id", String.class, FieldAttribute.PRIMARY_KEY).addField("xmlInfo", String.class);
                    }
                }

                if (!schema.contains("ServiceDataBanner")) {
                    //创建一个新的RealmObject，即："表"
                    RealmObjectSchema mServiceDataOnw2MListSchema = schema.create("ServiceDataBanner");
                    if (mServiceDataOnw2MListSchema != null) {
                        //给"表"添加字段和类型、设置主键
                        mServiceDataOnw2MListSchema.addField("id", String.class, FieldAttribute.PRIMARY_KEY).addField("xmlInfo", String.class);
                    }
                }

            }

        }
    }

    @Override
    public boolean equals(Object object) {
        if (object == null) {
            return false;
        } else {
            return object instanceof ElcRealmMigration;
        }
    }
}
