/*
 * A two-argument function object whose behaviour is picked by an integer kind chosen at
 * construction, with two captured values held alongside it. invoke switches on kind to one of 29
 * numbered bodies (0 to 28), and any other kind falls to the default body. Most bodies treat p0 as
 * an oj2 composer and p1 as an Integer flag word, and they return zs6.a. Cases 0 and 18 instead
 * take an Integer position and an item, and cases 4, 20 and 22 take a scope and s21 constraints
 * and return a computed result. Case 4 builds a kind-5 instance and case 26 builds a kind-27
 * instance, so instances of this class nest inside one another.
 */
package unnamed;

import android.view.View;

import com.synodor.app.trafficmonitor.compose.ui.setting.DBRepairActivityCompose;
import com.synodor.app.trafficmonitor.compose.ui.setting.FaqActivityCompose;
import com.synodor.app.trafficmonitor.compose.ui.setting.LicenseActivityCompose;
import com.synodor.app.trafficmonitor.compose.ui.top.MainActivityCompose;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Two-argument lambda whose body is selected by {@code kind}; {@code first} and
 * {@code second} are the values it captured.
 */
public final class ComposeLambda implements pi2 {
    /**
     * Selects the switch branch in invoke. A value outside 0 to 28 does not fail: it runs the
     * default body.
     */
    public final int kind;
    /**
     * first and second mean something different for each kind. invoke casts them to that kind's
     * types, so a kind paired with the wrong captured objects throws ClassCastException when
     * invoked, not when constructed.
     */
    public final Object first;
    public final Object second;

