/*
 * Runs a check on source chosen by mode; when the check passes, it hands a new pj4 built from
 * source to v81.z with the scope, and returns whether that happened as a Boolean.
 */
package unnamed;

public final class ConditionalNotifyTask implements zh2 {
    public final int mode;
    public final dk4 source;
    public final w51 scope;

    public ConditionalNotifyTask(dk4 source, w51 scope, int mode) {
        this.mode = mode;
        this.source = source;
        this.scope = scope;
    }

    @Override
    public final Object invoke() {
        // The result stays false when the check fails, and in that case v81.z is not called.
        boolean handled = false;
        // Modes 0 and 2 test source.b() and build pj4 with 0; mode 1 and any other value test
        // source.d() and build pj4 with 1. Example: mode 5 takes the default branch, so a true d()
        // gives Boolean.TRUE.
        switch (this.mode) {
            case 0:
                if (this.source.b()) {
                    v81.z(this.scope, null, null, new pj4(this.source, null, 0), 3);
                    handled = true;
                }
                return Boolean.valueOf(handled);
            case 1:
                if (this.source.d()) {
                    v81.z(this.scope, null, null, new pj4(this.source, null, 1), 3);
                    handled = true;
                }
                return Boolean.valueOf(handled);
            case 2:
                if (this.source.b()) {
                    v81.z(this.scope, null, null, new pj4(this.source, null, 0), 3);
                    handled = true;
                }
                return Boolean.valueOf(handled);
            default:
                if (this.source.d()) {
                    v81.z(this.scope, null, null, new pj4(this.source, null, 1), 3);
                    handled = true;
                }
                return Boolean.valueOf(handled);
        }
    }
}
