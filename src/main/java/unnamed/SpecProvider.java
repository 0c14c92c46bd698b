/*
 * Extends BaseProvider with a method that supplies a ProvidedSpec.
 */
package unnamed;

public interface SpecProvider extends BaseProvider {
    ProvidedSpec provideSpec();
}
