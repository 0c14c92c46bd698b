/*
 * Two-argument callback that forwards its stored flag and two arguments, plus the composer value,
 * to one of two functions and returns zs6.a. Kind 0 calls fe7.h with an action, a state and
 * content. Any other kind calls SettingsScreensKt.checkboxPref with a title, description and
 * change callback. The changedValue argument is not read; each branch gets its change bits from
 * kg.W with a fixed constant.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class DispatchFunction2 implements pi2 {
    public final int kind;
    public final boolean flag;
    public final Object arg1;
    public final Object arg2;
    public final ViewEffectBase callback;

    public DispatchFunction2(boolean flag, Object first, Object second, ViewEffectBase callback, int flags, int kind) {
        this.kind = kind;
        this.flag = flag;
        this.arg1 = first;
        this.arg2 = second;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        int kind = this.kind;
        zs6 unit = zs6.a;
        ViewEffectBase callback = this.callback;
        Object arg2 = this.arg2;
        Object arg1 = this.arg1;
        switch (kind) {
            case 0:
                // The casts follow the kind, so arg1, arg2 and callback must have been built with
                // the matching types or a ClassCastException is thrown here.
                Function0 action = (Function0) arg1;
                x04 state = (x04) arg2;
                pw0 content = (pw0) callback;
                oj2 composer = (oj2) composerValue;
                int changed = kg.W(3457);
                fe7.h(changed, content, action, composer, state, this.flag);
                return unit;

            default:
                String title = (String) arg1;
                String desc = (String) arg2;
                bi2 onChange = (bi2) callback;
                oj2 composer2 = (oj2) composerValue;
                int changed2 = kg.W(1);
                SettingsScreensKt.checkboxPref(this.flag, title, desc, onChange, composer2, changed2);
                return unit;
        }
    }
}
