/*
 * Holds forty-seven long color values, assigned once from pk4 when the class is initialized. The
 * class is abstract and declares no instance members, so callers read the values only as static
 * constants.
 */
package unnamed;

public abstract class ThemeColors {
    public static final long colorSlot00;
    public static final long colorSlot01;
    public static final long colorSlot02;
    public static final long colorSlot03;
    public static final long colorSlot04;
    public static final long colorSlot05;
    public static final long colorSlot06;
    public static final long colorSlot07;
    public static final long colorSlot08;
    public static final long colorSlot09;
    public static final long colorSlot10;
    public static final long colorSlot11;
    public static final long colorSlot12;
    public static final long colorSlot13;
    public static final long colorSlot14;
    public static final long colorSlot15;
    public static final long colorSlot16;
    public static final long colorSlot17;
    public static final long colorSlot18;
    public static final long colorSlot19;
    public static final long colorSlot20;
    public static final long colorSlot21;
    public static final long colorSlot22;
    public static final long colorSlot23;
    public static final long colorSlot24;
    public static final long colorSlot25;
    public static final long colorSlot26;
    public static final long colorSlot27;
    public static final long colorSlot28;
    public static final long colorSlot29;
    public static final long colorSlot30;
    public static final long colorSlot31;
    public static final long colorSlot32;
    public static final long colorSlot33;
    public static final long colorSlot34;
    public static final long colorSlot35;
    public static final long colorSlot36;
    public static final long colorSlot37;
    public static final long colorSlot38;
    public static final long colorSlot39;
    public static final long colorSlot40;
    public static final long colorSlot41;
    public static final long colorSlot42;
    public static final long colorSlot43;
    public static final long colorSlot44;
    public static final long colorSlot45;
    public static final long colorSlot46;

    static {
        // Several slots copy an earlier slot instead of reading pk4: 11 equals 10, 15 equals 14,
        // 17 equals 06, 21 equals 20, 27 equals 26, 28 equals 04, 32 equals 31 and 45 equals 44,
        // while 34 and 35 both equal 00.
        colorSlot00 = pk4.x;
        colorSlot01 = pk4.e;
        colorSlot02 = pk4.g;
        colorSlot03 = pk4.v;
        colorSlot04 = pk4.I;
        colorSlot05 = pk4.m;
        colorSlot06 = pk4.i;
        colorSlot07 = pk4.b;
        colorSlot08 = pk4.a;
        colorSlot09 = pk4.E;
        colorSlot10 = pk4.D;
        // Each copy must stay below the assignment it reads. Java rejects reading a blank static
        // final by simple name before it is definitely assigned, so moving a copy above its source
        // stops the class from compiling.
        colorSlot11 = colorSlot10;
        colorSlot12 = pk4.G;
        colorSlot13 = pk4.L;
        colorSlot14 = pk4.K;
        colorSlot15 = colorSlot14;
        colorSlot16 = pk4.N;
        colorSlot17 = colorSlot06;
        colorSlot18 = pk4.y;
        colorSlot19 = pk4.S;
        colorSlot20 = pk4.R;
        colorSlot21 = colorSlot20;
        colorSlot22 = pk4.U;
        colorSlot23 = pk4.z;
        colorSlot24 = pk4.B;
        colorSlot25 = pk4.H;
        colorSlot26 = pk4.J;
        colorSlot27 = colorSlot26;
        colorSlot28 = colorSlot04;
        colorSlot29 = pk4.h;
        colorSlot30 = pk4.O;
        colorSlot31 = pk4.Q;
        colorSlot32 = colorSlot31;
        colorSlot33 = pk4.P;
        // Chained copy: 35 takes 34, which takes 00, so changing the pk4 field behind 00 changes
        // all three slots together.
        colorSlot34 = colorSlot00;
        colorSlot35 = colorSlot34;
        colorSlot36 = pk4.u;
        colorSlot37 = pk4.t;
        colorSlot38 = pk4.s;
        colorSlot39 = pk4.w;
        colorSlot40 = pk4.j;
        colorSlot41 = pk4.r;
        colorSlot42 = pk4.C;
        colorSlot43 = pk4.V;
        colorSlot44 = pk4.X;
        colorSlot45 = colorSlot44;
        colorSlot46 = pk4.W;
    }
}
