/*
 * Wraps a bm0 and passes each of its methods straight to delegate, returning the delegate's result
 * unchanged. It also carries an lj0 model, a cache, x and y scale factors, bounds and an o35
 * scope, and the forwarding methods read none of these. Only model can be replaced after
 * construction.
 */
package unnamed;

public final class DelegatingImageModel implements bm0, pv3 {
    public final bm0 delegate;
    /**
     * Not final, so it can be swapped after construction without affecting what the forwarding
     * methods return.
     */
    public lj0 model;
    public final p34 cache;
    public final float scaleX;
    public final float scaleY;
    public final t34 bounds;
    public final o35 scope;

    /**
     * The argument order differs from the field order: scope comes third, before cache and the
     * scale factors.
     */
    public DelegatingImageModel(bm0 delegate, lj0 model, o35 scope, p34 cache, float scaleX, float scaleY, t34 bounds) {
        this.delegate = delegate;
        this.model = model;
        this.scope = scope;
        this.cache = cache;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.bounds = bounds;
    }

    @Override
    public final sm1 a() {
        return this.delegate.a();
    }

    @Override
    public final Double b() {
        return this.delegate.b();
    }

    @Override
    public final nl0 c() {
        return this.delegate.c();
    }

    @Override
    public final float d(float value) {
        // The value goes to the delegate as given; neither scaleX nor scaleY is applied.
        return this.delegate.d(value);
    }

    @Override
    public final Integer e() {
        return this.delegate.e();
    }

    @Override
    public final u34 f() {
        return this.delegate.f();
    }

    @Override
    public final boolean g() {
        return this.delegate.g();
    }

    @Override
    public final s93 getLayoutDirection() {
        return this.delegate.getLayoutDirection();
    }

    @Override
    public final qk0 getModel() {
        return this.delegate.getModel();
    }

    @Override
    public final boolean h() {
        return this.delegate.h();
    }

    @Override
    public final int i() {
        return this.delegate.i();
    }

    @Override
    public final sd2 j() {
        return this.delegate.j();
    }

    @Override
    public final long k() {
        return this.delegate.k();
    }

    @Override
    public final oh0 l() {
        return this.delegate.l();
    }

    @Override
    public final wl0 m() {
        return this.delegate.m();
    }
}
