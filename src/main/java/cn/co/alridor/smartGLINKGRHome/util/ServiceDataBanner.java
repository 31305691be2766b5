package cn.co.alridor.smartGLINKGRHome.util;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm table ServiceDataBanner (see ElcRealmMigration): the cached XML answer of one user and vehicle, keyed by
 * user guid + VIN (GbookServiceHelp).
 */
public class ServiceDataBanner extends RealmObject {
    @PrimaryKey
    private String id;
    private String xmlInfo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getXmlInfo() {
        return xmlInfo;
    }

    public void setXmlInfo(String xmlInfo) {
        this.xmlInfo = xmlInfo;
    }
}
