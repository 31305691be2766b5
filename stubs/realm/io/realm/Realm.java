// Stand-in for Realm (io.realm.Realm), written from this project's callers: Realm.init (AppMain,
// the splash screen, the key-box SDK's SkcLinkManager) and the service-list cache
// (GbookServiceHelp, with ElcRealmMigration). The served realm-android-library needs its bytecode
// plugin and native code and can't run on the JVM, and a database engine is not rebuilt: this
// keeps each file's objects in memory for the life of the process (RealmStore), keyed by their
// @PrimaryKey field, runs a configuration's migration when it opens a file of an older schema
// version, and runs an async transaction on a worker thread with its answer on the caller's
// looper. Like Realm, a thread's getInstance calls share one instance, which closes when each of
// them has been closed, and a closed instance refuses further use.
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.Closeable;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Realm implements Closeable {
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();
    private static Context applicationContext;
    private static RealmConfiguration defaultConfiguration;
    /** Each thread's open instances by file name, shared by its getInstance calls until closed. */
    private static final ThreadLocal<Map<String, Realm>> OPEN = ThreadLocal.withInitial(HashMap::new);

    private final RealmConfiguration configuration;
    private final RealmStore store;
    private int references = 1;
    private boolean closed;

    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }

        interface OnError {
            void onError(Throwable error);
        }
    }

    private Realm(RealmConfiguration configuration) {
        this.configuration = configuration;
        this.store = RealmStore.open(configuration);
    }

    public static synchronized void init(Context context) {
        if (applicationContext == null) {
            applicationContext = context.getApplicationContext();
            defaultConfiguration = new RealmConfiguration.Builder().build();
        }
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        synchronized (Realm.class) {
            if (applicationContext == null) {
                throw new IllegalStateException("Call `Realm.init(Context)` before creating a RealmConfiguration");
            }
        }
        Realm open = OPEN.get().get(configuration.name);
        if (open != null) {
            open.references++;
            return open;
        }
        Realm realm = new Realm(configuration);
        OPEN.get().put(configuration.name, realm);
        return realm;
    }

    public RealmSchema getSchema() {
        checkOpen();
        return store.schema;
    }

    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        checkOpen();
        store.put(object);
        return object;
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> type) {
        checkOpen();
        return new RealmQuery<>(store, type);
    }

    public void executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess,
            Transaction.OnError onError) {
        checkOpen();
        Looper looper = Looper.myLooper();
        if (looper == null) {
            throw new IllegalStateException("Async transactions need a thread with a Looper");
        }
        Handler caller = new Handler(looper);
        WORKER.execute(() -> {
            Realm background = getInstance(configuration);
            try {
                transaction.execute(background);
                background.close();
                caller.post(() -> {
                    if (onSuccess != null) {
                        onSuccess.onSuccess();
                    }
                });
            } catch (Throwable e) {
                background.close();
                caller.post(() -> {
                    if (onError != null) {
                        onError.onError(e);
                    }
                });
            }
        });
    }

    /** Closes this thread's instance once every getInstance of it has been closed. */
    @Override
    public void close() {
        if (!closed && --references == 0) {
            closed = true;
            OPEN.get().remove(configuration.name);
        }
    }

    private void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }
}
