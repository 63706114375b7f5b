// Stand-in for the Firebase app's component registry (FirebaseApp.getInstance().get(Class)).
package locator;

import java.util.HashMap;

/**
 * One registry per process; a component is made on its first lookup through its no-arg constructor.
 */
public class ServiceLocator {

    private static ServiceLocator instance;

    private final HashMap<Class<?>, Object> components = new HashMap<>();

    public static synchronized ServiceLocator getInstance() {
        if (instance == null) {
            instance = new ServiceLocator();
        }
        return instance;
    }

    public synchronized Object get(Class<?> type) throws ReflectiveOperationException {
        Object component = components.get(type);
        if (component == null) {
            // Any class with a no-arg constructor is made here; FirebaseApp gives null for
            // unregistered types.
            component = type.getDeclaredConstructor().newInstance();
            components.put(type, component);
        }
        return component;
    }
}
