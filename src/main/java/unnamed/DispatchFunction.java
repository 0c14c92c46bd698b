/*
 * Runs one of many unrelated zero-argument actions, chosen by dispatchId, against the receiver
 * stored by BoundReference. invoke casts that receiver to the type its branch expects, so each id
 * has to be built with a matching receiver. The branches cover content capture setup, finishing
 * screens, thread checks, flushing queued focus changes, share and feedback intents, settings and
 * permission screens, view-model work, session teardown and ensureActive calls. Most branches
 * return Unit. The thread checks return a Boolean, cases 0, 5 and 7 return what they compute, and
 * case 14 returns null when its feature is unavailable.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.view.contentcapture.ContentCaptureSession;
import android.widget.Toast;

import com.synodor.app.trafficmonitor.R;
import com.synodor.app.trafficmonitor.compose.appwidget.AppWidgetSettingActivityCompose;
import com.synodor.app.trafficmonitor.compose.ui.billing.PremiumOptionActivityCompose;
import com.synodor.app.trafficmonitor.compose.ui.setting.PermissionRequestActivityCompose;
import com.synodor.app.trafficmonitor.compose.ui.setting.SettingActivityCompose;
import com.synodor.app.trafficmonitor.compose.ui.top.MainActivityCompose;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicReference;

import np.NPFog;
import kotlin.jvm.functions.Function0;

public final class DispatchFunction extends BoundReference implements Function0 {
    public final int dispatchId;

    /**
     * Passes its arguments to BoundReference in the order p0, p5, p2, p1, p3, p4, so p1 becomes
     * the receiver that the branches cast; dispatchId picks the branch.
     */
    public DispatchFunction(int p0, Object p1, Class p2, String p3, String p4, int p5, int dispatchId) {
        super(p0, p5, p2, p1, p3, p4);
        this.dispatchId = dispatchId;
    }

    /**
     * Binds a coroutine context as the receiver with id 21, so invoke runs the ensureActive branch
     * on it.
     */
    public DispatchFunction(CoroutineContext context) {
        super(0, 1, JobExtensions.class, context, "ensureActive", "ensureActive(Lkotlin/coroutines/CoroutineContext;)V");
        this.dispatchId = 21;
    }

    @Override
    public final Object invoke() {
        int i = this.dispatchId;
        // Each case casts the receiver without checking it, so a receiver of the wrong type fails
        // with ClassCastException inside that branch.
        switch (i) {
            case 0: {
                View view = (View) this.receiver;
                // Content capture setup needs API 30 and the session lookup needs API 29; below
                // 29, or when there is no session, the result is null instead of a wrapper.
                int sdkInt = Build.VERSION.SDK_INT;
                if (sdkInt >= 30) {
                    ViewApi30.setupContentCapture(view);
                }

                ContentCaptureSession contentCaptureSession;
                return sdkInt >= 29 && (contentCaptureSession = ViewApi29.getContentCaptureSession(view)) != null ? new ContextWrapper2(contentCaptureSession, false, view, 11) : null;
            }

            case 1:
                ((AppWidgetSettingActivityCompose) this.receiver).finish();
                return Unit.INSTANCE;

            case 2: {
                ((ThreadChecks) this.receiver).getClass();
                // Cases 2 and 3 compare the current thread's name against a fixed prefix, so they
                // are true only for threads named that way.
                String threadName = Thread.currentThread().getName();
                // Acts as a null check: a null name throws NullPointerException here rather than
                // inside startsWith.
                threadName.getClass();
                return Boolean.valueOf(StringHelpers.startsWith(threadName, "Firebase Background Thread #", false));
            }

            case 3: {
                ((ThreadChecks) this.receiver).getClass();
                String threadName = Thread.currentThread().getName();
                threadName.getClass();
                return Boolean.valueOf(StringHelpers.startsWith(threadName, "Firebase Blocking Thread #", false));
            }

            case 4:
                ((ThreadChecks) this.receiver).getClass();
                // True on any thread except the one running the main looper.
                return Boolean.valueOf(!Looper.getMainLooper().isCurrentThread());

            case 5:
                return ((ValueSource) this.receiver).read();

            case 6: {
                // Flushes the focus changes queued in the manager's two node sets, then empties
                // both sets and clears invalidationScheduled so a later change can schedule a new
                // flush.
                FocusInvalidationManager manager = (FocusInvalidationManager) this.receiver;
                NodeSet focusTargetNodes = manager.focusTargetNodes;
                NodeSet focusEventNodes = manager.focusEventNodes;
                FocusController focusOwner = manager.focusOwner;
                FocusTargetNode activeTarget = focusOwner.getActiveFocusTarget();
                FocusStatus inactive = FocusStatus.Inactive;
                // With no active target nothing holds focus, so every queued event node is told
                // Inactive.
                if (activeTarget == null) {
                    // Every pending focus event node becomes inactive; the scan visits each occupied slot of the set.
                    Object[] elements = focusEventNodes.elements;
                    long[] metadata = focusEventNodes.metadata;
                    // Each long in metadata packs control bytes for 8 slots; the sweep covers
                    // groups 0 through length - 2.
                    int lastGroup = metadata.length - 2;
                    if (lastGroup >= 0) {
                        int group = 0;
                        while (true) {
                            long slots = metadata[group];
                            // The mask keeps bit 7 of each byte whose top bit is set and lowest
                            // bit is clear. It equals 0x8080808080808080, written here as
                            // -9187201950435737472, only when all 8 bytes are like that, so a
                            // mismatch means the group may hold an occupied slot.
                            if ((~slots << 7 & slots & 0x8080808080808080L) != -9187201950435737472L) {
                                // Gives 8 slots for every group before lastGroup and 7 for
                                // lastGroup itself. With lastGroup 2, groups 0 and 1 give
                                // ~(negative) >>> 31 = 0, while group 2 gives ~0 >>> 31 = 1.
                                int slotCount = 8 - (~(group - lastGroup) >>> 31);
                                for (int slot = 0; slot < slotCount; slot++) {
                                    // A control byte under 128 marks an occupied slot, whose
                                    // element sits at index group * 8 + slot.
                                    if ((slots & 0xffL) < 128L) {
                                        ((FocusEventNode) elements[(group << 3) + slot]).onFocusEvent(inactive);
                                    }
                                    // Moves the next slot's control byte into the low 8 bits.
                                    slots >>= 8;
                                }
                                // Only the last group scans fewer than 8 slots, so this ends the
                                // sweep after that group.
                                if (slotCount != 8) {
                                    break;
                                }
                            }
                            if (group == lastGroup) {
                                break;
                            }
                            group++;
                        }
                    }
                } else if (activeTarget.isAttached) {
                    if (focusTargetNodes.contains(activeTarget)) {
                        activeTarget.invalidateFocus();
                    }
                    // Read once before the walk, so every event node near the target gets the same
                    // state.
                    FocusStatus focusState = activeTarget.getFocusState();
                    if (!activeTarget.node.isAttached) {
                        StateErrors.reportIllegalState("visitAncestors called on an unattached node");
                    }
                    // Walk up the ancestors and notify the pending focus event nodes on the way.
                    ModifierNode node = activeTarget.node;
                    LayoutNode layoutNode = LayoutNodes.requireLayoutNode(activeTarget);
                    // Counts the nodes with kind bit 0x400 passed on the walk, starting from the
                    // target's own node.
                    int focusTargetCount = 0;
                    while (layoutNode != null) {
                        // A layout node whose children carry neither the 0x400 bit nor the 0x1000
                        // bit is skipped without walking its modifier nodes.
                        if ((((ModifierNode) layoutNode.nodes.head).aggregateChildKindSet & 0x1400) != 0) {
                            for (; node != null; node = node.parent) {
                                int kindSet = node.kindSet;
                                if ((kindSet & 0x1400) != 0) {
                                    if ((kindSet & 0x400) != 0) {
                                        focusTargetCount++;
                                    }
                                    if (node instanceof FocusEventNode && focusEventNodes.contains(node)) {
                                        // Event nodes met before a second 0x400 node get the
                                        // target's own state; past that node they get
                                        // ActiveParent. Example: a count of 1 gives focusState,
                                        // and a count of 2 gives ActiveParent.
                                        if (focusTargetCount <= 1) {
                                            ((FocusEventNode) node).onFocusEvent(focusState);
                                        } else {
                                            ((FocusEventNode) node).onFocusEvent(FocusStatus.ActiveParent);
                                        }
                                        // Removed so the Inactive sweep below skips nodes that
                                        // were already notified.
                                        focusEventNodes.remove(node);
                                    }
                                }
                            }
                        }
                        // The walk resumes at the tail of the parent's node chain. Without a
                        // chain, node becomes null; with no parent, the loop ends.
                        layoutNode = layoutNode.getParent();
                        if (layoutNode != null) {
                            NodeChain nodes = layoutNode.nodes;
                            if (nodes != null) {
                                node = (TailNode) nodes.tail;
                                continue;
                            }
                        }
                        node = null;
                    }
                    // The remaining pending focus event nodes become inactive.
                    Object[] elements = focusEventNodes.elements;
                    long[] metadata = focusEventNodes.metadata;
                    int lastGroup = metadata.length - 2;
                    if (lastGroup >= 0) {
                        int group = 0;
                        while (true) {
                            long slots = metadata[group];
                            if ((~slots << 7 & slots & 0x8080808080808080L) != -9187201950435737472L) {
                                int slotCount = 8 - (~(group - lastGroup) >>> 31);
                                for (int slot = 0; slot < slotCount; slot++) {
                                    if ((slots & 0xffL) < 128L) {
                                        ((FocusEventNode) elements[(group << 3) + slot]).onFocusEvent(inactive);
                                    }
                                    slots >>= 8;
                                }
                                if (slotCount != 8) {
                                    break;
                                }
                            }
                            if (group == lastGroup) {
                                break;
                            }
                            group++;
                        }
                    }
                }
                // Focus is reset when no target stays active or when the root target ended up
                // Inactive.
                if (focusOwner.getActiveFocusTarget() == null || focusOwner.rootFocusTarget.getFocusState() == inactive) {
                    focusOwner.resetFocus();
                }
                // Both sets are emptied only after all notifications, because the loops above read
                // them.
                focusTargetNodes.clear();
                focusEventNodes.clear();
                manager.invalidationScheduled = false;
                return Unit.INSTANCE;
            }

            case 7:
                // Returns whatever requestFocus reports for the held focus node.
                return FocusTargetNode.requestFocus(((FocusRequestHolder) this.receiver).focusNode);

            // Case 8 formats a share message from a string resource using the app title and a
            // store link. It sends the message as a plain-text ACTION_SEND and shows a short toast
            // if no app takes it.
            case 8: {
                Object[] formatArgs = new Object[2];
                MainActivityCompose it = (MainActivityCompose) this.receiver;
                int stableFlags = MainActivityCompose.stableFlags;
                // The title string fills format slot 0 and is kept for the null check below.
                String shareTitle = (String) (formatArgs[0] = it.getString(NPFog.d(2136501851)));
                formatArgs[1] = "https://play.google.com/store/apps/details?id=com.synodor.app.trafficmonitor&referrer=utm_source%3Dshare";
                shareTitle.getClass();
                String shareMessage = it.getString(NPFog.d(2136501348), formatArgs);
                shareMessage.getClass();
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.TEXT", shareMessage);
                try {
                    it.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(it, R.string.error_massage_sharer_not_found, 0).show();
                }

                StartupManager startup = it.getStartupManager();
                startup.getClass();
                AtomicReference state = EventLogger.state;
                // The share is logged as action_share even when no app handled it, because the
                // catch block does not return.
                EventLogger.logEvent(startup.appContext, "action_share", null);
                return Unit.INSTANCE;
            }

            case 9:
                ((PeriodViewModel) this.receiver).refresh();
                return Unit.INSTANCE;

            case 10:
                ((PermissionRequestActivityCompose) this.receiver).finish();
                return Unit.INSTANCE;

            case 11: {
                Context context = (PermissionRequestActivityCompose) this.receiver;
                int stableFlags = PermissionRequestActivityCompose.stableFlags;
                context.getClass();
                // Case 11 opens this app's page in system settings, addressed by a package: URI.
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                context.startActivity(intent);
                return Unit.INSTANCE;
            }

            case 12: {
                PermissionRequestActivityCompose activity = (PermissionRequestActivityCompose) this.receiver;
                int stableFlags = PermissionRequestActivityCompose.stableFlags;
                activity.getClass();
                Intent intent = new Intent("android.settings.USAGE_ACCESS_SETTINGS");
                // Checks for a handler first; if none exists, a long toast is shown instead of
                // starting the screen.
                if (intent.resolveActivity(activity.getPackageManager()) != null) {
                    activity.startActivity(intent);
                } else {
                    Toast.makeText(activity, activity.getString(NPFog.d(2136501325)), 1).show();
                }

                return Unit.INSTANCE;
            }

            case 13: {
                PermissionRequestActivityCompose activity = (PermissionRequestActivityCompose) this.receiver;
                int stableFlags = PermissionRequestActivityCompose.stableFlags;
                activity.getClass();
                // Case 13 shows a dialog about background location permission, and its positive
                // button is handled by a DialogClickHandler bound to this activity.
                DialogBuilder dialogBuilder = new DialogBuilder(activity);
                DialogParams alertParams = (DialogParams) dialogBuilder.params;
                alertParams.title = alertParams.context.getText((int) R.string.permission_management_dialog_title_background_location_permission);
                alertParams.message = alertParams.context.getText((int) R.string.permission_management_dialog_message_background_location_permission);
                DialogClickHandler okListener = new DialogClickHandler(activity, 1);
                alertParams.positiveButtonText = alertParams.context.getText(17039370);
                alertParams.positiveButtonListener = okListener;
                dialogBuilder.create().show();
                return Unit.INSTANCE;
            }

            case 14: {
                PermissionRequestActivityCompose activity = (PermissionRequestActivityCompose) this.receiver;
                int stableFlags = PermissionRequestActivityCompose.stableFlags;
                String packageName = activity.getPackageName();
                PackageManager packageManager = activity.getPackageManager();
                int sdkInt2 = Build.VERSION.SDK_INT;
                boolean usesRestrictedPermission = sdkInt2 >= 30;
                // The feature counts as available on API 30 or later, or when a
                // permission-revocation package is found; otherwise a warning is logged and null
                // is returned.
                boolean manageAppRestriction = CommonUtils.findPermissionRevocationPackage(packageManager) != null;
                if (!usesRestrictedPermission && !manageAppRestriction) {
                    ErrorReporter.warn("Unused App Restriction features are not available on this device");
                } else {
                    Intent manageUnusedAppRestrictionsSettings;
                    // API 31 and up use the app details screen. Older versions use
                    // AUTO_REVOKE_PERMISSIONS, and below API 30 the intent is pinned to the found
                    // package. Example: on API 29 the intent targets that package, while on API 30
                    // it does not.
                    if (sdkInt2 >= 31) {
                        manageUnusedAppRestrictionsSettings = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS").setData(Uri.fromParts("package", packageName, null));
                    } else {
                        manageUnusedAppRestrictionsSettings = new Intent("android.intent.action.AUTO_REVOKE_PERMISSIONS").setData(Uri.fromParts("package", packageName, null));
                        if (sdkInt2 < 30) {
                            String verifierPackage = CommonUtils.findPermissionRevocationPackage(activity.getPackageManager());
                            // Below API 30 the availability check passed only because this lookup
                            // found a package, so it is expected to be non-null here.
                            verifierPackage.getClass();
                            manageUnusedAppRestrictionsSettings = manageUnusedAppRestrictionsSettings.setPackage(verifierPackage);
                        }
                    }

                    manageUnusedAppRestrictionsSettings.getClass();
                    // Started through the activity's result launcher, so its callback sees the
                    // outcome.
                    activity.unusedAppRestrictionsLauncher.launch(manageUnusedAppRestrictionsSettings, null);
                    return Unit.INSTANCE;
                }

                return null;
            }

            case 15:
                ((PremiumOptionActivityCompose) this.receiver).finish();
                return Unit.INSTANCE;

            case 16: {
                ScreenViewModel viewModel = (ScreenViewModel) this.receiver;
                viewModel.getClass();
                // Case 16 launches a ScreenViewModelTask in the view model's scope on the
                // background dispatcher and returns at once.
                ViewModelCoroutineScope scope = ViewModelScopes.scopeOf(viewModel);
                TaskDispatcher dispatcher = DispatcherRegistry.defaultDispatcher;
                CoroutineLaunchers.launch(scope, BackgroundDispatcher.instance, null, new ScreenViewModelTask(viewModel, null, 2), 2);
                return Unit.INSTANCE;
            }

            case 17: {
                ConnectionSession session = (ConnectionSession) this.receiver;
                // Case 17 tears the session down in order: cancel its scope, release it, then
                // close the primary connection and any secondary one. A null scope or manager is
                // reported through throwUninitialized.
                ManagedScope coroutineScope = session.coroutineScope;
                if (coroutineScope != null) {
                    CommonUtils.cancel(coroutineScope, null);
                    session.release();
                    ConnectionManager connectionManager = session.connectionManager;
                    if (connectionManager != null) {
                        try {
                            ((PrimaryConnection) connectionManager.primary).close();
                            Closeable secondary = (SecondaryConnection) connectionManager.secondary;
                            if (secondary != null) {
                                secondary.close();
                            }
                        } catch (Exception e) {
                            // Checked exceptions from close propagate unchanged through
                            // sneakyThrow rather than being wrapped.
                            throw sneakyThrow(e);
                        }
                        return Unit.INSTANCE;
                    }
                    Equality.throwUninitialized("connectionManager");
                    // throw null makes sure this path cannot fall through if throwUninitialized
                    // returns.
                    throw null;
                }
                Equality.throwUninitialized("coroutineScope");
                throw null;
            }

            case 18:
                ((SettingActivityCompose) this.receiver).finish();
                return Unit.INSTANCE;

            case 19: {
                SettingActivityCompose settingActivity = (SettingActivityCompose) this.receiver;
                int stableFlags = SettingActivityCompose.stableFlags;
                settingActivity.showPermissionSnackBar();
                return Unit.INSTANCE;
            }

            case 20: {
                // Case 20 drafts a support mail with a fixed recipient and subject, with device
                // details in the body, and shows a toast if no app can send it.
                Context settingActivity = (SettingActivityCompose) this.receiver;
                int stableFlags = SettingActivityCompose.stableFlags;
                settingActivity.getClass();
                StringBuilder builder = new StringBuilder();
                String newLine = Separators.lineSeparator;
                // Three line breaks and a divider come first, leaving blank lines above the model,
                // SDK level and app version, each on its own line.
                StringBuilders.appendAll(builder, newLine, newLine, newLine, "====================");
                String deviceInfo = builder.append(newLine).append("MODEL:").append(Build.MODEL).append(newLine)
                        .append("OS VERSION:").append(Build.VERSION.SDK_INT).append(newLine)
                        .append("APP VERSION:1.25.3367").append(newLine).toString();
                Intent intent = new Intent("android.intent.action.SEND");
                intent.putExtra("android.intent.extra.EMAIL", new String[]{"info@mail.example"});
                intent.putExtra("android.intent.extra.SUBJECT", "Request - Data Usage Monitor");
                intent.putExtra("android.intent.extra.TEXT", deviceInfo);
                intent.setType("text/plain");
                try {
                    settingActivity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(settingActivity, R.string.error_massage_sharer_not_found, 0).show();
                }
                return Unit.INSTANCE;
            }

            // Cases 21 and 22, and every other id, run the same ensureActive call on the bound
            // context.
            case 21:
                ComposeUtils.ensureActive((CoroutineContext) this.receiver);
                return Unit.INSTANCE;

            case 22:
                ComposeUtils.ensureActive((CoroutineContext) this.receiver);
                return Unit.INSTANCE;

            default:
                ComposeUtils.ensureActive((CoroutineContext) this.receiver);
                return Unit.INSTANCE;
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the exception leaves as it is. The
        // RuntimeException return type is never produced; it only lets callers write throw.
        throw (T) thrown;
    }
}
