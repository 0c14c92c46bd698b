/*
 * Property reference with no bound receiver, built from an owner class, name, signature and flags.
 * computeReflected returns this instance itself, and j forwards to j on the reflected object.
 */
package unnamed;

public final class ReflectivePropertyRef
extends y44
implements v63,
w63 {
    public ReflectivePropertyRef(Class owner, String name, String signature, int flags) {
        super(li0.NO_RECEIVER, owner, name, signature, flags);
    }

    @Override
    public final m63 computeReflected() {
        y45.a.getClass();
        return this;
    }

    @Override
    public final Object get(Object object) {
        throw null;
    }

    @Override
    public final Object invoke(Object object) {
        this.j();
        throw null;
    }

    @Override
    public final void j() {
        ((ReflectivePropertyRef)this.getReflected()).j();
    }
}
