/*
 * Builds one of two UI pieces, chosen by index. Index 0 lays out a row of three order chips for
 * total, WIFI and mobile, and any other index lays out a two-row entry for a single TrafficInfo
 * record. The data and extra objects change meaning with the case: an AppListOrder with a bi2
 * callback for index 0, and a TrafficInfo with an Android Context otherwise. invoke receives a
 * scope, a composer and an Integer mask, and each layout node it opens repeats the same sequence
 * of composer calls before its children are emitted.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.text.format.DateFormat;

import com.synodor.app.trafficmonitor.R;
import com.synodor.app.trafficmonitor.compose.ui.setting.DBRepairActivityCompose;

public final class ListItemContent implements ri2 {
    public final int index;
    public final Object data;
    public final Object extra;

    public ListItemContent(int index, long wifiBytes, long mobileBytes, Object data, Object extra) {
        this.index = index;
        this.data = data;
        this.extra = extra;
        this.wifiBytes = wifiBytes;
        this.mobileBytes = mobileBytes;
    }

    /**
     * In the default case these are printed as the WIFI and MOBILE totals; in case 0 they go into
     * the same OrderChip.show argument that the total chip fills from composer.j(at0.a).
     */
    public final long mobileBytes;
    public final long wifiBytes;

    @Override
    public final Object invoke(Object scope, Object composerArg, Object changed) {
        int i = this.index;
        Unit unit = Unit.a;
        if1 nodeFactory = ka3.S;
        vv arrangement = aw.a;
        // emptySlot, ky0.a, is compared with each composer.K result to decide whether a cached
        // value must be created and stored with composer.h0.
        jg0 emptySlot = ky0.a;
        Object extraValue = this.extra;
        Object dataValue = this.data;
        u04 modifier = u04.a;
        switch (i) {
            default:
                // Any index other than 0 lands here. The four h61 keys are copied to locals and
                // reused by all three layout nodes below.
                final cx0 keyH = h61.h;
                final dy0 keyN = h61.n;
                final cx0 keyJ = h61.j;
                final dy0 keyK = h61.k;

                // The casts assume a TrafficInfo with a Context; any other pair fails with
                // ClassCastException.
                TrafficInfo trafficInfo = (TrafficInfo) dataValue;
                Context context = (Context) extraValue;
                eu0 itemScope = (eu0) scope;
                oj2 composer2 = (oj2) composerArg;
                int intValue = ((Integer) changed).intValue();
                int stable = DBRepairActivityCompose.stable;

                itemScope.getClass();
                // The mask decides the branch. For example, 16 passes 0 and false to composer.N,
                // and 17 passes 1 and true. When N returns false, nothing is emitted and
                // composer.Q is called instead.
                if (!composer2.N(intValue & 1, (intValue & 17) != 16)) {
                    composer2.Q();
                } else {
                    // The outer column is padded by 8.0f. Its policy comes from cu0.a, its key
                    // hash from composer.T, then come the locals and the modifier, then
                    // composer.a0, then k(nodeFactory) or k0 depending on composer.S, and finally
                    // the setters in the order K, J, N, H.
                    Modifier paddedModifier = i33.Q(modifier, 8.0f);
                    du0 columnPolicy = cu0.a(aw.c, xw1.n, composer2, 0);
                    int columnKeyHash = Long.hashCode(composer2.T);
                    to4 columnLocals = composer2.l();
                    Modifier columnModifier = ac1.u(composer2, paddedModifier);
                    ey0.Ro.getClass();
                    composer2.a0();
                    if (composer2.S) {
                        composer2.k(nodeFactory);
                    } else {
                        composer2.k0();
                    }
                    ez5.i(keyK, composer2, columnPolicy);
                    ez5.i(keyJ, composer2, columnLocals);
                    hp7.t(columnKeyHash, composer2, keyN, composer2);
                    ez5.i(keyH, composer2, columnModifier);
                    vv rowArrangement = aw.a;
                    u04 rowBase = u04.a;
                    v90 centerStart = xw1.k;
                    // The first row is aligned with xw1.k and holds the icon, the name and the
                    // timestamp.
                    sa5 rowPolicy = qa5.a(rowArrangement, centerStart, composer2, 0);
                    int rowKeyHash = Long.hashCode(composer2.T);
                    to4 rowLocals = composer2.l();
                    Modifier rowModifier = ac1.u(composer2, rowBase);
                    composer2.a0();
                    if (composer2.S) {
                        composer2.k(nodeFactory);
                    } else {
                        composer2.k0();
                    }
                    ez5.i(keyK, composer2, rowPolicy);
                    ez5.i(keyJ, composer2, rowLocals);
                    hp7.t(rowKeyHash, composer2, keyN, composer2);
                    ez5.i(keyH, composer2, rowModifier);
                    // The icon is loaded only when the slot holds the marker, and later passes
                    // reuse the stored Drawable. A null package name is looked up as an empty
                    // string, and NameNotFoundException falls back to R.drawable.ic_android.
                    Object iconSlot = composer2.K();
                    if (iconSlot == emptySlot) {
                        try {
                            iconSlot = AppIconLoader.load(context, trafficInfo.packageName != null ? trafficInfo.packageName : "");
                        } catch (PackageManager.NameNotFoundException e) {
                            iconSlot = f41.getDrawable(context, R.drawable.ic_android);
                        }
                        composer2.h0(iconSlot);
                    }
                    Drawable icon = (Drawable) iconSlot;
                    v03.d(icon, hv5.l(rowBase, 18.0f), composer2, 432);
                    // The label follows the same slot pattern, with a null package name also
                    // turned into an empty string before ResourceLookup.getLabel.
                    Object labelSlot = composer2.K();
                    if (labelSlot == emptySlot) {
                        String packageName = trafficInfo.packageName;
                        if (packageName == null) {
                            packageName = "";
                        }
                        Object label = ResourceLookup.getLabel(context, packageName);
                        composer2.h0(label);
                        labelSlot = label;
                    }
                    String name = (String) labelSlot;
                    gv1 typography = kr6.a;
                    zd6 nameStyle = ((hr6) composer2.j(typography)).k;
                    ab3 nameWeight = new ab3(1.0f, true);
                    ad6.c(name, i33.S(nameWeight, 8.0f, 0.0f, 2), 0L, null, 0L, null, 0L, null, 0L, 0, false, 1, 0, nameStyle, composer2, 6, 24576, 114684);
                    // Android DateFormat pattern in which kk is the hour of day counted from 1 to
                    // 24.
                    ad6.c(DateFormat.format("yyyy/MM/dd kk:mm", trafficInfo.time).toString(), null, 0L, null, 0L, null, 0L, null, 0L, 0, false, 0, 0, ((hr6) composer2.j(typography)).k, composer2, 0, 0, 131070);
                    // This is the first of three composer.p(true) calls, one after each of the
                    // three opened nodes. It ends the first row before the second row starts
                    // inside the column.
                    composer2.p(true);
                    vv secondRowArrangement = aw.a;
                    sa5 secondRowPolicy = qa5.a(secondRowArrangement, centerStart, composer2, 0);
                    int secondRowKeyHash = Long.hashCode(composer2.T);
                    to4 secondRowLocals = composer2.l();
                    // The second row uses the bare u04.a modifier, while the outer column uses the
                    // padded one.
                    Modifier secondRowModifier = ac1.u(composer2, modifier);
                    ey0.Ro.getClass();
                    composer2.a0();
                    if (composer2.S) {
                        composer2.k(nodeFactory);
                    } else {
                        composer2.k0();
                    }
                    ez5.i(keyK, composer2, secondRowPolicy);
                    ez5.i(keyJ, composer2, secondRowLocals);
                    hp7.t(secondRowKeyHash, composer2, keyN, composer2);
                    ez5.i(keyH, composer2, secondRowModifier);
                    Object id = trafficInfo.id;
                    ad6.c("ID:" + id, null, 0L, null, 0L, null, 0L, null, 0L, 0, false, 0, 0, ((hr6) composer2.j(typography)).k, composer2, 0, 0, 131070);
                    // nf2.m receives the prefix, the suffix "B" and the wifi byte count; the
                    // mobile text below is built the same way.
                    String wifiText = nf2.m("WIFI : ", "B", this.wifiBytes);
                    zd6 wifiStyle = ((hr6) composer2.j(typography)).k;
                    if (!(1.0f > 0.0)) {
                        hw2.a("invalid weight; must be greater than zero");
                    }
                    ab3 wifiWeight = new ab3(1.0f, true);
                    // The WIFI and MOBILE texts get identical ab3(1.0f, true) and v96(3)
                    // arguments, so the two are laid out alike.
                    ad6.c(wifiText, wifiWeight, 0L, null, 0L, null, 0L, new v96(3), 0L, 0, false, 0, 0, wifiStyle, composer2, 0, 0, 130044);
                    String mobileText = nf2.m("MOBILE : ", "B", this.mobileBytes);
                    zd6 mobileStyle = ((hr6) composer2.j(typography)).k;
                    if (!(1.0f > 0.0)) {
                        hw2.a("invalid weight; must be greater than zero");
                    }
                    ab3 mobileWeight = new ab3(1.0f, true);
                    ad6.c(mobileText, mobileWeight, 0L, null, 0L, null, 0L, new v96(3), 0L, 0, false, 0, 0, mobileStyle, composer2, 0, 0, 130044);
                    composer2.p(true);
                    // The two final calls end the second row and then the outer column.
                    composer2.p(true);
                }
                // Both branches return Unit.a, whichever path was taken.
                return unit;
            case 0:
                // In case 0, data is an AppListOrder and extra is the bi2 callback handed to every
                // chip.
                AppListOrder appListOrder = (AppListOrder) dataValue;
                final bi2 onSelect = (bi2) extraValue;
                eu0 contentScope = (eu0) scope;
                oj2 composer = (oj2) composerArg;
                int intValue2 = ((Integer) changed).intValue();
                contentScope.getClass();
                if (composer.N(intValue2 & 1, (intValue2 & 17) != 16)) {
                    // The chip row fills hv5.c with 4.0f padding. It passes a boxed key hash to
                    // ez5.i and calls ez5.h where the other case calls hp7.t.
                    Modifier paddedRow = i33.Q(hv5.c, 4.0f);
                    sa5 chipRowPolicy = qa5.a(arrangement, xw1.k, composer, 0);
                    int chipRowKeyHash = Long.hashCode(composer.T);
                    to4 chipRowLocals = composer.l();
                    Modifier chipRowModifier = ac1.u(composer, paddedRow);
                    ey0.Ro.getClass();
                    composer.a0();
                    if (composer.S) {
                        composer.k(nodeFactory);
                    } else {
                        composer.k0();
                    }
                    ez5.i(h61.k, composer, chipRowPolicy);
                    ez5.i(h61.j, composer, chipRowLocals);
                    Integer boxedKeyHash = chipRowKeyHash;
                    ez5.i(h61.n, composer, boxedKeyHash);
                    ez5.h(composer);
                    ez5.i(h61.h, composer, chipRowModifier);
                    String totalLabel = j46.m(R.string.pref_select_order_total, composer);
                    // Each chip is selected only when appListOrder equals its own constant, so at
                    // most one of the three is marked.
                    boolean totalSelected = appListOrder == AppListOrder.TOTAL;
                    // The total chip takes its long argument from the s field of the ys0 read
                    // through composer.j(at0.a), while the other two chips use the constructor's
                    // longs.
                    long totalValue = ((ys0) composer.j(at0.a)).s;
                    boolean totalChanged = composer.f(onSelect);
                    // The callback is rebuilt when composer.f(onSelect) returns true or the slot
                    // still holds the marker; otherwise the stored instance is reused. The
                    // arguments 0, 1 and 2 tell the total, WIFI and mobile callbacks apart.
                    Object totalSlot = composer.K();
                    if (totalChanged || totalSlot == emptySlot) {
                        totalSlot = new ItemCallback(0, onSelect);
                        composer.h0(totalSlot);
                    }
                    zh2 totalCallback = (zh2) totalSlot;
                    ua5 rowScopeInstance = ua5.a;
                    // All three chips get rowScopeInstance.a(modifier, 1.0f), with the same 1.0f
                    // value.
                    OrderChip.show(totalLabel, totalSelected, totalValue, totalCallback, rowScopeInstance.a(modifier, 1.0f), composer, 0);
                    String wifiLabel = j46.m(R.string.pref_select_order_wifi, composer);
                    boolean wifiSelected = appListOrder == AppListOrder.WIFI;
                    long wifiValue = this.wifiBytes;
                    boolean wifiChanged = composer.f(onSelect);
                    Object wifiSlot = composer.K();
                    if (wifiChanged || wifiSlot == emptySlot) {
                        wifiSlot = new ItemCallback(1, onSelect);
                        composer.h0(wifiSlot);
                    }
                    zh2 wifiCallback = (zh2) wifiSlot;
                    Modifier wifiModifier = rowScopeInstance.a(modifier, 1.0f);
                    OrderChip.show(wifiLabel, wifiSelected, wifiValue, wifiCallback, wifiModifier, composer, 0);
                    String mobileLabel = j46.m(R.string.pref_select_order_mobile, composer);
                    boolean mobileSelected = appListOrder == AppListOrder.MOBILE;
                    long mobileValue = this.mobileBytes;
                    boolean mobileChanged = composer.f(onSelect);
                    Object mobileSlot = composer.K();
                    if (mobileChanged || mobileSlot == emptySlot) {
                        mobileSlot = new ItemCallback(2, onSelect);
                        composer.h0(mobileSlot);
                    }
                    zh2 mobileCallback = (zh2) mobileSlot;
                    Modifier mobileModifier = rowScopeInstance.a(modifier, 1.0f);
                    OrderChip.show(mobileLabel, mobileSelected, mobileValue, mobileCallback, mobileModifier, composer, 0);
                    // A single composer.p(true) here matches the one node opened for the chip row.
                    composer.p(true);
                } else {
                    composer.Q();
                }
                return unit;
        }
    }
}
