/*
 * Chooses once, at class load, which reflective creation strategy backs INSTANCE, and every later
 * newInstance call goes through that choice. Four strategies are tried in order:
 * Unsafe.allocateInstance, the newInstance of ObjectStreamClass with Object's constructor id, the
 * newInstance of ObjectInputStream, then FallbackInstantiator. Any exception in one moves on to
 * the next.
 */
package unnamed;

import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public abstract class ObjectInstantiator {
    public static final ObjectInstantiator INSTANCE;

    public abstract Object newInstance(Class clazz) throws IllegalAccessException, InvocationTargetException;

    // Picks the first instantiation strategy that this runtime supports
    static {
        ObjectInstantiator instance;
        try {
            Class<?> unsafeClass = Class.forName("sun.misc.Unsafe");
            Field unsafeField = unsafeClass.getDeclaredField("theUnsafe");
            unsafeField.setAccessible(true);
            // theUnsafe is a static field, so once made accessible it is read with a null
            // receiver.
            Object unsafe = unsafeField.get(null);
            Method method = unsafeClass.getMethod("allocateInstance", Class.class);
            instance = new UnsafeInstantiator(method, unsafe);
        } catch (Exception unsafeFailure) {
            try {
                Method getConstructorId = ObjectStreamClass.class.getDeclaredMethod("getConstructorId", Class.class);
                getConstructorId.setAccessible(true);
                // The id of Object's constructor is computed here once and reused by every later
                // call.
                int constructorId = (Integer) getConstructorId.invoke(null, Object.class);
                Method newInstanceMethod = ObjectStreamClass.class.getDeclaredMethod("newInstance", Class.class, int.class);
                newInstanceMethod.setAccessible(true);
                instance = new ObjectStreamInstantiator(constructorId, newInstanceMethod);
            } catch (Exception objectStreamFailure) {
                try {
                    Method newInstanceMethod = ObjectInputStream.class.getDeclaredMethod("newInstance", Class.class, Class.class);
                    newInstanceMethod.setAccessible(true);
                    instance = new ObjectInputStreamInstantiator(newInstanceMethod);
                } catch (Exception objectInputFailure) {
                    // Reached only when all three reflective lookups fail, so every path assigns
                    // INSTANCE.
                    instance = new FallbackInstantiator();
                }
            }
        }
        INSTANCE = instance;
    }
}
