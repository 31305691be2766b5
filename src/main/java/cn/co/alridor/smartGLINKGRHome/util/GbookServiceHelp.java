/*
 * Caches raw XML text in a Realm file named ServiceData.realm under three record types, keyed by
 * the current GBookUser. The key is the GUID followed directly by the VIN, so GUID "u1" and VIN
 * "V9" give id "u1V9". Each add method writes asynchronously and closes the helper's Realm when
 * the write succeeds or fails. Each find method queries synchronously through realm(), which
 * reopens the Realm after such a close. A found record can only be read while the Realm it came
 * from stays open.
 */
package cn.co.alridor.smartGLINKGRHome.util;

import cn.co.alridor.smartGLINKGRHome.AppMain;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.util.ElcRealmMigration;
import cn.co.alridor.smartGLINKGRHome.net.GBookUser;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;

/**
 * 缓存service列表使用数据库
 */
public class GbookServiceHelp {
    /**
     * Shared by every add and find; null after close() until realm() opens it again.
     */
    private Realm mRealm;
    /**
     * Kept so realm() reopens the same file, schema version and migration after close().
     */
    private RealmConfiguration mConfiguration;

    public GbookServiceHelp() {
        if (mRealm == null) {
            RealmConfiguration configuration = new RealmConfiguration.Builder()
                    .name("ServiceData.realm")
                    .schemaVersion(1L)
                    .migration(new ElcRealmMigration())
                    .build();

            // This also becomes the process-wide default, so Realm.getDefaultInstance() calls
            // elsewhere open ServiceData.realm as well.
            Realm.setDefaultConfiguration(configuration);
            mConfiguration = configuration;
            // Opened on the constructing thread; a Realm instance may only be used on the thread
            // that opened it.
            mRealm = Realm.getInstance(configuration);
        }
    }

    public void addServiceData10005(String xmlInfo){
        ServiceData10005 info = new ServiceData10005();
        GBookUser gBookUser = AppMain.getGBookUser();
        String userGuid = "";
        String vin = "";
        if (gBookUser != null) {
            userGuid = gBookUser.getUserGuid();
            vin = gBookUser.getVIN();
        }
        info.setId(userGuid+vin);
        info.setXmlInfo(xmlInfo);
        // The transaction body runs on a Realm background thread, and the success and error
        // callbacks return to this thread, which therefore needs a Looper.
        realm().executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // copyToRealmOrUpdate overwrites the stored record that has the same primary key
                // instead of adding another. Realm rejects it for a model with no primary key.
                realm.copyToRealmOrUpdate(info);
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                close();
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                close();
            }
        });
    }

    public ServiceData10005 findServiceData10005(){
        ServiceData10005 info = null;
        GBookUser gBookUser = AppMain.getGBookUser();
        String userGuid = "";
        String vin = "";
        if (gBookUser != null) {
            userGuid = gBookUser.getUserGuid();
            vin = gBookUser.getVIN();
        }
        // findAll gives an empty result, not null, when no record has this id; in that case info
        // stays null.
        RealmResults<ServiceData10005> result = realm().where(ServiceData10005.class)
                .equalTo("id", userGuid+vin)
                .findAll();
        if (result != null
                && !result.isEmpty()) {
            // first() returns a managed object tied to mRealm. Read it before close() runs,
            // including the close() that a finished add on this helper triggers.
            info = result.first();
        }
        return info;
    }
    /**
     * Same flow as addServiceData10005, writing a ServiceDataMsgList record under the same
     * GUID-plus-VIN id.
     */
    public void addServiceDataMsgListData(String xmlInfo){
        ServiceDataMsgList info = new ServiceDataMsgList();
        GBookUser gBookUser = AppMain.getGBookUser();
        String userGuid = "";
        String vin = "";
        if (gBookUser != null) {
            userGuid = gBookUser.getUserGuid();
            vin = gBookUser.getVIN();
        }
        info.setId(userGuid+vin);
        info.setXmlInfo(xmlInfo);
        realm().executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.copyToRealmOrUpdate(info);
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                close();
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                close();
            }
        });
    }
    /**
     * Same lookup as findServiceData10005, run against ServiceDataBanner; the three types share
     * ids but not records.
     */
    public ServiceDataBanner findServiceDataBannerData(){
        ServiceDataBanner info = null;
        GBookUser gBookUser = AppMain.getGBookUser();
        String userGuid = "";
        String vin = "";
        if (gBookUser != null) {
            userGuid = gBookUser.getUserGuid();
            vin = gBookUser.getVIN();
        }
        RealmResults<ServiceDataBanner> result = realm().where(ServiceDataBanner.class)
                .equalTo("id", userGuid+vin)
                .findAll();
        if (result != null
                && !result.isEmpty()) {
            info = result.first();
        }
        return info;
    }
    public void addServiceDataBannerData(String xmlInfo){
        ServiceDataBanner info = new ServiceDataBanner();
        GBookUser gBookUser = AppMain.getGBookUser();
        String userGuid = "";
        String vin = "";
        if (gBookUser != null) {
            userGuid = gBookUser.getUserGuid();
            vin = gBookUser.getVIN();
        }
        info.setId(userGuid+vin);
        info.setXmlInfo(xmlInfo);
        realm().executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.copyToRealmOrUpdate(info);
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                close();
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                close();
            }
        });
    }
    public ServiceDataMsgList findServiceDataMsgListData(){
        ServiceDataMsgList info = null;
        GBookUser gBookUser = AppMain.getGBookUser();
        String userGuid = "";
        String vin = "";
        if (gBookUser != null) {
            userGuid = gBookUser.getUserGuid();
            vin = gBookUser.getVIN();
        }
        RealmResults<ServiceDataMsgList> result = realm().where(ServiceDataMsgList.class)
                .equalTo("id", userGuid+vin)
                .findAll();
        if (result != null
                && !result.isEmpty()) {
            info = result.first();
        }
        return info;
    }

    /** The open Realm: after close() the next add or find opens it again. */
    private Realm realm() {
        if (mRealm == null) {
            mRealm = Realm.getInstance(mConfiguration);
        }
        return mRealm;
    }

    /**
     * A second call does nothing. The add methods call this once their write has finished; a
     * later add or find opens the Realm again.
     */
    public void close(){
        if (mRealm != null) {
            mRealm.close();
            mRealm = null;
        }
    }


}
