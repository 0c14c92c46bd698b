/*
 * Supplies a default value for one of many providers, picked by variant when invoke runs. Some
 * cases return fixed constants or null, some build new objects, two throw because no value was
 * supplied, and case 28 probes a method by reflection. Any checked exception from a case, such as
 * one from the reflective lookup, leaves through rethrowUnchecked without being wrapped.
 */
package unnamed;

import android.graphics.PathMeasure;

import java.lang.reflect.Method;

public final class CompositionLocalDefault implements SelectCallback
{
    /**
     * Set once at construction; values 0 to 28 pick a case, and any other value falls to the
     * default branch.
     */
    public final int variant;

    public CompositionLocalDefault(final int variant) {
        this.variant = variant;
    }

    /**
     * The host argument is not stored, and this constructor always selects case 12.
     */
    public CompositionLocalDefault(final UnitSerializerHost host) {
        this.variant = 12;
    }

    @Override
    public final Object invoke() {
        try {
            // This flag stays false; case 12 uses it in its kind test, and case 28 returns it when
            // the probe fails.
            boolean matched = false;
            switch (variant) {
                case 0: {
                    throw new IllegalStateException("CompositionLocal LocalLifecycleOwner not present");
                }
                case 1: {
                    return null;
                }
                case 2: {
                    final LocalHolder holder = LocalRegistry.holder;
                    return StaticDefaults.DEFAULT;
                }
                case 3: {
                    throw new IllegalStateException("CompositionLocal LocalSavedStateRegistryOwner not present");
                }
                case 4: {
                    // The value is returned as a boxed Integer.
                    return 2;
                }
                case 5: {
                    return Unit.INSTANCE;
                }
                case 6: {
                    return Boolean.FALSE;
                }
                case 7: {
                    return EmptyValue.INSTANCE;
                }
                case 8: {
                    // Cases 8, 13, 14, 18 and 19 build a new object on each call rather than
                    // returning a shared one.
                    return new DefaultState();
                }
                case 9: {
                    // Registers a single initializer for StateModel, made with IndexedFactory(29),
                    // and returns the built factory.
                    final InitializerFactoryBuilder builder = new InitializerFactoryBuilder(1);
                    final IndexedFactory factory = new IndexedFactory(29);
                    builder.addInitializer(ClassReferences.of(StateModel.class), factory);
                    return builder.build();
                }
                case 10: {
                    final float size = Dimensions.baseSize;
                    return SizeDefaults.DEFAULT;
                }
                case 11: {
                    // The scope is cancelled before it is returned, so callers always receive an
                    // already-cancelled scope.
                    final CoroutineScopeHandle scope = Scopes.create(DefaultDispatcher.INSTANCE);
                    Scopes.cancel(scope, null);
                    return scope;
                }
                case 12: {
                    // With kind OBJECT and matched false, the CLASS test fails and the descriptor
                    // is built; the two fail calls are reached only for a blank name or kind
                    // CLASS.
                    final DescriptorKind kind = DescriptorKind.OBJECT;
                    final TypeDescriptor[] typeParameters = new TypeDescriptor[0];
                    if (!StringChecks.isBlank("kotlin.Unit")) {
                        if (kind == DescriptorKind.CLASS ? false : !matched) {
                            final DescriptorBuilder descriptorBuilder = new DescriptorBuilder("kotlin.Unit");
                            descriptorBuilder.annotations = EmptyListValue.INSTANCE;
                            return new BuiltDescriptor("kotlin.Unit", kind, descriptorBuilder.elementNames.size(), ArrayConversions.toList(typeParameters), descriptorBuilder);
                        }
                        Requirements.fail("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead");
                    } else {
                        Requirements.fail("Blank serial names are prohibited");
                    }
                    // This line is reached only if Requirements.fail returns instead of throwing.
                    return null;
                }
                case 13: {
                    return new PendingState();
                }
                case 14: {
                    return new PathMeasureWrapper(new PathMeasure());
                }
                case 15: {
                    return null;
                }
                case 16: {
                    final DispatcherHolder holder = DispatcherDefaults.defaultHolder;
                    return DispatcherValues.shared;
                }
                case 17: {
                    return null;
                }
                case 18: {
                    return new AnimationHolder(new AnimatableValue(Float.valueOf(0.0f), VectorConverters.FLOAT, null, 12));
                }
                case 19: {
                    return new InteractionState();
                }
                case 20: {
                    return LocalDefaults.firstDefault();
                }
                case 21: {
                    return LocalDefaults.secondDefault();
                }
                case 22: {
                    return LocalDefaults.thirdDefault();
                }
                case 23: {
                    return LocalDefaults.fourthDefault();
                }
                case 24: {
                    return LocalDefaults.fifthDefault();
                }
                case 25: {
                    return LocalDefaults.sixthDefault();
                }
                case 26: {
                    return LocalDefaults.seventhDefault();
                }
                case 27: {
                    return LocalDefaults.eighthDefault();
                }
                case 28: {
                    // getMethod throws NoSuchMethodException when ProbeTarget has no public no-arg
                    // method a, and that exception escapes unchecked through the catch below.
                    final Method method = ProbeTarget.class.getMethod("a", new Class[0]);
                    if (ReflectionChecks.isPublic(method) && method.getReturnType().equals(String.class)) {
                        return Boolean.TRUE;
                    }
                    // The value is autoboxed to Boolean.FALSE.
                    return matched;
                }
                default: {
                    return LocalDefaults.ninthDefault();
                }
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows checked exceptions without wrapping them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased, so the original Throwable is thrown unchanged; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
