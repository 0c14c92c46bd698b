/*
 * Composes a summary for one Timeline record: the record's date text in a padded column, then a
 * row with its ID and the WIFI and MOBILE byte counts. When N returns true, invoke starts a column
 * node, emits the date text, then starts a row node with three texts and closes both with p(true);
 * otherwise it calls Q. Each node start calls k(ka3.S) when S is set and k0 otherwise, then writes
 * the layout policy, locals, composite hash and modifier in that order.
 */
package unnamed;

import android.text.format.DateFormat;

import com.synodor.app.trafficmonitor.compose.ui.setting.DBRepairActivityCompose;

public final class TrafficSummaryComposable implements ri2 {
    public final Timeline record;
    public final long wifiBytes;
    public final long mobileBytes;

    public TrafficSummaryComposable(Timeline record, long wifiBytes, long mobileBytes) {
        this.record = record;
        this.wifiBytes = wifiBytes;
        this.mobileBytes = mobileBytes;
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object modifier) {
        eu0 columnScope = (eu0) scope;
        oj2 composerImpl = (oj2) composer;
        int flags = (Integer) modifier;

        int version = DBRepairActivityCompose.v;

        // N gets bit 0 of flags and whether flags & 0x11 differs from 16; e.g. 0x10 gives (0,
        // false) and 0x11 gives (1, true).
        boolean shouldRestart = composerImpl.N(flags & 1, (flags & 0x11) != 16);

        if (shouldRestart) {
            u90 alignment = xw1.p;
            u04 base = u04.a;
            x04 padded = i33.Q(base, 8.0f);
            du0 columnPolicy = cu0.a(aw.c, alignment, composerImpl, 48);
            // Folds the long T into an int with Long.hashCode, which XORs its high and low halves.
            int compositeHash = Long.hashCode(composerImpl.T);
            to4 localStack = composerImpl.l();
            x04 composed = ac1.u(composerImpl, padded);
            ey0.Ro.getClass();
            composerImpl.a0();
            if (composerImpl.S) {
                composerImpl.k(ka3.S);
            } else {
                composerImpl.k0();
            }

            dy0 policySetter = h61.k;
            ez5.i(policySetter, composerImpl, (Object) columnPolicy);

            cx0 localSetter = h61.j;
            ez5.i(localSetter, composerImpl, (Object) localStack);

            dy0 compositeSetter = h61.n;
            ez5.i(compositeSetter, composerImpl, (Object) compositeHash);

            cx0 applier = h61.h;
            ez5.h(composerImpl);
            ez5.i(applier, composerImpl, (Object) composed);

            Timeline record = this.record;
            // The date text formats the record's c as year/month/day followed by hour and minute.
            String format = DateFormat.format("yyyy/MM/dd kk:mm", record.c).toString();
            gv1 contentToken = kr6.a;
            hr6 contentScheme = (hr6) composerImpl.j(contentToken);
            zd6 textStyle = contentScheme.k;

            ad6.c(
                    format,
                    null,
                    0L,
                    null,
                    0L,
                    null,
                    0L,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    textStyle,
                    composerImpl,
                    0,
                    0,
                    131070
            );

            sa5 rowPolicy = qa5.a(aw.a, xw1.k, composerImpl, 0);
            int rowComposite = Long.hashCode(composerImpl.T);
            to4 rowLocals = composerImpl.l();
            x04 rowModifier = ac1.u(composerImpl, base);
            composerImpl.a0();
            if (composerImpl.S) {
                composerImpl.k(ka3.S);
            } else {
                composerImpl.k0();
            }

            ez5.i(policySetter, composerImpl, (Object) rowPolicy);
            ez5.i(localSetter, composerImpl, (Object) rowLocals);
            CompositeKeyUpdater.t(rowComposite, composerImpl, compositeSetter, composerImpl);
            ez5.i(applier, composerImpl, (Object) rowModifier);

            // The row's first text is "ID:" followed by the record's a.
            String rowText = "ID:" + record.a;
            hr6 rowScheme = (hr6) composerImpl.j(contentToken);
            zd6 rowTextStyle = rowScheme.k;
            ad6.c(
                    rowText,
                    null,
                    0L,
                    null,
                    0L,
                    null,
                    0L,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    rowTextStyle,
                    composerImpl,
                    0,
                    0,
                    131070
            );

            // Each byte label is built by StringConcat.m from a prefix, the suffix "B" and the
            // byte count.
            String labelText = StringConcat.m("WIFI : ", "B", this.wifiBytes);
            hr6 labelScheme = (hr6) composerImpl.j(contentToken);
            zd6 labelStyle = labelScheme.k;
            // The check against 1.0 never fails, and the clamp to Float.MAX_VALUE leaves 1.0, so
            // ab3 gets 1.0 and true.
            if (!(1.0f > 0.0)) {
                hw2.a("invalid weight; must be greater than zero");
            }
            v96 alignWifi = new v96(3);
            ab3 weightModifier = new ab3(1.0f > Float.MAX_VALUE ? Float.MAX_VALUE : 1.0f, true);
            ad6.c(
                    labelText,
                    weightModifier,
                    0L,
                    null,
                    0L,
                    null,
                    0L,
                    alignWifi,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    labelStyle,
                    composerImpl,
                    0,
                    0,
                    130044
            );

            String mobileText = StringConcat.m("MOBILE : ", "B", this.mobileBytes);
            hr6 mobileScheme = (hr6) composerImpl.j(contentToken);
            zd6 mobileStyle = mobileScheme.k;
            if (!(1.0f > 0.0)) {
                hw2.a("invalid weight; must be greater than zero");
            }
            v96 alignMobile = new v96(3);
            // Same constant weight of 1.0 as the WIFI label, so both byte labels are built with
            // equal weights.
            ab3 weightSecond = new ab3(1.0f > Float.MAX_VALUE ? Float.MAX_VALUE : 1.0f, true);
            ad6.c(
                    mobileText,
                    weightSecond,
                    0L,
                    null,
                    0L,
                    null,
                    0L,
                    alignMobile,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    mobileStyle,
                    composerImpl,
                    0,
                    0,
                    130044
            );

            // The two p(true) calls close the row, then the column, matching the two node starts.
            composerImpl.p(true);
            composerImpl.p(true);
        } else {
            // Runs when N returned false and none of the body above is emitted.
            composerImpl.Q();
        }

        return zs6.a;
    }
}
