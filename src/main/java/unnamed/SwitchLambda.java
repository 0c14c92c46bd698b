/*
 * Packs many small callbacks into one class. The kind number picks the branch, and receiver and
 * argument are cast to the types that branch needs. Most branches act on their objects and return
 * Unit.INSTANCE; others return a computed value such as a key result, bounds, a name map, a
 * composition trace or an item provider. A branch shares no state with the others beyond the few
 * locals declared at the top of invoke.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.View;

import androidx.compose.runtime.snapshots.SnapshotStateList;

import com.synodor.app.trafficmonitor.compose.appwidget.AppWidgetSettingActivityCompose;
import com.synodor.app.trafficmonitor.compose.ui.setting.DBRepairActivityCompose;
import com.synodor.app.trafficmonitor.compose.ui.setting.FaqActivityCompose;
import com.inmobi.ads.InMobiBanner;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Immutable after construction, so one instance always runs the same branch with the same two
 * objects.
 */
public final class SwitchLambda implements SelectCallback {
   /**
    * Cases 0 to 28 are explicit, and any other value falls through to the default branch, which
    * builds a grid item provider.
    */
   public final int kind;
   /**
    * The runtime type must match what the branch for kind casts it to, otherwise invoke throws
    * ClassCastException.
    */
   public final Object receiver;
   public final Object argument;

   public SwitchLambda(int kind, Object receiver, Object argument) {
      this.kind = kind;
      this.receiver = receiver;
      this.argument = argument;
   }