    /**
     * Stores its arguments as given with no checks, so null captures are only noticed when the
     * chosen body dereferences them.
     */
    public ComposeLambda(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Same result as the three-argument constructor, but with the captured values first and kind
     * last, and it stores only those three values.
     */
    public ComposeLambda(Object first, Object second, int unused, int kind) {
        this.kind = kind; this.first = first; this.second = second;
    }

    /**
     * Each call casts first, second, p0 and p1 to the types its kind expects. A mismatched
     * argument throws ClassCastException, and a null p1 where an int is read throws
     * NullPointerException on unboxing.
     */
    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (this.kind) {
            case 0: {
                qj5 state = (qj5) this.first;
                qg impl = (qg) this.second;
                int i = (Integer) p0;
                pj5 item = (pj5) p1;
                // The index and item are passed to impl.i and impl.g.d is signalled only when
                // state.b.c rejects item.f. When it accepts item.f nothing happens, and zs6.a is
                // still returned.
                if (!state.b.c(item.f)) {
                    impl.i(i, item);
                    impl.g.d(zs6.a);
                }
                return zs6.a;
            }
            // Forwards both captured values to gz7.c. Cases 2, 6, 7, 9, 10, 11, 13, 14, 16 and 24
            // follow the same forwarding pattern with other targets.
            case 1: {
                x04 modifier = (x04) this.first;
                pi2 content = (pi2) this.second;
                oj2 composer = (oj2) p0;
                ((Integer) p1).intValue();
                int changed = kg.W(1);
                gz7.c(modifier, content, composer, changed);
                return zs6.a;
            }
            case 2: {
                qt source = (qt) this.first;
                bi2 function = (bi2) this.second;
                oj2 composer = (oj2) p0;
                ((Integer) p1).intValue();
                int changed = kg.W(1);
                rq6.f(source, function, composer, changed);
                return zs6.a;
            }
            // The text shown is computed from the captured string by the captured function on
            // every run of this body, and the other ad6.c arguments are passed as fixed values.
            case 3: {
                bi2 function = (bi2) this.first;
                String string = (String) this.second;
                oj2 composer = (oj2) p0;
                int intValue = (Integer) p1;
                // Gate shared by every composer body: composer.N gets bit 0 of the flags and
                // whether the low two bits differ from 2. For example, flags 2 give (0, false) and
                // flags 3 give (1, true). When N returns false, composer.Q runs in place of the
                // body.
                if (composer.N(intValue & 1, (intValue & 3) != 2)) {
                    String string0 = (String) function.invoke(string);
                    ad6.c(string0, null, 0L, null, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer,
                            0, 0, 262142);
                } else {
                    composer.Q();
                }
                return zs6.a;
            }
            // Builds a result instead of drawing: it wraps the caller's scope and constraints so
            // that the captured content can see them, then delegates the final result to the
            // captured layout.
            case 4: {
                kv3 layout = (kv3) this.first;
                pw0 content = (pw0) this.second;
                o56 measureScope = (o56) p0;
                s21 constraints = (s21) p1;
                // The same constraints.a value is used both for the wrapped scope and for
                // layout.b, so the content and the layout are given identical constraints.
                dd0 wrappedScope = new dd0(measureScope, constraints.a);
                // A nested kind-5 lambda carries content and the wrapped scope, and case 5 later
                // invokes content with that scope.
                ComposeLambda contentProvider = new ComposeLambda(5, content, wrappedScope);
                pw0 contentBlock = new pw0(contentProvider, true, -431986394);
                zs6 unit = zs6.a;
                // measureScope.o is given zs6.a and the wrapped block, and its return value
                // becomes the second argument of layout.b.
                return layout.b(measureScope, measureScope.o(unit, contentBlock), constraints.a);
            }
            // Runs the content block built by case 4 with the scope it captured and a flags value
            // of 0.
            case 5: {
                pw0 content = (pw0) this.first;
                dd0 wrappedScope = (dd0) this.second;
                oj2 composer = (oj2) p0;
                int bits = (Integer) p1;
                if (composer.N(bits & 1, (bits & 3) != 2)) {
                    content.invoke(wrappedScope, composer, Integer.valueOf(0));
                } else {
                    composer.Q();
                }
                return zs6.a;
            }
            case 6: {
                x04 modifier = (x04) this.first;
                bi2 click = (bi2) this.second;
                oj2 composer = (oj2) p0;
                ((Integer) p1).intValue();
                int changed = kg.W(1);
                bi7.b(modifier, click, composer, changed);
                return zs6.a;
            }
            case 7: {
                j41 info = (j41) this.first;
                h41 preferences = (h41) this.second;
                oj2 composer = (oj2) p0;
                ((Integer) p1).intValue();
                int changed = kg.W(1);
                info.a(preferences, composer, changed);
                return zs6.a;
            }
            // Keeps one ff callback across runs: it is rebuilt only when view or compose changed
            // according to composer.h, or when the slot read by composer.K still holds the ky0.a
            // marker. Cases 17 and 25 follow the same pattern with ff(20, …) and fe3(1, …).
            case 8: {
                View view = (View) this.first;
                DBRepairActivityCompose compose = (DBRepairActivityCompose) this.second;
                oj2 composer = (oj2) p0;
                int intValue = (Integer) p1;
                if (composer.N(intValue & 1, (intValue & 3) != 2)) {
                    // The non-short-circuit | makes composer.h run for both view and compose on
                    // every pass, even when the first already reports a change.
                    boolean result = composer.h(view) | composer.h(compose);
                    Object obj = composer.K();
                    // Here composer.K returns the stored value. Storing the new callback with
                    // composer.h0 keeps composer.K returning that callback on the next run until
                    // an input changes.
                    if (result || obj == ky0.a) {
                        ff callback = new ff(15, view, compose);
                        composer.h0(callback);
                        obj = callback;
                    }
                    zh2 function1 = (zh2) obj;
                    // The callback and a fixed fx2.i value go to pc0.a together with the constant
                    // flag arguments 1572864 and 62.
                    pc0.a(function1, null, false, null, null, fx2.i, composer, 1572864, 62);
                } else {
                    composer.Q();
                }
                return zs6.a;
            }
            case 9: {
                lh1 info0 = (lh1) this.first;
                vh0 prefs = (vh0) this.second;
                oj2 composer = (oj2) p0;
                ((Integer) p1).intValue();
                int changed = kg.W(1);
                info0.a(prefs, composer, changed);
                return zs6.a;
            }
            case 10: {
                sj1 info1 = (sj1) this.first;
                q84 traffic = (q84) this.second;
                oj2 composer = (oj2) p0;
                ((Integer) p1).intValue();
                int changed = kg.W(1);
                info1.a(traffic, composer, changed);
                return zs6.a;
            }
            case 11: {
                kk1 info2 = (kk1) this.first;
                xu5 traffic = (xu5) this.second;
                oj2 composer = (oj2) p0;
                ((Integer) p1).intValue();
                int changed = kg.W(1);
                info2.a(traffic, composer, changed);
                return zs6.a;
            }
            // The derived state built from dataProvider is kept across runs and rebuilt only when
            // composer.f reports a changed provider or the slot is still empty (ky0.a).
            case 12: {
                ja6 dataProvider = (ja6) this.first;
                ua6 menuScope = (ua6) this.second;
                oj2 composer = (oj2) p0;
                int intValue = (Integer) p1;
                if (composer.N(intValue & 1, (intValue & 3) != 2)) {
                    boolean changed = composer.f(dataProvider);
                    Object obj = composer.K();
                    if (changed || obj == ky0.a) {
                        Object data = hy5.b(new of(0, dataProvider, ja6.class, "data", "data()Landroidx/compose/foundation/text/contextmenu/data/TextContextMenuData;", 0, 5));
                        composer.h0(data);
                        obj = data;
                    }
                    // The stored object is read through y16.getValue on each run, and the result
                    // is handed, with menuScope, to the same uk1.a call that case 13 makes
                    // directly.
                    ia6 menuData = (ia6) ((y16) obj).getValue();
                    uk1.a(menuScope, menuData, composer, 0);
                } else {
                    composer.Q();
                }
                return zs6.a;
            }
            case 13: {
                ua6 menuScope = (ua6) this.first;
                ia6 menuData = (ia6) this.second;
                oj2 composer = (oj2) p0;
                ((Integer) p1).intValue();
                int changed = kg.W(1);
                uk1.a(menuScope, menuData, composer, changed);
                return zs6.a;
            }
            // Passes the list and collection on unchanged, so their contents are read by oy7.f and
            // not here.
            case 14: {
                List rootViewList = (List) this.first;
                Collection appWidgets = (Collection) this.second;
                oj2 composer = (oj2) p0;
                ((Integer) p1).intValue();
                int changed = kg.W(1);
                oy7.f(rootViewList, appWidgets, composer, changed);
                return zs6.a;
            }
            // Invokes the g member of the captured bo1 with the captured item and a flags value of
            // 0.
            case 15: {
                bo1 gridItems = (bo1) this.first;
                w64 item = (w64) this.second;
                oj2 composer = (oj2) p0;
                int intValue = (Integer) p1;
                if (composer.N(intValue & 1, (intValue & 3) != 2)) {
                    gridItems.g.invoke(item, composer, Integer.valueOf(0));
                } else {
                    composer.Q();
                }
                return zs6.a;
            }
            case 16: {
                FaqActivityCompose compose = (FaqActivityCompose) this.first;
                x04 modifier = (x04) this.second;
                oj2 composer = (oj2) p0;
                ((Integer) p1).intValue();
                int changed = kg.W(1);
                compose.g(modifier, composer, changed);
                return zs6.a;
            }
            case 17: {
                View view = (View) this.first;
                FaqActivityCompose compose = (FaqActivityCompose) this.second;
                oj2 composer = (oj2) p0;
                int intValue = (Integer) p1;
                if (composer.N(intValue & 1, (intValue & 3) != 2)) {
                    boolean result = composer.h(view) | composer.h(compose);
                    Object obj = composer.K();
                    if (result || obj == ky0.a) {
                        ff callback = new ff(20, view, compose);
                        composer.h0(callback);
                        obj = callback;
                    }
                    zh2 function2 = (zh2) obj;
                    pc0.a(function2, null, false, null, null, rq6.b, composer, 1572864, 62);
                } else {
                    composer.Q();
                }
                return zs6.a;
            }
            // The position (p0) is used only for the sj2 and v25 branches. An ox0 item is handed
            // to holder.e, a k85 item is ignored, and an item of any other type also does nothing.
            case 18: {
                y55 holder = (y55) this.first;
                cw5 outputDirectives = (cw5) this.second;
                int position = (Integer) p0;
                Object item = p1;
                if (item instanceof ox0) {
                    ((k54) holder.e).b((ox0) item);
                } else if (!(item instanceof k85)) {
                    if (item instanceof sj2) {
                        sv7.X(outputDirectives, position, item);
                        holder.f((sj2) item);
                    } else if (item instanceof v25) {
                        // Both sj2 and v25 items are first recorded through sv7.X with their
                        // position. Then an sj2 goes to holder.f, and a v25 has its own c called.
                        sv7.X(outputDirectives, position, item);
                        ((v25) item).c();
                    }
                }
                return zs6.a;
            }
            // Shows or skips the captured content according to the Boolean read from tabsScope.g,
            // and records that Boolean in the composer before branching.
            case 19: {
                qa3 tabsScope = (qa3) this.first;
                pi2 content = (pi2) this.second;
                oj2 composer = (oj2) p0;
                int bits = (Integer) p1;
                if (composer.N(bits & 1, (bits & 3) != 2)) {
                    Boolean isVisible = (Boolean) ((fy5) tabsScope.g).getValue();
                    boolean visible = isVisible.booleanValue();
                    composer.Z(isVisible);
                    // composer.g is called with the visibility flag, and its result decides below
                    // whether the hidden path calls P or clears the group range.
                    boolean result = composer.g(visible);
                    if (visible) {
                        content.invoke(composer, 0);
                    } else {
                        // When composer.l is non-zero, py0.a is called with its message before the
                        // group is handled.
                        if (composer.l != 0) {
                            py0.a("No nodes can be emitted before calling deactivateToEndGroup");
                        }
                        if (!composer.S) {
                            // When composer.S is false and composer.g returned true, the range
                            // between G.g and G.h is cleared: the writer is updated, sv7.Y is
                            // given that range with composer.s, and G.t is called.
                            if (!result) {
                                composer.P();
                            } else {
                                yv5 table = composer.G;
                                int start = table.g;
                                int end = table.h;
                                my0 writer = composer.M;
                                writer.getClass();
                                writer.d(false);
                                writer.b.i.W(yf4.c);
                                sv7.Y(start, end, composer.s);
                                composer.G.t();
                            }
                        }
                    }
                    // The y and z fields are cleared only when the table position G.i has reached
                    // the index saved in z, so other positions leave them set.
                    if (composer.y && composer.G.i == composer.z) {
                        composer.z = -1;
                        composer.y = false;
                    }
                    // p(false) closes what this body opened, and it runs on both the visible and
                    // hidden paths.
                    composer.p(false);
                } else {
                    composer.Q();
                }
                return zs6.a;
            }
            // Splits the width h among count columns. Each column gets h minus the gaps, divided
            // by count, and the first remainder columns get one extra pixel. Example: h 1000, gap
            // 10, count 3 gives 980, so sizes 327, 327, 326.
            case 20: {
                am2 arrangement = (am2) this.first;
                xv horizontalArrangement = (xv) this.second;
                sm1 density = (sm1) p0;
                s21 constraints = (s21) p1;
                // When s21.h reports Integer.MAX_VALUE, mw2.a is called with the message about an
                // unbounded width before any sizes are computed.
                if (s21.h(constraints.a) == Integer.MAX_VALUE) {
                    mw2.a("LazyVerticalGrid's width should be bound by parent.");
                }
                int h = s21.h(constraints.a);
                int q0 = density.q0(horizontalArrangement.c());
                int count = arrangement.a;
                // The gap is counted count minus 1 times, between columns only. A count of 0 makes
                // the division below throw ArithmeticException.
                int available = h - ((count - 1) * q0);
                int base = available / count;
                int remainder = available % count;
                // The remainder is spread over the lowest indexes, so the column sizes never
                // differ by more than 1 and they add up to exactly available.
                ArrayList arrayList = new ArrayList(count);
                for (int j = 0; j < count; j++) {
                    arrayList.add(Integer.valueOf(base + (j < remainder ? 1 : 0)));
                }
                int[] crossAxisSizes = as0.A0(arrayList);
                int[] outPositions = new int[crossAxisSizes.length];
                // outPositions is filled by the arrangement's e using left-to-right order, and the
                // sizes and positions are returned together in a dt3 tagged 28.
                horizontalArrangement.e(density, h, crossAxisSizes, s93.Ltr, outPositions);
                return new dt3(28, crossAxisSizes, outPositions);
            }
            // Renders one item by its key and keeps the cached index in readyItem.c current as the
            // provider's content changes.
            case 21: {
                pc3 scope = (pc3) this.first;
                oc3 readyItem = (oc3) this.second;
                oj2 composer = (oj2) p0;
                int bits = (Integer) p1;
                if (composer.N(bits & 1, (bits & 3) != 2)) {
                    qc3 provider = (qc3) scope.b.invoke();
                    int index = readyItem.c;
                    Object key = readyItem.a;
                    // The cached index is trusted only if it is in range and the provider still
                    // has the same key there. For example, a cached 5 with only 4 items falls back
                    // to provider.e(key).
                    if (index >= provider.a() || !provider.b(index).equals(key)) {
                        index = provider.e(key);
                        // A lookup that returns -1 leaves the old cached index in readyItem.c, but
                        // this pass still takes the empty branch below.
                        if (index != -1) {
                            readyItem.c = index;
                        }
                    }
                    if (index != -1) {
                        // The found and not-found paths open groups with different keys, so
                        // switching between them does not reuse the other path's content.
                        composer.W(-1664741271);
                        d71.I(provider, scope.a, index, readyItem.a, composer, 0);
                        composer.p(false);
                    } else {
                        composer.W(-1664505826);
                        composer.p(false);
                    }
                    // A u82 is kept per readyItem, and it is passed with the item key to z95.p on
                    // both the found and not-found paths.
                    boolean result = composer.h(readyItem);
                    Object obj = composer.K();
                    if (result || obj == ky0.a) {
                        u82 rule = new u82(readyItem, 9);
                        composer.h0(rule);
                        obj = rule;
                    }
                    z95.p(key, (bi2) obj, composer);
                } else {
                    composer.Q();
                }
                return zs6.a;
            }
            // Wraps scope and the caller's measureScope into a tc3 and returns whatever slot.a
            // computes for the constraints.
            case 22: {
                pc3 scope = (pc3) this.first;
                sc3 slot = (sc3) this.second;
                o56 measureScope = (o56) p0;
                s21 constraints = (s21) p1;
                tc3 propertiedScope = new tc3(scope, measureScope);
                return slot.a(propertiedScope, constraints.a);
            }
            // Invokes the captured content with the captured ee3 value and flags 0.
            case 23: {
                pw0 content = (pw0) this.first;
                ee3 composableLambda = (ee3) this.second;
                oj2 composer = (oj2) p0;
                int bits = (Integer) p1;
                if (composer.N(bits & 1, (bits & 3) != 2)) {
                    content.invoke(composableLambda, composer, Integer.valueOf(0));
                } else {
                    composer.Q();
                }
                return zs6.a;
            }
            case 24: {
                LicenseActivityCompose compose = (LicenseActivityCompose) this.first;
                x04 modifier = (x04) this.second;
                oj2 composer = (oj2) p0;
                ((Integer) p1).intValue();
                int changed = kg.W(1);
                compose.g(modifier, composer, changed);
                return zs6.a;
            }
            case 25: {
                View view = (View) this.first;
                LicenseActivityCompose compose = (LicenseActivityCompose) this.second;
                oj2 composer = (oj2) p0;
                int intValue = (Integer) p1;
                if (composer.N(intValue & 1, (intValue & 3) != 2)) {
                    boolean result = composer.h(view) | composer.h(compose);
                    Object obj = composer.K();
                    if (result || obj == ky0.a) {
                        fe3 callback = new fe3(1, view, compose);
                        composer.h0(callback);
                        obj = callback;
                    }
                    zh2 function3 = (zh2) obj;
                    pc0.a(function3, null, false, null, null, c87.c, composer, 1572864, 62);
                } else {
                    composer.Q();
                }
                return zs6.a;
            }
            // Reads two values for this run, a Boolean from scaffoldState.c and a tq3 from
            // compose.i().e, both through u03.m with the composer, and passes them into ge6.a.
            case 26: {
                ie6 scaffoldState = (ie6) this.first;
                MainActivityCompose compose = (MainActivityCompose) this.second;
                oj2 composer = (oj2) p0;
                int intValue = (Integer) p1;
                if (composer.N(intValue & 1, (intValue & 3) != 2)) {
                    boolean hasLoadedFromDb = (Boolean) u03.m(scaffoldState.c, composer).getValue();
                    tq3 dialogState = (tq3) u03.m(compose.i().e, composer).getValue();
                    // A kind-27 lambda is built with the tq3 read on this run and wrapped by bf0.K
                    // under key 2087386176, so a newer tq3 reaches it only through a later run of
                    // this body.
                    ge6.a(hasLoadedFromDb, bf0.K(2087386176, new ComposeLambda(27, dialogState, compose), composer), composer, 384);
                } else {
                    composer.Q();
                }
                return zs6.a;
            }
            // Only an sq3 dialog state shows the bv3.b content. Any other tq3 runs fe7.g(0, …)
            // instead, each in its own keyed group.
            case 27: {
                tq3 dialogState = (tq3) this.first;
                MainActivityCompose compose = (MainActivityCompose) this.second;
                oj2 composer = (oj2) p0;
                int intValue = (Integer) p1;
                if (composer.N(intValue & 1, (intValue & 3) != 2)) {
                    if (dialogState instanceof sq3) {
                        composer.W(228391110);
                        boolean flag = ((sq3) dialogState).a;
                        // Two callbacks keyed on compose are kept: a uo3 and a reference to
                        // MainActivityCompose.shareApp. Each is rebuilt only when compose changes
                        // or its slot still holds the ky0.a marker.
                        boolean result = composer.h(compose);
                        Object obj = composer.K();
                        if (result || obj == ky0.a) {
                            obj = new uo3(compose, 3);
                            composer.h0(obj);
                        }
                        zh2 function = (zh2) obj;
                        boolean result1 = composer.h(compose);
                        Object shareAction = composer.K();
                        if (result1 || shareAction == ky0.a) {
                            shareAction = new of(0, compose, MainActivityCompose.class, "shareApp", "shareApp()V", 0, 8);
                            composer.h0(shareAction);
                        }
                        // The sq3 flag and both stored callbacks are passed to bv3.b. The share
                        // reference is cast through o63 to zh2, so a stored value of another type
                        // fails here.
                        bv3.b(flag, function, (zh2) (o63) shareAction, composer, 0);
                        composer.p(false);
                    } else {
                        composer.W(228403187);
                        fe7.g(0, composer);
                        composer.p(false);
                    }
                } else {
                    composer.Q();
                }
                return zs6.a;
            }
            // Lays out by hand a box containing a column of the date text and the range text,
            // followed by an arrow icon. Each of the four nodes is opened with composer.a0 and
            // closed with composer.p(true), in matching nested order.
            case 28: {
                String dateText = (String) this.first;
                String rangeInfo = (String) this.second;
                oj2 composer = (oj2) p0;
                int intValue = (Integer) p1;
                if (composer.N(intValue & 1, (intValue & 3) != 2)) {
                    u04 section = u04.a;
                    x04 outerModifier = i33.R(section, 4.0f, 2.0f);
                    kv3 outerPolicy = xc0.c(xw1.b, false);
                    int outerHash = Long.hashCode(composer.T);
                    to4 outerLocals = composer.l();
                    x04 outerMaterialized = ac1.u(composer, outerModifier);
                    // Every node follows the same fixed sequence: a0, then k(factory) when
                    // composer.S is set or k0 otherwise, then the policy, locals, hash and
                    // modifier setters. Leaving a step out or reordering it would misalign the
                    // nodes.
                    composer.a0();
                    boolean inserting = composer.S;
                    if1 factory = ka3.S;
                    if (inserting) composer.k(factory);
                    else composer.k0();
                    dy0 setMeasurePolicy = h61.k;
                    ez5.i(setMeasurePolicy, composer, outerPolicy);
                    cx0 setLocals = h61.j;
                    ez5.i(setLocals, composer, outerLocals);
                    Integer hash = outerHash;
                    dy0 setHash = h61.n;
                    ez5.i(setHash, composer, hash);
                    ez5.h(composer);
                    cx0 setModifier = h61.h;
                    ez5.i(setModifier, composer, outerMaterialized);
                    // The column fills the width (hv5.c with 1.0f) and is padded horizontally by
                    // 14 through i33.S.
                    x04 columnModifier = i33.S(hv5.c(section, 1.0f), 14.0f, 0.0f, 2);
                    du0 columnPolicy = cu0.a(aw.c, xw1.n, composer, 0);
                    int columnHash = Long.hashCode(composer.T);
                    to4 columnLocals = composer.l();
                    x04 columnMaterialized = ac1.u(composer, columnModifier);
                    composer.a0();
                    if (composer.S) composer.k(factory);
                    else composer.k0();
                    ez5.i(setMeasurePolicy, composer, columnPolicy);
                    ez5.i(setLocals, composer, columnLocals);
                    hp7.t(columnHash, composer, setHash, composer);
                    ez5.i(setModifier, composer, columnMaterialized);
                    // The date box fills the width and is given a fixed 18 through hv5.d, while
                    // the range box below takes a weight of 1.0 instead.
                    x04 dateBoxModifier = hv5.d(hv5.c(section, 1.0f), 18.0f);
                    w90 alignment = xw1.f;
                    kv3 datePolicy = xc0.c(alignment, false);
                    int dateHash = Long.hashCode(composer.T);
                    to4 dateLocals = composer.l();
                    x04 dateMaterialized = ac1.u(composer, dateBoxModifier);
                    composer.a0();
                    if (composer.S) composer.k(factory);
                    else composer.k0();
                    ez5.i(setMeasurePolicy, composer, datePolicy);
                    ez5.i(setLocals, composer, dateLocals);
                    hp7.t(dateHash, composer, setHash, composer);
                    ez5.i(setModifier, composer, dateMaterialized);
                    x04 dateModifier = hv5.c(section, 1.0f);
                    gv1 typography = kr6.a;
                    zd6 baseStyle = ((hr6) composer.j(typography)).o;
                    long lineHeight = o66.s(8589934592L, 1.15f);
                    // The date style copies the theme style o with a new line-height value and a
                    // zero value in the slot before it. The date text is limited to one line by
                    // the 1 passed to ad6.c.
                    zd6 dateStyle = zd6.a(baseStyle, 0L, 0L, null, null, o66.n(0), lineHeight, null, 16646015);
                    ad6.c(dateText, dateModifier, 0L, p15.w(o66.n(5), o66.n(12)), 0L, null, 0L, new v96(3), 0L, 0, false, 1, 0, dateStyle,
                            composer, 48, 24576, 113652);
                    // Closes only the date box. The column stays open so that the range box is
                    // added as its second child.
                    composer.p(true);
                    x04 rangeBoxModifier = hv5.c(section, 1.0f).d(new ab3(1.0f, true));
                    kv3 rangePolicy = xc0.c(alignment, false);
                    int rangeHash = Long.hashCode(composer.T);
                    to4 rangeLocals = composer.l();
                    x04 rangeMaterialized = ac1.u(composer, rangeBoxModifier);
                    composer.a0();
                    if (composer.S) composer.k(factory);
                    else composer.k0();
                    ez5.i(setMeasurePolicy, composer, rangePolicy);
                    ez5.i(setLocals, composer, rangeLocals);
                    hp7.t(rangeHash, composer, setHash, composer);
                    ez5.i(setModifier, composer, rangeMaterialized);
                    x04 rangeModifier = hv5.c(section, 1.0f);
                    zd6 rangeStyle = zd6.a(((hr6) composer.j(typography)).h, 0L, 0L, null, null, 0L, o66.s(8589934592L, 1.15f), null,
                            16646143);
                    re2 weight = re2.e;
                    ad6.c(rangeInfo, rangeModifier, 0L, p15.w(o66.n(6), o66.n(16)), 0L, weight, 0L, new v96(3), 0L, 0, false, 1, 0, rangeStyle,
                            composer, 1572912, 24576, 113588);
                    composer.p(true);
                    // The first p(true) closes the range box and the second closes the column, so
                    // the icon below becomes the outer box's second child.
                    composer.p(true);
                    // Arrow icon vector, built once and cached
                    jt2 arrowIcon = lc5.h;
                    // The arrow vector is built on first use and stored in the static lc5.h, so
                    // later runs reuse the same object without rebuilding the path.
                    if (arrowIcon == null) {
                        it2 builder = new it2("Filled.KeyboardArrowDown", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        sy5 fill = new sy5(hs0.b);
                        ArrayList list = new ArrayList(32);
                        list.add(new rm4(7.41f, 8.59f));
                        list.add(new qm4(12.0f, 13.17f));
                        list.add(new ym4(4.59f, -4.58f));
                        list.add(new qm4(18.0f, 10.0f));
                        list.add(new ym4(-6.0f, 6.0f));
                        list.add(new ym4(-6.0f, -6.0f));
                        list.add(new ym4(1.41f, -1.41f));
                        list.add(nm4.c);
                        it2.a(builder, list, fill);
                        arrowIcon = builder.b();
                        lc5.h = arrowIcon;
                    }
                    w90 iconAlignment = xw1.g;
                    // The icon is aligned inside the outer box with xw1.g through cd0, and hv5.l
                    // is given 14.
                    hs2.a(arrowIcon, null, hv5.l(cd0.a.a(iconAlignment), 14.0f), 0L, composer, 48, 8);
                    // Closes the outer box opened first in this body, matching the four a0 calls
                    // with four p(true) calls.
                    composer.p(true);
                } else {
                    composer.Q();
                }
                return zs6.a;
            }
            // Runs for kind 29 and for any other value not listed above, reading the captured xr3
            // item's b, c, d and e fields and passing them to fx2.f.
            default: {
                xr3 item0 = (xr3) this.first;
                bi2 callback0 = (bi2) this.second;
                oj2 composer = (oj2) p0;
                int intValue = (Integer) p1;
                if (composer.N(intValue & 1, (intValue & 3) != 2)) {
                    String title = item0.b;
                    String appName = item0.c;
                    boolean isSystemApp = item0.d;
                    boolean is24Hours = item0.e;
                    // Three separate callbacks are each kept across runs and rebuilt only when
                    // composer.f reports a new callback0: ot(19, …), ot(15, …) and uu(10, …), each
                    // wrapping the same callback0.
                    boolean changed = composer.f(callback0);
                    Object obj = composer.K();
                    jg0 empty = ky0.a;
                    if (changed || obj == empty) {
                        ot lambdaFactory = new ot(19, callback0);
                        composer.h0(lambdaFactory);
                        obj = lambdaFactory;
                    }
                    zh2 function = (zh2) obj;
                    boolean changed1 = composer.f(callback0);
                    Object obj9 = composer.K();
                    if (changed1 || obj9 == empty) {
                        ot lambdaFactory = new ot(15, callback0);
                        composer.h0(lambdaFactory);
                        obj9 = lambdaFactory;
                    }
                    zh2 function0 = (zh2) obj9;
                    boolean changed2 = composer.f(callback0);
                    Object obj10 = composer.K();
                    if (changed2 || obj10 == empty) {
                        uu lambdaFactory = new uu(10, callback0);
                        composer.h0(lambdaFactory);
                        obj10 = lambdaFactory;
                    }
                    bi2 function1 = (bi2) obj10;
                    // The three stored callbacks are passed in the order they were built, after
                    // the four item fields, with a flags value of 0.
                    fx2.f(title, appName, isSystemApp, is24Hours, function, function0, function1, composer, 0);
                } else {
                    composer.Q();
                }
                return zs6.a;
            }
        }
    }
}
