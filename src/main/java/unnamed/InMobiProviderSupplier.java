/*
 * A no-argument supplier that forwards to one of thirty static calls in the InMobi SDK's media
 * package, chosen by index, and returns whatever that call returns.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class InMobiProviderSupplier implements Function0 {
   /**
    * Fixed at construction and read on every invoke.
    */
   public final int index;

   public InMobiProviderSupplier(int index) {
      this.index = index;
   }

   @Override
   public final Object invoke() {
      // Indexes 0–28 each map to one call. Any other value, including a negative one, reaches the
      // default call.
      switch(this.index) {
         case 0:
            return com.inmobi.media.p00.c();
         case 1:
            return com.inmobi.media.p00.b();
         case 2:
            return com.inmobi.media.p00.a();
         case 3:
            return com.inmobi.media.p50.a();
         case 4:
            return com.inmobi.media.pf.a();
         case 5:
            return com.inmobi.media.pf.c();
         case 6:
            return com.inmobi.media.pf.e();
         case 7:
            return com.inmobi.media.pf.b();
         case 8:
            return com.inmobi.media.pf.d();
         case 9:
            return com.inmobi.media.pf.f();
         case 10:
            return com.inmobi.media.pn0.a();
         case 11:
            return com.inmobi.media.qc0.b();
         case 12:
            return com.inmobi.media.qc0.l();
         case 13:
            return com.inmobi.media.qc0.c();
         case 14:
            return com.inmobi.media.qc0.d();
         case 15:
            return com.inmobi.media.qc0.e();
         case 16:
            return com.inmobi.media.qc0.f();
         case 17:
            return com.inmobi.media.qc0.g();
         case 18:
            return com.inmobi.media.qc0.h();
         case 19:
            return com.inmobi.media.qc0.i();
         case 20:
            return com.inmobi.media.qc0.k();
         case 21:
            return com.inmobi.media.s70.a();
         case 22:
            return com.inmobi.media.s9.b();
         case 23:
            return com.inmobi.media.ud.C();
         case 24:
            return com.inmobi.media.ud.c();
         case 25:
            return com.inmobi.media.ud.a();
         case 26:
            return com.inmobi.media.ud.D();
         case 27:
            return com.inmobi.media.ud.d();
         case 28:
            return com.inmobi.media.vl.a();
         default:
            return com.inmobi.media.vl.c();
      }
   }
}
