/*
 * Two drawer composables, told apart by mode, which the two constructors set through their
 * parameter order. Mode 0 works in a box scope and sizes the drawer sheet: the available width
 * minus 48 dp, held within 0 and DrawerMetrics.maxWidth. It then calls DrawerSheets.sheet, whose
 * content is a remembered mode-1 instance built from the same fields. Mode 1 draws the sheet
 * content: an inset spacer in the primary color, then a column node. That node holds a header row
 * (icon plus app name) and the drawer items, wired to a remembered handler.
 */
package unnamed;

import com.synodor.app.trafficmonitor.R;

public final class DrawerContentRenderer implements ComposableFunction {
   /**
    * Set to 1 by the first constructor and 0 by the second. The fields are the same; only the
    * order of the parameters differs.
    */
   public final int mode;
   public final DrawerUiState uiState;
   public final CoroutineScope callbacks;
   public final DrawerState drawerState;
   public final SelectState onDismiss;

   public DrawerContentRenderer(DrawerUiState uiState, CoroutineScope callbacks, DrawerState drawerState, SelectState onDismiss) {
      this.mode = 1;
      this.uiState = uiState;
      this.callbacks = callbacks;
      this.drawerState = drawerState;
      this.onDismiss = onDismiss;
   }

   public DrawerContentRenderer(DrawerState drawerState, DrawerUiState uiState, CoroutineScope callbacks, SelectState onDismiss) {
      this.mode = 0;
      this.drawerState = drawerState;
      this.uiState = uiState;
      this.callbacks = callbacks;
      this.onDismiss = onDismiss;
   }

