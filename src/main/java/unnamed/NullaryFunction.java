package unnamed;

/** A function without arguments. */
public interface NullaryFunction {
    Object invoke();
}
