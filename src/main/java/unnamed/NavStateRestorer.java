/*
 * One function object whose kind, fixed at construction, chooses what invoke does with its
 * argument. Kind 0 resolves a name through ResourceLookup, and kinds 2 and 3 pass the string to
 * InMobiSdk.b and InMobiSdk.a. Kind 5 builds a new NavController and fills it from a saved Bundle.
 * Kinds 1, 4 and any other value return the label_mb string wrapped in parentheses through
 * HashUtils.concat.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.synodor.app.trafficmonitor.R;
import com.inmobi.sdk.InMobiSdk;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public final class NavStateRestorer implements UnaryFunction {
   public final int kind;
   public final Context context;

   public NavStateRestorer(Context context, int kind) {
      this.kind = kind;
      this.context = context;
   }

   @Override
   public final Object invoke(Object value) {
      boolean handled = false;
      int kind = this.kind;
      Context context = this.context;
      Bundle bundle;
      NavController controller;
      switch(kind) {
      case 0:
         String name = (String)value;
         return ResourceLookup.resolve(context, name);
      case 1:
         return HashUtils.concat("(", ContextResources.getString(context, R.string.label_mb), ")");
      case 2:
         return InMobiSdk.b(context, (String)value);
      case 3:
         return InMobiSdk.a(context, (String)value);
      case 4:
         return HashUtils.concat("(", ContextResources.getString(context, R.string.label_mb), ")");
      case 5:
         // Restores the navigation controller state saved in the bundle
         bundle = (Bundle)value;
         // A new controller is made on every call; with a null bundle it is returned with nothing
         // restored.
         controller = MathUtils.createNavController(context);
         if (bundle != null) {
            // Setting the class loader first lets the parcelables read below be rebuilt with the
            // app's classes.
            bundle.setClassLoader(controller.context.getClassLoader());
         }

         ItemRenderer impl = controller.impl;
         LinkedHashMap backStackStates = impl.backStackStates;
         Boolean restoredDeepLinkHandled = null;
         if (bundle != null) {
            Bundle navigatorState;
            if (bundle.containsKey("android-support-nav:controller:navigatorState")) {
               navigatorState = bundle.getBundle("android-support-nav:controller:navigatorState");
               // A key that is present but holds null is an error, and the throw null after the
               // helper makes sure control never continues past it.
               if (navigatorState == null) {
                  Checks.throwMissingKey("android-support-nav:controller:navigatorState");
                  throw null;
               }
            } else {
               navigatorState = null;
            }

            // An absent key stores null, replacing any earlier navigator state.
            impl.navigatorState = navigatorState;
            Bundle[] backStack;
            if (bundle.containsKey("android-support-nav:controller:backStack")) {
               List backStackList = BundleReader.getParcelableList(bundle, "android-support-nav:controller:backStack");
               backStack = (Bundle[])backStackList.toArray(new Bundle[0]);
            } else {
               backStack = null;
            }

            impl.backStack = backStack;
            // Cleared before refilling, so only states named in this bundle remain.
            backStackStates.clear();
            // Ids are restored only when both arrays are present; either one alone is ignored.
            if (bundle.containsKey("android-support-nav:controller:backStackDestIds") && bundle.containsKey("android-support-nav:controller:backStackIds")) {
               int[] destIds = bundle.getIntArray("android-support-nav:controller:backStackDestIds");
               if (destIds == null) {
                  Checks.throwMissingKey("android-support-nav:controller:backStackDestIds");
                  throw null;
               }

               List ids = bundle.getStringArrayList("android-support-nav:controller:backStackIds");
               if (ids == null) {
                  Checks.throwMissingKey("android-support-nav:controller:backStackIds");
                  throw null;
               }

               int index = 0;
               int count = destIds.length;

               // i and index advance together, pairing destIds[i] with ids.get(index), e.g.
               // destIds [10, 20] and ids [a, b] give 10 -> a and 20 -> b. An id that areEqual
               // matches to the empty string is stored as null, and an ids list shorter than
               // destIds makes get throw.
               for(int i = 0; i < count; ++index) {
                  int destId = destIds[i];
                  ++i;
                  String id;
                  if (IntentFactory.areEqual(ids.get(index), "")) {
                     id = null;
                  } else {
                     id = (String)ids.get(index);
                  }

                  impl.backStackIds.put(destId, id);
               }
            }

            if (bundle.containsKey("android-support-nav:controller:backStackStates")) {
               List stateIds = bundle.getStringArrayList("android-support-nav:controller:backStackStates");
               if (stateIds == null) {
                  Checks.throwMissingKey("android-support-nav:controller:backStackStates");
                  throw null;
               }

               Iterator stateIterator = stateIds.iterator();

               while(stateIterator.hasNext()) {
                  String stateId = (String)stateIterator.next();
                  // State ids without their own per-id key are skipped. Each of the others gets a
                  // deque presized to its saved list and filled in saved order by addLast.
                  if (bundle.containsKey("android-support-nav:controller:backStackStates:" + stateId)) {
                     ArrayList states = BundleReader.getParcelableList(bundle, "android-support-nav:controller:backStackStates:" + stateId);
                     RingDeque deque = new RingDeque(states.size());
                     Iterator entryIterator = states.iterator();

                     while(entryIterator.hasNext()) {
                        Bundle entry = (Bundle)entryIterator.next();
                        deque.addLast(new BackStackEntryState(entry));
                     }

                     backStackStates.put(stateId, deque);
                  }
               }
            }
         }

         if (bundle != null) {
            handled = bundle.getBoolean("android-support-nav:controller:deepLinkHandled", false);
            // Reading the key with default false and then with default true tells a stored false
            // apart from a missing key. Both paths end with deepLinkHandled equal to the stored
            // value, or false when the key is absent.
            if (handled || !bundle.getBoolean("android-support-nav:controller:deepLinkHandled", true)) {
               restoredDeepLinkHandled = handled;
            }

            controller.deepLinkHandled = restoredDeepLinkHandled != null ? restoredDeepLinkHandled : handled;
         }

         return controller;
      default:
         return HashUtils.concat("(", ContextResources.getString(context, R.string.label_mb), ")");
      }
   }
}