   @Override
   public final Object invoke() {
      int kind = this.kind;
      // Only case 14 uses location, only cases 11 and 14 use outcome, and only case 9 uses i as
      // its loop counter.
      Pair location = null;
      Object outcome = null;
      int i = 0;
      switch(kind) {
      case 0:
         return KeyInputHandler.handleKeyEvent((KeyInputHandler)this.receiver, (KeyEvent)this.argument);
      case 1: {
         // Case 1 compares the current scroll values with the ones seen on the previous call and,
         // when anything moved, refreshes accessibility bounds and records the scroll axes.
         ScrollObservation observation = (ScrollObservation)this.receiver;
         AccessibilityDelegate delegate = (AccessibilityDelegate)this.argument;
         ScrollAxis xScroller = observation.horizontalAxis;
         ScrollAxis yScroller = observation.verticalAxis;
         Float prevPropX = observation.oldX;
         Float prevPropY = observation.oldY;
         // The delta is zero when the axis or its previous value is missing. For example, a
         // current value of 120 with oldX 100 gives dx 20.
         float dx = xScroller != null && prevPropX != null ? ((Number)xScroller.value.invoke()).floatValue() - prevPropX.floatValue() : 0.0F;
         float dy = yScroller != null && prevPropY != null ? ((Number)yScroller.value.invoke()).floatValue() - prevPropY.floatValue() : 0.0F;

         if (dx != 0.0F || dy != 0.0F) {
            // Looked up once here because the same converted id is used for the scrolled-node
            // lookup further down.
            int actualNodeId = delegate.toVirtualViewId(observation.nodeId);
            SemanticsNodeEntry startNode = (SemanticsNodeEntry)delegate.getCurrentNodes().get(delegate.primaryNodeId);
            if (startNode != null) {
               // An IllegalStateException while computing bounds is swallowed, so a failure on one
               // tracked node does not stop the second node or the rest of the update.
               try {
                  NodeInfoWrapper wrapper = delegate.primaryNodeInfo;
                  if (wrapper != null) {
                     Rect tmp = delegate.boundsInScreen(startNode);
                     wrapper.info.setBoundsInScreen(tmp);
                  }
               } catch (IllegalStateException ignored) {
               }
            }

            SemanticsNodeEntry endNode = (SemanticsNodeEntry)delegate.getCurrentNodes().get(delegate.secondaryNodeId);
            if (endNode != null) {
               try {
                  NodeInfoWrapper wrapper = delegate.secondaryNodeInfo;
                  if (wrapper != null) {
                     Rect tmp = delegate.boundsInScreen(endNode);
                     wrapper.info.setBoundsInScreen(tmp);
                  }
               } catch (IllegalStateException ignored) {
               }
            }

            // Invalidating the view makes it redraw with the updated bounds.
            delegate.view.invalidate();
            SemanticsNodeEntry scrolledEntry = (SemanticsNodeEntry)delegate.getCurrentNodes().get(actualNodeId);
            if (scrolledEntry != null) {
               SemanticsNode semanticsNode = scrolledEntry.node;
               if (semanticsNode != null) {
                  LayoutNode layoutNode = semanticsNode.layoutNode;
                  // The axes are recorded and the scroll reported only when the node still has a
                  // layout node; otherwise the delta is dropped.
                  if (layoutNode != null) {
                     if (xScroller != null) {
                        delegate.horizontalAxes.put(actualNodeId, xScroller);
                     }

                     if (yScroller != null) {
                        delegate.verticalAxes.put(actualNodeId, yScroller);
                     }

                     delegate.onLayoutNodeScrolled(layoutNode);
                  }
               }
            }
         }

         // The current values are stored even when nothing moved, so the next call measures from
         // here. On the first call oldX is null, dx is 0, and oldX is then set.
         if (xScroller != null) {
            observation.oldX = (Float)xScroller.value.invoke();
         }

         if (yScroller != null) {
            observation.oldY = (Float)yScroller.value.invoke();
         }

         return Unit.INSTANCE;
      }
      case 2:
         ((AnimationState)this.receiver).value = ((SelectCallback)this.argument).invoke();
         return Unit.INSTANCE;
      case 3:
         ((ValueConsumer)this.receiver).consume(this.argument);
         return Unit.INSTANCE;
      case 4: {
         // Case 4 returns the widget id to the caller with Activity.RESULT_OK (-1) and closes the
         // settings screen.
         Activity activity = (AppWidgetSettingActivityCompose)this.receiver;
         WidgetConfig it = (WidgetConfig)this.argument;
         Intent resultIntent = new Intent();
         resultIntent.putExtra("appWidgetId", it.appWidgetId);
         activity.setResult(-1, resultIntent);
         activity.finish();
         return Unit.INSTANCE;
      }
      case 5:
         ((SelectState)this.receiver).invoke(((ObservableState)((StateHolder)this.argument).state).getValue());
         return Unit.INSTANCE;
      case 6: {
         OutlineCacheNode cacheNode = (OutlineCacheNode)this.receiver;
         DrawCacheScope drawScope = (DrawCacheScope)this.argument;
         // Case 6 rebuilds the cached outline from the node's shape for the current size and
         // layout direction, using the draw scope as the density source.
         cacheNode.outline = cacheNode.shape.createOutline(drawScope.cacheParams.getSize(), drawScope.getLayoutDirection(), drawScope);
         return Unit.INSTANCE;
      }
      case 7: {
         RequestTracker tracker = (RequestTracker)this.receiver;
         Request request = (Request)this.argument;
         RequestRegistry registry = tracker.registry;
         // Removal and the emptiness check happen under the registry lock, so onAllRequestsRemoved
         // runs only for the removal that actually emptied the set. Removing a request that is not
         // present does nothing.
         synchronized(registry.lock) {
            if (((LinkedHashSet)registry.activeRequests).remove(request) && ((LinkedHashSet)registry.activeRequests).isEmpty()) {
               registry.onAllRequestsRemoved();
            }
         }

         return Unit.INSTANCE;
      }
      case 8: {
         Offset newValue = (Offset)this.receiver;
         MutableState state = (MutableState)this.argument;
         // The state is written only when the selection range or the composition differs, so an
         // equal value causes no state write.
         if (!PackedRange.sameRange(newValue.selection, ((Offset)state.getValue()).selection) || !Equality.areEqual(newValue.composition, ((Offset)state.getValue()).composition)) {
            state.setValue(newValue);
         }

         return Unit.INSTANCE;
      }
      case 9: {
         // Case 9 runs every registered transform in list order on a TransformScope seeded with
         // the current value, then stores the final value back in the state.
         TransformState state = (TransformState)this.receiver;
         TextValue saveableStateHolder = (TextValue)this.argument;
         if (state != null) {
            SnapshotStateList transforms = state.transforms;
            boolean empty = transforms.isEmpty();
            TextValue current = state.current;
            if (!empty) {
               TransformScope wrapper = new TransformScope(current);
               int size = transforms.size();

               for(; i < size; ++i) {
                  ((SelectState)transforms.get(i)).invoke(wrapper);
               }

               current = wrapper.value;
            }

            state.current = current;
            // The argument is returned unchanged when the state is null or the transformed value
            // is null.
            if (current != null) {
               saveableStateHolder = current;
            }
         }

         return saveableStateHolder;
      }
      case 10: {
         CoroutineScope pointerInput = (CoroutineScope)this.receiver;
         PointerScope pointerInputScope = (PointerScope)this.argument;
         // Case 10 launches a PointerTask for the pointer scope in the given coroutine scope and
         // always returns Boolean.TRUE.
         Coroutines.launch(pointerInput, null, null, new PointerTask(pointerInputScope, null, 0), 3);
         return Boolean.TRUE;
      }
      case 11: {
         SelectCallback offsetProvider = (SelectCallback)this.receiver;
         NodeCoordinator coreSemantics = (NodeCoordinator)this.argument;
         // Case 11 prefers bounds from the provider. If there are none, it falls back to a
         // rectangle at the origin with the coordinator's size, and returns null when the
         // coordinator's tail is detached.
         if (offsetProvider != null) {
            Bounds existingOffset = (Bounds)offsetProvider.invoke();
            if (existingOffset != null) {
               return existingOffset;
            }
         }

         if (!coreSemantics.getTail().isAttached) {
            coreSemantics = null;
         }

         if (coreSemantics != null) {
            outcome = UiHelpers.rect(0L, SizeConversions.toSize(coreSemantics.size));
         }

         return outcome;
      }
      case 12: {
         ClickableNode node = (ClickableNode)this.receiver;
         ClickEvent event = (ClickEvent)this.argument;
         node.onEvent.invoke(event);
         return Unit.INSTANCE;
      }
      case 13: {
         WorkController controller = (WorkController)this.receiver;
         UUID workId = (UUID)this.argument;
         WorkDatabase database = controller.database;
         database.getClass();
         WorkTask block = new WorkTask(4, controller, workId);
         database.runInTransaction(new RunnableAdapter(block, 22));
         Schedulers.schedule(controller.configuration, controller.database, controller.schedulers);
         return Unit.INSTANCE;
      }
      case 14: {
         CompositionLookup lookup = (CompositionLookup)this.receiver;
         Object value = this.argument;
         Composer composer = lookup.composer;
         SlotTable table = composer.slotTable;
         // Case 14 finds the first group, in group order, that holds the value and turns it into a
         // source path.
         SlotReader slots = table.openReader();
         // Find the first group whose node or one of whose slots holds the value.
         search: {
            matched: {
               try {
                  int nextGroup;
                  groupLoop:
                  for(int group = 0; group < table.groupsSize; group = nextGroup) {
                     nodeCheck: {
                        if (slots.isNode(group)) {
                           Object node = slots.node(group);
                           // Matching is by identity, either directly or through the value held in
                           // a ValueWrapper.
                           if (node != value) {
                              ValueWrapper wrapper;
                              if (node instanceof ValueWrapper) {
                                 wrapper = (ValueWrapper)node;
                              } else {
                                 wrapper = null;
                              }

                              if ((wrapper != null ? wrapper.value : null) != value) {
                                 break nodeCheck;
                              }
                           }

                           location = new Pair(group, null);
                           break matched;
                        }
                     }

                     int[] groups = slots.groups;
                     int slotStart = SlotTables.slotAnchor(groups, group);
                     nextGroup = group + 1;
                     // Each group record is five ints. The slot count is the next group's start
                     // (its fifth int) minus this group's start, or slotsSize minus the start for
                     // the last group. For example, start 10 and next start 14 give slots 0 to 3.
                     int slotCount = (nextGroup < slots.groupsSize ? groups[nextGroup * 5 + 4] : slots.slotsSize) - slotStart;
                     int slot = 0;

                     while(slot < slotCount) {
                        Object slotValue = slots.groupGet(group, slot);
                        if (slotValue != value) {
                           ValueWrapper wrapper;
                           if (slotValue instanceof ValueWrapper) {
                              wrapper = (ValueWrapper)slotValue;
                           } else {
                              wrapper = null;
                           }

                           if ((wrapper != null ? wrapper.value : null) != value) {
                              ++slot;
                              continue;
                           }
                        }

                        location = new Pair(group, slot);
                        outcome = location;
                        break groupLoop;
                     }
                  }

                  break search;
               } finally {
                  // The reader is closed however the search ends, including on an exception.
                  slots.close();
               }
            }

            outcome = location;
         }

         List path;
         if (outcome != null) {
            int group = location.first;
            Integer slot = location.second;
            // A new reader is needed because the search reader is already closed.
            SlotReader reader = table.openReader();

            ArrayList groupPath;
            try {
               groupPath = SlotPaths.buildPath(reader, group, slot);
            } finally {
               reader.close();
            }

            // The full path is the composer's current path followed by the path down to the found
            // group; with no match the path is empty.
            path = ListUtils.plus((Iterable)composer.currentPath(), groupPath);
         } else {
            path = EmptyItems.INSTANCE;
         }

         return new CompositionTrace(path, composer.sourceInfo);
      }
      case 15: {
         View view = (View)this.receiver;
         Activity activity = (DBRepairActivityCompose)this.argument;
         int stability = DBRepairActivityCompose.stability;
         // Case 15 plays sound effect 0, which is SoundEffectConstants.CLICK, and then closes the
         // database repair screen. Case 20 does the same for the FAQ screen.
         view.playSoundEffect(0);
         activity.finish();
         return Unit.INSTANCE;
      }
      case 16: {
         // Case 16 maps the coordinates from the argument callback to a text position and returns
         // it packed into a PackedOffset.
         long v = Geometry.toPacked(((TextSelectionState)this.receiver).positionFor((Coordinates)((SelectCallback)this.argument).invoke()));
         return new PackedOffset(v);
      }
      case 17: {
         ObserverOwner owner = (ObserverOwner)this.receiver;
         SnapshotObserver snapshotStateObserver = (SnapshotObserver)this.argument;
         owner.onCommit.invoke(snapshotStateObserver);
         return Unit.INSTANCE;
      }
      case 18:
         ((DialogNavigator)this.receiver).dismiss((Item)this.argument, false);
         return Unit.INSTANCE;
      case 19: {
         EnumSerializer serializer = (EnumSerializer)this.receiver;
         String serialName = (String)this.argument;
         Enum[] values;
         // Case 19 builds a descriptor whose element count equals the number of enum constants,
         // then adds each constant's name in the order of the values array.
         PluginDescriptor generatedSerializer = new EnumDescriptor(serialName, (values = serializer.values).length);

         for(Enum entry : values) {
            generatedSerializer.addElement(entry.name(), false);
         }

         return generatedSerializer;
      }
      case 20: {
         View view = (View)this.receiver;
         Activity activity = (FaqActivityCompose)this.argument;
         int stability = FaqActivityCompose.stability;
         view.playSoundEffect(0);
         activity.finish();
         return Unit.INSTANCE;
      }
      case 21:
         ((AnimationState)this.receiver).value = TrafficLogger.currentValueOf((LocalConsumerNode)this.argument, CompositionKeys.DEFAULT_KEY);
         return Unit.INSTANCE;
      case 22:
         ((AnimationState)this.receiver).value = ((ValueNode)this.argument).readValue();
         return Unit.INSTANCE;
      case 23:
         ((AnimationState)this.receiver).value = TrafficLogger.currentValueOf((LocalConsumerLayoutNode)this.argument, CompositionKeys.DEFAULT_KEY);
         return Unit.INSTANCE;
      case 24:
         ((NodeVisitor)this.receiver).visit((Node)this.argument);
         return Unit.INSTANCE;
      case 25:
         // Case 25 hands the byte array to InMobiBanner.a and returns its result.
         return InMobiBanner.a((InMobiBanner)this.receiver, (byte[])this.argument);
      case 26: {
         ElementDescriptor descriptor = (ElementDescriptor)this.receiver;
         JsonSettings settings = (JsonSettings)this.argument;
         // Case 26 maps every alternative JSON name to the index of its element. The LinkedHashMap
         // keeps names in the order they were found.
         Map names = new LinkedHashMap<>();
         JsonNaming.validate(settings, descriptor);
         int count = descriptor.getElementCount();

         for(int index = 0; index < count; ++index) {
            Iterable annotations = (Iterable)descriptor.getElementAnnotations(index);
            ArrayList matches = new ArrayList<>();

            for(Object annotation : annotations) {
               if (annotation instanceof JsonNamesAnnotation) {
                  matches.add(annotation);
               }
            }

            // An element is used only when it has exactly one JsonNamesAnnotation; with none or
            // several, the element contributes no names.
            JsonNamesAnnotation jsonNames = (JsonNamesAnnotation)(matches.size() == 1 ? matches.get(0) : null);
            if (jsonNames != null) {
               String[] suggested = jsonNames.names();
               if (suggested != null) {
                  for(String name : suggested) {
                     String kindLabel;
                     if (Equality.areEqual(descriptor.getKind(), DescriptorKinds.ENUM)) {
                        kindLabel = "enum value";
                     } else {
                        kindLabel = "property";
                     }

                     // A repeated name throws, whether it comes from another element or from the
                     // same one. For example, if elements 0 and 2 both suggest "id", the error
                     // names element 2 and element 0.
                     if (names.containsKey(name)) {
                        String message = "The suggested name '" + name + "' for " + kindLabel + " " + descriptor.getElementName(index)
                                + " is already one of the names for " + kindLabel + " "
                                + descriptor.getElementName(((Number)MapUtils.valueOf(name, names)).intValue()) + " in " + descriptor;
                        throw new JsonSchemaException(ErrorMessages.format(-1, message, null, null, null));
                     }

                     names.put(name, index);
                  }
               }
            }
         }

         // When no element suggests any name, a shared SsidUnknown.INSTANCE is returned instead of
         // the empty map.
         return names.isEmpty() ? SsidUnknown.INSTANCE : names;
      }
      case 27: {
         LayoutNode node = (LayoutNode)this.receiver;
         AnimationState result = (AnimationState)this.argument;
         PrefsMapper elements = node.nodes;
         // Visit the semantics nodes of the chain, unwrapping delegating nodes.
         if ((((Node)elements.currentNode).aggregateKindSet & 8) != 0) {
            for(Node entry = (TailNode)elements.titleFlow; entry != null; entry = entry.child) {
               if ((entry.kindSet & 8) != 0) {
                  Node current = entry;
                  NodeStack stack = null;

                  while(current != null) {
                     if (current instanceof SemanticsModifierNode) {
                        SemanticsModifierNode semanticsNode = (SemanticsModifierNode)current;
                        // A clearing node replaces result.value with a fresh config marked
                        // clearing, so properties applied by earlier nodes are dropped from the
                        // result.
                        if (semanticsNode.clearsDescendants()) {
                           SemanticsConfig config = new SemanticsConfig();
                           result.value = config;
                           config.clearing = true;
                        }

                        if (semanticsNode.mergesDescendants()) {
                           ((SemanticsConfig)result.value).merging = true;
                        }

                        // Each semantics node applies itself to whatever config result.value holds
                        // at that point.
                        semanticsNode.applyTo((SemanticsReceiver)result.value);
                     } else if ((current.kindSet & 8) != 0 && current instanceof DelegatingNode) {
                        // A lone matching delegate becomes the current node directly. When a
                        // second one appears, the pending current node and every further match are
                        // pushed onto a stack that is created on first need.
                        Node delegate = ((DelegatingNode)current).delegate;
                        int count = 0;

                        for(; delegate != null; delegate = delegate.sibling) {
                           if ((delegate.kindSet & 8) != 0) {
                              if (++count == 1) {
                                 current = delegate;
                              } else {
                                 if (stack == null) {
                                    stack = new NodeStack(new Node[16]);
                                 }

                                 if (current != null) {
                                    stack.add(current);
                                    current = null;
                                 }

                                 stack.add(delegate);
                              }
                           }
                        }

                        if (count == 1) {
                           // With exactly one matching delegate, the walk continues on it without
                           // touching the stack.
                           continue;
                        }
                     }

                     // Otherwise the next node comes from the stack, and the walk of this entry
                     // ends when the stack yields null.
                     current = StackUtils.popOrNull(stack);
                  }
               }
            }
         }

         return Unit.INSTANCE;
      }
      case 28: {
         LazyValue lazyValue = (LazyValue)this.receiver;
         LazyListStateHolder it = (LazyListStateHolder)this.argument;
         // Case 28 builds a list item provider from the lazily computed content and the current
         // range of the scroll position. The default branch does the same for grids.
         ListItemContent pinnedItemList = (ListItemContent)lazyValue.getValue();
         IndexRange itemProviderLambda = (IndexRange)it.scrollPosition.rangeState.getValue();
         androidx.compose.foundation.lazy.layout.c intervalContentState = new androidx.compose.foundation.lazy.layout.c(itemProviderLambda, pinnedItemList);
         return new ListItemProvider(it, pinnedItemList, intervalContentState);
      }
      default: {
         LazyValue lazyValue = (LazyValue)this.receiver;
         GridStateHolder it = (GridStateHolder)this.argument;
         GridItemContent pinnedItemList = (GridItemContent)lazyValue.getValue();
         IndexRange itemProviderLambda = (IndexRange)((StateReader)it.scrollPosition.rangeState).getValue();
         androidx.compose.foundation.lazy.layout.c intervalContentState = new androidx.compose.foundation.lazy.layout.c(itemProviderLambda, pinnedItemList);
         return new GridItemProvider(it, pinnedItemList, intervalContentState);
      }
      }
   }
}
