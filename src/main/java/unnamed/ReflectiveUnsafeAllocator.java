/*
 * Creates instances through a reflected static method, invoked with a null receiver, the target
 * class and Object.class, once InstantiableChecker reports no problem; otherwise the problem text
 * goes to ErrorReporter and null is returned.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectiveUnsafeAllocator extends ObjectInstantiator {
	public final Method allocateMethod;

	public ReflectiveUnsafeAllocator(Method method) {
		this.allocateMethod = method;
	}

	@Override
	public final Object newInstance(Class cls) throws IllegalAccessException, InvocationTargetException {
		String problem = InstantiableChecker.checkInstantiable(cls);
		if (problem == null) {
			return this.allocateMethod.invoke(null, new Object[]{cls, Object.class});
		}
		ErrorReporter.report("UnsafeAllocator is used for non-instantiable type: ".concat(problem));
		return null;
	}
}
