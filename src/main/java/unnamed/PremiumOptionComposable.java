/*
 * Compose content for the premium-option screen, with caseIndex choosing one of two bodies. Case 0
 * fetches PremiumOptionViewModel through a ModelProvider built from the activity's store, factory
 * and extras. It collects that model's theme state and the activity's premiumOptionViewModel
 * uiState, then renders ThemeWrapper around a PremiumOptionContent lambda. Every other index
 * renders an action that calls the activity's finish(), remembered in the composer. Both bodies
 * skip their group when shouldRender says no.
 */
package unnamed;

import com.synodor.app.trafficmonitor.compose.ui.billing.PremiumOptionActivityCompose;
import kotlin.jvm.functions.Function0;

public final class PremiumOptionComposable implements BinaryFunction {
   public final int caseIndex;
   public final PremiumOptionActivityCompose activity;

   public PremiumOptionComposable(PremiumOptionActivityCompose activity, int caseIndex) {
      this.caseIndex = caseIndex;
      this.activity = activity;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      UnitValue result = UnitValue.INSTANCE;
      boolean shouldRender = false;
      int caseIndex = this.caseIndex;
      PremiumOptionActivityCompose activity = this.activity;
      ComposeContext composer;
      int changed;
      int changedBits;
      int stable;
      Object remembered;
      switch(caseIndex) {
      case 0:
         composer = (ComposeContext)composerArg;
         changed = (Integer)changedArg;
         stable = PremiumOptionActivityCompose.$stable;
         changedBits = changed & 3;
         boolean render = true;
         // render is false only when the low two bits of changed are 2, e.g. 6 gives false and 1
         // gives true; it goes to shouldRender along with bit 0.
         if (changedBits == 2) {
            render = false;
         }

         if (!composer.shouldRender(changed & 1, render)) {
            composer.skipGroup();
         } else {
            ModelStore store = activity.getViewModelStore();
            ModelFactory factory = ViewModelHelper.getDefaultFactory(activity);
            ModelExtras extras = ViewModelHelper.getDefaultExtras(activity);
            ModelProvider provider = new ModelProvider(store, factory, extras);
            KotlinClassRef modelClass = ClassReflection.classOf(PremiumOptionViewModel.class);
            String qualifiedName = modelClass.getQualifiedName();
            // A local or anonymous class has no qualified name, so an error is reported and null
            // is returned instead of UnitValue.
            if (qualifiedName == null) {
               ErrorReporter.fail("Local and anonymous classes can not be ViewModels");
               result = null;
            } else {
               // The provider key is the fixed prefix plus the qualified class name.
               boolean themeFlag = ((Boolean)Analytics.collectState(((PremiumOptionViewModel)provider.get(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName)).themeState, composer).getValue()).booleanValue();
               PremiumOptionViewModelHolder viewModel = activity.premiumOptionViewModel;
               if (viewModel == null) {
                  // An unset field is an error; the throw null ends this path even if the helper
                  // returns.
                  IntentFactory.throwUninitialized("premiumOptionViewModel");
                  throw null;
               }

               PremiumOptionUiState uiState = (PremiumOptionUiState)Analytics.collectState(viewModel.uiState, composer).getValue();
               ThemeWrapper.render(themeFlag, ComposeLambdas.composableLambda(-1436619454, new PremiumOptionContent(8, activity, uiState), composer), composer, 384);
            }
         }

         return result;
      default:
         composer = (ComposeContext)composerArg;
         changed = (Integer)changedArg;
         stable = PremiumOptionActivityCompose.$stable;
         changedBits = changed & 3;
         if (changedBits != 2) {
            shouldRender = true;
         }

         if (!composer.shouldRender(changed & 1, shouldRender)) {
            composer.skipGroup();
         } else {
            boolean activityChanged = composer.hasChanged(activity);
            remembered = composer.getRememberedValue();
            // Remembers a reference to the activity's finish() until the activity changes
            if (activityChanged || remembered == EmptyMarker.EMPTY) {
               byte zero = 0;

               DispatchFunction finishAction = new DispatchFunction(zero, activity, PremiumOptionActivityCompose.class, "finish", "finish()V", zero, 15);
               composer.setRememberedValue(finishAction);
               remembered = finishAction;
            }

            // The remembered value is used as a Function0, so it must be the action stored above.
            IntentFactory.renderAction((Function0)((Callback)remembered), composer, 0);
         }

         return result;
      }
   }
}