   @Override
   public final Object invoke(Object p1, Object p2, Object p3) {
      int mode = this.mode;
      Unit unit = Unit.VALUE;
      switch(mode) {
         case 0: {
            BoxScope boxScope = (BoxScope)p1;
            Composer composer = (Composer)p2;
            int changed = (Integer)p3;
            boxScope.getClass();
            // When the low bits under mask 6 are clear, the caller gave no change status for
            // boxScope, so the composer is asked: 4 means changed, 2 means unchanged.
            if ((changed & 6) == 0) {
               changed |= composer.changed(boxScope) ? 4 : 2;
            }

            // The body runs unless the flags under mask 0x13 equal 18, that is bits 2 and 16 set
            // and bit 1 clear; in that case the group is skipped.
            if (composer.shouldExecute(changed & 1, (changed & 0x13) != 18)) {
               Density density = boxScope.density;
               long constraints = boxScope.constraints;
               // Unbounded width gives infinity, which stays infinite after subtracting 48 and is
               // then held to max. A bounded 400 dp gives 352 dp, which is cut to
               // DrawerMetrics.maxWidth if that is smaller.
               float maxWidth = Constraints.hasBoundedWidth(constraints) ? density.toDp(Constraints.maxWidthOf(constraints)) : Float.POSITIVE_INFINITY;
               Dp width = new Dp(maxWidth - 48.0F);
               Dp min = new Dp(0.0F);
               float drawerMaxWidth = DrawerMetrics.maxWidth;
               Dp max = new Dp(drawerMaxWidth);
               // The range check fails only when max compares below zero. That branch reports an
               // error and returns null instead of Unit.
               if (min.compareTo(max) <= 0) {
                  if (width.compareTo(min) < 0) {
                     width = min;
                  } else if (width.compareTo(max) > 0) {
                     width = max;
                  }

                  Modifier modifier = ModifierTags.tag(SizeModifiers.width(width.value), "main-navigation-drawer");
                  long containerColor = ((ColorScheme)composer.consume(ColorLocals.colorScheme)).surfaceColor;
                  SidedInsets insets = DrawerMetrics.windowInsets(composer);
                  SidedInsets sideInsets = new SidedInsets(insets, 0xf | 0x20);
                  DrawerUiState uiState = this.uiState;
                  CoroutineScope callbacks = this.callbacks;
                  DrawerState drawerState = this.drawerState;
                  // The sheet content is a new mode-1 renderer over the same four fields,
                  // remembered through ComposableLambdas under a fixed key.
                  DrawerSheets.sheet(drawerState, modifier, null, containerColor, 0L, sideInsets, ComposableLambdas.remember(-1409899894, new DrawerContentRenderer(uiState, callbacks, drawerState, this.onDismiss), composer), composer, 12582912);
               } else {
                  ErrorReporter.reportEmptyRange(46, "Cannot coerce value to an empty range: maximum ", max, " is less than minimum ", min);
                  unit = null;
               }
            } else {
               composer.skipToGroupEnd();
            }

            return unit;
         }
         default: {
            ComposeScope columnScope = (ComposeScope)p1;
            Composer composer = (Composer)p2;
            int changed = (Integer)p3;
            columnScope.getClass();
            // Same skip test as mode 0, but with mask 0x11 against 16.
            if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
               EmptyModifier base = EmptyModifier.INSTANCE;
               Modifier fullWidth = SizeModifiers.fillMaxWidth(base, 1.0F);
               CompositionLocalKey colorLocal = ColorLocals.colorScheme;
               long primaryColor = ((ColorScheme)composer.consume(colorLocal)).primaryColor;
               Shape rectangle = BasicShapes.rectangle;
               // A full-width spacer in the primary color with the window insets applied, tagged
               // so it can be found in tests.
               Spacers.spacer(composer, ModifierTags.tag(Equality.applyInsets(Backgrounds.background(fullWidth, primaryColor, rectangle), DrawerMetrics.windowInsets(composer)), "main-drawer-top-inset"));
               Modifier columnModifier = InsetPadding.pad(base, InsetPadding.current(composer));
               ColumnPolicy columnPolicy = Columns.measurePolicy(Arrangements.verticalTop, Alignments.horizontalStart, composer, 0);
               int keyHash = Long.hashCode(composer.compoundKeyHash);
               LocalValues locals = composer.currentLocals();
               Modifier materialized = ModifierMaterializer.materialize(composer, columnModifier);
               UiNode.companion.getClass();
               // Opens the column node: a new one while inserting, otherwise the existing one is
               // reused. Its measure policy, locals, key hash and modifier are set next, and the
               // endNode after drawerItems closes it.
               composer.startReusableNode();
               boolean inserting = composer.inserting;
               NodeFactory factory = LayoutNodes.factory;
               if (inserting) {
                  composer.createNode(factory);
               } else {
                  composer.useNode();
               }

               NodeSetterLambda setMeasurePolicy = AdSizeProvider.setMeasurePolicy;
               NodeUpdates.set(setMeasurePolicy, composer, columnPolicy);
               NodeSetter setLocals = AdSizeProvider.setLocals;
               NodeUpdates.set(setLocals, composer, locals);
               Integer keyHashValue = keyHash;
               NodeSetterLambda setKeyHash = AdSizeProvider.setKeyHash;
               NodeUpdates.set(setKeyHash, composer, keyHashValue);
               NodeUpdates.finishKeyHash(composer);
               NodeSetter setModifier = AdSizeProvider.setModifier;
               NodeUpdates.set(setModifier, composer, materialized);
               Modifier headerModifier = LayoutHelpers.paddingSymmetric(ModifierTags.tag(Backgrounds.background(SizeModifiers.fillMaxWidth(base, 1.0F), ((ColorScheme)composer.consume(colorLocal)).primaryColor, rectangle), "main-drawer-header"), 20.0F, 24.0F);
               VerticalAlignment centerVertically = Alignments.verticalCenter;
               RowPolicy rowPolicy = Rows.measurePolicy(Arrangements.horizontalStart, centerVertically, composer, 48);
               int rowKeyHash = Long.hashCode(composer.compoundKeyHash);
               LocalValues rowLocals = composer.currentLocals();
               Modifier rowMaterialized = ModifierMaterializer.materialize(composer, headerModifier);
               // The header row is nested inside the column node in the same way and is closed by
               // the first endNode below.
               composer.startReusableNode();
               if (composer.inserting) {
                  composer.createNode(factory);
               } else {
                  composer.useNode();
               }

               NodeUpdates.set(setMeasurePolicy, composer, rowPolicy);
               NodeUpdates.set(setLocals, composer, rowLocals);
               KeyHashes.setKeyHash(rowKeyHash, composer, setKeyHash, composer);
               NodeUpdates.set(setModifier, composer, rowMaterialized);
               Painter painter = Painters.painterResource(R.drawable.ic_drawer_bar_chart, composer);
               long iconTint = ((ColorScheme)composer.consume(colorLocal)).onPrimaryColor;
               Icons.icon(painter, null, SizeModifiers.size(base, 32.0F), iconTint, composer, 432, 0);
               String appName = Strings.stringResource(R.string.app_name, composer);
               TextStyle titleStyle = ((Typography)composer.consume(TypographyLocals.typography)).title;
               long textColor = ((ColorScheme)composer.consume(colorLocal)).onPrimaryColor;
               // The title takes weight 1 with a 12 dp start padding, so it fills the row beside
               // the 32 dp icon.
               Texts.text(appName, LayoutHelpers.paddingDefault(new WeightModifier(1.0F, true), 12.0F, 0.0F, 0.0F, 0.0F, 14), textColor, null, 0L, null, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer, 0, 0, 131064);
               composer.endNode(true);
               DrawerUiState uiState = this.uiState;
               boolean enabled = uiState.enabled;
               Integer selectedItem = uiState.selectedItem;
               CoroutineScope callbacks = this.callbacks;
               boolean callbacksChanged = composer.changedInstance(callbacks);
               DrawerState drawerState = this.drawerState;
               boolean stateChanged = callbacksChanged | composer.changed(drawerState);
               SelectState onDismiss = this.onDismiss;
               // The handler is rebuilt when the callbacks, drawerState, onDismiss or uiState
               // changed, or when nothing is remembered yet. Otherwise the remembered instance is
               // reused across recompositions.
               boolean invalid = composer.changed(onDismiss) | stateChanged | composer.changed(uiState);
               Object handler = composer.rememberedValue();
               if (invalid || handler == ComposerEmpty.EMPTY) {
                  handler = new DrawerItemHandler(callbacks, drawerState, onDismiss, uiState, 7);
                  composer.updateRememberedValue(handler);
               }

               // drawerItems gets the enabled flag and selected item from uiState, plus the
               // handler cast to SelectState.
               LayoutHelpers.drawerItems(enabled, selectedItem, (SelectState)handler, composer, 0);
               composer.endNode(true);
            } else {
               composer.skipToGroupEnd();
            }

            return unit;
         }
      }
   }
}
