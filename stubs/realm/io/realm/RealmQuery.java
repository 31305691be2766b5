// Stand-in for Realm's RealmQuery, written from this project's callers (GbookServiceHelp: one
// class, filtered by a field's value).
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * findAll returns a fixed copy of the matches and still runs after its Realm is closed, unlike
 * Realm, whose results update live and whose closed instance throws.
 */
public class RealmQuery<E> {
    private final RealmStore store;
    private final Class<E> type;
    private final List<Object[]> conditions = new ArrayList<>();

    RealmQuery(RealmStore store, Class<E> type) {
        this.store = store;
        this.type = type;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        conditions.add(new Object[] {field(fieldName), value});
        return this;
    }

    public RealmResults<E> findAll() {
        List<E> found = new ArrayList<>();
        for (E object : store.all(type)) {
            if (matches(object)) {
                found.add(object);
            }
        }
        return new RealmResults<>(found);
    }

    private boolean matches(E object) {
        try {
            for (Object[] c : conditions) {
                if (!Objects.equals(((Field) c[0]).get(object), c[1])) {
                    return false;
                }
            }
            return true;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private Field field(String name) {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new IllegalArgumentException("Invalid query: field '" + name + "' not found in class '"
                + type.getSimpleName() + "'.");
    }
}
