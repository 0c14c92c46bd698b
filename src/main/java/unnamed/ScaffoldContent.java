/*
 * Content callback that runs only when the composer argument says to. It remembers a
 * LazyKeyInitializer for stateKey and turns it into a modifier with oy7.v. It then emits one node
 * with an xc0.c measure policy, the local map, the composite key hash and that modifier, and
 * inside it passes value, nodeFactory and content to EffectStack.setContent. Otherwise it calls
 * composer.Q. Either way it returns zs6.a.
 */
package unnamed;

public final class ScaffoldContent implements pi2 {

    public final StateKey stateKey;

    public final long value;

    public final ModifierNodeFactory nodeFactory;

    public final pi2 content;

    public ScaffoldContent(ContentStateKey stateKey, long value, ModifierNodeFactory nodeFactory, pi2 content) {
        this.stateKey = stateKey;
        this.value = value;
        this.nodeFactory = nodeFactory;
        this.content = content;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        oj2 composer = (oj2) obj;
        int changed = ((Number) obj2).intValue();
        if (composer.N(changed & 1, (changed & 3) != 2)) {
            StateKey stateKey = this.stateKey;
            boolean stateChanged = composer.f(stateKey);
            Object rememberedValue = composer.K();
            // A new initializer is remembered when composer.f reports a change for stateKey or the
            // remembered value is ky0.a.
            if (stateChanged || rememberedValue == ky0.a) {
                rememberedValue = new LazyKeyInitializer(stateKey, 3);
                composer.h0(rememberedValue);
            }
            bi2 block = (bi2) rememberedValue;
            x04 modifier = oy7.v(u04.a, block);
            kv3 measurePolicy = xc0.c(xw1.b, false);
            int compositeKeyHash = pc0.t(composer);
            to4 localMap = composer.l();
            x04 materializedModifier = ac1.u(composer, modifier);
            ey0.Ro.getClass();
            composer.a0();
            if (composer.S) {
                composer.k(ka3.S);
            } else {
                composer.k0();
            }
            ez5.i(h61.k, composer, measurePolicy);
            ez5.i(h61.j, composer, localMap);
            dy0 setCompositeKeyHash = h61.n;
            // The hash is rewritten only when S is set or the remembered value differs according
            // to v03.r.
            if (composer.S || !v03.r(composer.K(), compositeKeyHash)) {
                hp7.s(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash);
            }
            ez5.i(h61.h, composer, materializedModifier);
            EffectStack.setContent(this.value, this.nodeFactory, this.content, composer, 0);
            composer.p(true);
        } else {
            composer.Q();
        }
        return zs6.a;
    }
}
