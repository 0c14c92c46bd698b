/*
 * Acts as a one-argument function with two behaviours chosen by caseIndex, which each constructor
 * fixes. In list mode (caseIndex 0), invoke declares one item per element of the stored List into
 * the pd3 scope it receives. In dispatch mode (caseIndex 1), invoke treats its argument as a
 * MainAction. Period shifts and refreshes go to coroutines on the stored scope, navigation actions
 * drive the s74 controller, and menu and promo actions log an analytics event and start activities
 * or dialogs through the stored Context.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.widget.Toast;

import com.synodor.app.trafficmonitor.R;
import com.synodor.app.trafficmonitor.compose.ui.billing.PremiumOptionActivityCompose;
import com.synodor.app.trafficmonitor.compose.ui.setting.FaqActivityCompose;
import com.synodor.app.trafficmonitor.compose.ui.setting.PermissionRequestActivityCompose;
import com.synodor.app.trafficmonitor.compose.ui.setting.SettingActivityCompose;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class NavigationEventHandler implements bi2 {

	/**
	 * 0 selects list mode and 1 selects dispatch mode; the constructors set no other value.
	 */
	public final int caseIndex;

	/**
	 * Typed as Object because the modes store different types here: a List in mode 0 and a Context
	 * in mode 1. The other Object fields work the same way and are cast back in invoke.
	 */
	public final Object context;

	public final Object scope;

	public final Object navController;

	public final Object onBack;

	/**
	 * Used in both modes: handed to the list items in mode 0, and given the selected tab after a
	 * TabSelectAction in mode 1.
	 */
	public final bi2 nextHandler;

	/**
	 * In dispatch mode this holds the zh2 run for menu entry 8.
	 */
	public final qi2 navigationArgs;

	public final Object uiState;

	public final Object onEvent;

	public final Object snackbarState;

	public final Object dialogState;

	public final Object scrollState;

	/**
	 * Dispatch mode stores these roles in the Object fields: onEvent is the PeriodViewModel for
	 * period shifts, and snackbarState is the ManualRefreshUseCase for refresh. dialogState is the
	 * state the promo actions set to false, and scrollState is a second state passed to refresh.
	 */
	public NavigationEventHandler(Context context, w51 scope, s74 navController, zh2 onBack, bi2 nextHandler, zh2 navigationArgs, h54 uiState, PeriodViewModel onEvent, ManualRefreshUseCase snackbarState, h54 dialogState, h54 scrollState) {
		this.caseIndex = 1;
		this.context = context;
		this.scope = scope;
		this.navController = navController;
		this.onBack = onBack;
		this.nextHandler = nextHandler;
		this.navigationArgs = navigationArgs;
		this.uiState = uiState;
		this.onEvent = onEvent;
		this.snackbarState = snackbarState;
		this.dialogState = dialogState;
		this.scrollState = scrollState;
	}

	/**
	 * List mode stores the vl, ej1 and six si2 arguments; each is handed unchanged to the
	 * ListItemContent built on every invoke.
	 */
	public NavigationEventHandler(List context, x04 scope, bi2 nextHandler, vl navController, ej1 onBack, si2 navigationArgs, si2 uiState, si2 onEvent, si2 snackbarState, si2 dialogState, si2 scrollState) {
		this.caseIndex = 0;
		this.context = context;
		this.scope = scope;
		this.nextHandler = nextHandler;
		this.navController = navController;
		this.onBack = onBack;
		this.navigationArgs = navigationArgs;
		this.uiState = uiState;
		this.onEvent = onEvent;
		this.snackbarState = snackbarState;
		this.dialogState = dialogState;
		this.scrollState = scrollState;
	}

	@Override
	public final Object invoke(Object arg) {
		int selectedCase = this.caseIndex;
		zs6 unit = zs6.a;
		// Defaults to 1 (next period); only the PrevPeriodAction path sets it to -1.
		int direction = 1;
		Object scrollStateObj = this.scrollState;
		Object dialogStateObj = this.dialogState;
		Object snackbarStateObj = this.snackbarState;
		Object onEventObj = this.onEvent;
		Object uiStateObj = this.uiState;
		qi2 argsFn = this.navigationArgs;
		Object onBackObj = this.onBack;
		Object navControllerObj = this.navController;
		Object scopeObj = this.scope;
		Object contextObj = this.context;
		switch (selectedCase) {
			case 0:
				List list = (List) contextObj;
				x04 modifier = (x04) scopeObj;
				vl navControllerArg = (vl) navControllerObj;
				ej1 onBackArg = (ej1) onBackObj;
				si2 navigationArgsFn = (si2) argsFn;
				si2 uiStateFn = (si2) uiStateObj;
				si2 onEventFn = (si2) onEventObj;
				si2 snackbarStateFn = (si2) snackbarStateObj;
				si2 dialogStateFn = (si2) dialogStateObj;
				si2 scrollStateFn = (si2) scrollStateObj;
				pd3 listScope = (pd3) arg;
				// getClass() acts as a null check, so a null scope throws before any item is
				// declared.
				listScope.getClass();
				// The count is fixed by list.size() at this call; ItemTypeLambda and
				// ListItemContent both receive the list itself, and pw0 wraps the content with a
				// constant key.
				int size = list.size();
				ItemTypeLambda itemType = new ItemTypeLambda(list, 2);
				ListItemContent itemContent = new ListItemContent(list, modifier, this.nextHandler, navControllerArg, onBackArg, list, navigationArgsFn, uiStateFn, onEventFn, snackbarStateFn, dialogStateFn, scrollStateFn);
				pw0 composableLambda = new pw0(itemContent, true, 2039820996);
				listScope.e(size, null, itemType, composableLambda);
				return unit;
			default:
				Context context = (Context) contextObj;
				w51 coroutineScope = (w51) scopeObj;
				s74 controller = (s74) navControllerObj;
				zh2 onBackFn = (zh2) onBackObj;
				zh2 menuFn = (zh2) argsFn;
				h54 periodState = (h54) uiStateObj;
				PeriodViewModel periodViewModel = (PeriodViewModel) onEventObj;
				ManualRefreshUseCase manualRefreshUseCase = (ManualRefreshUseCase) snackbarStateObj;
				h54 promoState = (h54) dialogStateObj;
				h54 refreshState = (h54) scrollStateObj;
				MainAction action = (MainAction) arg;
				// Null check on the action; a null argument throws here.
				action.getClass();
				if (action.equals(PrevPeriodAction.INSTANCE) || action.equals(NextPeriodAction.INSTANCE)) {
					// Prev and next share one path. The direction picks both the event name and
					// the shift passed to the coroutine.
					boolean equals = action.equals(PrevPeriodAction.INSTANCE);
					if (equals) {
						direction = -1;
					}
					String eventName = direction < 0 ? "period_shift_prev" : "period_shift_next";
					AtomicReference analyticsRef = Analytics.analyticsRef;
					Bundle bundle = new Bundle();
					// The period fields come from four separate getValue() reads made before the
					// shift is handed off. The event therefore records the period as it was before
					// this action.
					bundle.putInt("period_type", ((PeriodInfo) periodState.getValue()).periodType);
					bundle.putInt("period_offset", ((PeriodInfo) periodState.getValue()).periodOffset);
					bundle.putLong("section_start", ((PeriodInfo) periodState.getValue()).sectionStart);
					bundle.putLong("section_end", ((PeriodInfo) periodState.getValue()).sectionEnd);
					Analytics.logEvent(context, eventName, bundle);
					ck1 dispatcher = lp1.a;
					// Hands the shift and its direction to v81.z on the stored scope with ti1.c.
					v81.z(coroutineScope, ti1.c, null, new PeriodShiftCoroutineLambda(periodViewModel, direction, null, 14), 2);
				} else if (action.equals(NavigateUpAction.INSTANCE)) {
					e74 controllerImpl = controller.b;
					Activity activity = controller.d;
					// When controller.a() returns 1, the code tries to relaunch toward a parent
					// destination. Any other value goes to controller.c() instead.
					if (controller.a() == 1) {
						Intent intent = activity != null ? activity.getIntent() : null;
						BaseBundle extras = intent != null ? intent.getExtras() : null;
						// The parent walk runs when the launch intent has no deep-link id array or
						// controller.d(intent) returns false. Otherwise the deep-link stack branch
						// below is tried.
						if ((extras != null ? extras.getIntArray("android-support-nav:controller:deepLinkIds") : null) == null || !controller.d(intent)) {
							l74 current = controllerImpl.g();
							current.getClass();
							int destinationId = current.b.a;
							o74 parent = current.c;
							// Walks up from the current destination, keeping in destinationId the
							// id of the node just left, and stops at the first parent whose f.a
							// differs from it. Example: current id 5, parent A with id 7 and f.a
							// 5, grandparent B with f.a 9. A is passed over (5 equals 5),
							// destinationId becomes 7, and B is chosen because 9 differs from 7.
							while (parent != null) {
								q7 parentInfo = parent.b;
								if (parent.f.a != destinationId) {
									Bundle args = bf0.p(Arrays.copyOf(new nk4[0], 0));
									// The original intent, and any arguments from matching its
									// data, action and type against the graph, are added only when
									// the activity's intent has data. Otherwise the bundle stays
									// empty.
									if (activity != null && activity.getIntent() != null && activity.getIntent().getData() != null) {
										Intent deepLinkIntent = activity.getIntent();
										deepLinkIntent.getClass();
										args.putParcelable("android-support-nav:controller:deepLinkIntent", deepLinkIntent);
										o74 graph = controllerImpl.j();
										Intent requestIntent = activity.getIntent();
										requestIntent.getClass();
										ww2 request = new ww2(7, requestIntent.getData(), requestIntent.getAction(), requestIntent.getType());
										k74 match = graph.d(request, graph);
										if ((match != null ? match.b : null) != null) {
											Bundle matchArgs = match.a.a(match.b);
											if (matchArgs != null) {
												args.putAll(matchArgs);
											}
										}
									}
									// Clears the builder's destination list so it holds only the
									// chosen parent's id with no arguments. It then attaches the
									// bundle as deep-link extras, calls m().b() and finishes the
									// activity.
									t6 builder = new t6(controller);
									int parentId = parentInfo.a;
									ArrayList destinations = (ArrayList) builder.f;
									destinations.clear();
									destinations.add(new j74(parentId, null));
									builder.G();
									((Intent) builder.c).putExtra("android-support-nav:controller:deepLinkExtras", args);
									builder.m().b();
									if (activity != null) {
										activity.finish();
									}
									return unit;
								}
								destinationId = parentInfo.a;
								parent = parent.c;
							}
							// Reached when no parent qualified; nothing is navigated.
							return unit;
						}
						// Deep-link stack branch, taken only when controller.e is true. The
						// activity, its extras and the id array must be non-null, since each
						// getClass() throws on null.
						if (controller.e) {
							activity.getClass();
							Intent launchIntent = activity.getIntent();
							Bundle launchExtras = launchIntent.getExtras();
							launchExtras.getClass();
							int[] deepLinkIds = launchExtras.getIntArray("android-support-nav:controller:deepLinkIds");
							deepLinkIds.getClass();
							ArrayList idList = new ArrayList(deepLinkIds.length);
							for (int deepLinkId : deepLinkIds) {
								idList.add(Integer.valueOf(deepLinkId));
							}
							ArrayList deepLinkArgs = launchExtras.getParcelableArrayList("android-support-nav:controller:deepLinkArgs");
							// Needs at least two ids; with fewer, nothing happens.
							if (idList.size() >= 2) {
								int startId = ((Number) fs0.Y(idList)).intValue();
								if (deepLinkArgs != null) {
									Bundle lastArgs = (Bundle) fs0.Y(deepLinkArgs);
								}
								l74 startDestination = e74.e(startId, controllerImpl.h(), null, false);
								if (startDestination instanceof o74) {
									int graphFlag = o74.g;
									// If the start entry is a graph, its id is replaced by the id
									// from an1.v before the comparison below.
									startId = an1.v((o74) startDestination).b.a;
								}
								l74 currentDestination = controllerImpl.g();
								// Relaunches only when the current destination is that start
								// destination; otherwise up does nothing in this branch.
								if (currentDestination != null && startId == currentDestination.b.a) {
									t6 relaunchBuilder = new t6(controller);
									Bundle relaunchArgs = bf0.p(Arrays.copyOf(new nk4[0], 0));
									relaunchArgs.putParcelable("android-support-nav:controller:deepLinkIntent", launchIntent);
									Bundle deepLinkExtras = launchExtras.getBundle("android-support-nav:controller:deepLinkExtras");
									if (deepLinkExtras != null) {
										relaunchArgs.putAll(deepLinkExtras);
									}
									((Intent) relaunchBuilder.c).putExtra("android-support-nav:controller:deepLinkExtras", relaunchArgs);
									int argIndex = 0;
									// Re-adds every deep-link id in order, pairing the id at index
									// i with the Bundle at index i of deepLinkArgs, or with no
									// Bundle when that list is absent.
									for (Object idObj : idList) {
										int nextIndex = argIndex + 1;
										if (argIndex < 0) {
											ra7.M();
											throw null;
										}
										int idValue = ((Number) idObj).intValue();
										Bundle destinationArgs = deepLinkArgs != null ? (Bundle) deepLinkArgs.get(argIndex) : null;
										((ArrayList) relaunchBuilder.f).add(new j74(idValue, destinationArgs));
										relaunchBuilder.G();
										argIndex = nextIndex;
									}
									relaunchBuilder.m().b();
									activity.finish();
								}
							}
						}
					} else {
						// Used when controller.a() is not 1.
						controller.c();
					}
				} else if (action.equals(RefreshAction.INSTANCE)) {
					// Refresh passes no dispatcher and a final argument of 3 to v81.z, where the
					// period paths pass ti1.c and 2.
					v81.z(coroutineScope, null, null, new RefreshCoroutineLambda(context, manualRefreshUseCase, promoState, refreshState, null, 15), 3);
				} else {
					if (action.equals(PermissionCardAction.INSTANCE)) {
						Analytics.logEvent(context, "permission_card_tap", null);
						int permissionFlag = PermissionRequestActivityCompose.z;
						Intent permissionIntent = new Intent(context, (Class<?>) PermissionRequestActivityCompose.class);
						context.startActivity(permissionIntent);
					} else if (action.equals(OverlayPromoDismissAction.INSTANCE)) {
						// Both promo actions set the state to false before logging, so it is
						// cleared even if the store launch below fails.
						promoState.setValue(Boolean.FALSE);
						Analytics.logEvent(context, "usage_overlay_promo_dismiss", null);
					} else if (action.equals(OverlayPromoInstallAction.INSTANCE)) {
						promoState.setValue(Boolean.FALSE);
						Analytics.logEvent(context, "usage_overlay_promo_install", null);
						// Tries the store app first by restricting a market: URI to the store
						// package. If no activity handles it, the ActivityNotFoundException falls
						// back to the store's web page.
						try {
							Intent installMarketIntent = new Intent("android.intent.action.VIEW");
							installMarketIntent.setData(Uri.parse("market://details?id=com.lufesu.app.usage_overlay&referrer=utm_source%3Ddata_monitor%26utm_medium%3Dapp"));
							installMarketIntent.setPackage("com.android.vending");
							context.startActivity(installMarketIntent);
						} catch (ActivityNotFoundException e) {
							Intent installWebIntent = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.lufesu.app.usage_overlay&utm_source=data_monitor&utm_medium=app"));
							context.startActivity(installWebIntent);
						}
					} else if (action.equals(BackAction.INSTANCE)) {
						onBackFn.invoke();
					} else if (action instanceof PeriodAction) {
						ck1 ioDispatcher = lp1.a;
						v81.z(coroutineScope, ti1.c, null, new TrafficCoroutineLambda(periodViewModel, action, null, 15), 2);
					} else if (action instanceof TabSelectAction) {
						e74 tabController = controller.b;
						l74 currentDestination = tabController.g();
						// Navigates to the main_tabs route only when the current destination's
						// route is something else, then always forwards the tab to nextHandler.
						boolean onMainTabs = v03.r(currentDestination != null ? (String) currentDestination.b.e : null, "main_tabs");
						if (!onMainTabs) {
							NavOptionsLambda navOptions = new NavOptionsLambda(25);
							tabController.getClass();
							tabController.m("main_tabs", gz7.G(navOptions));
						}
						Integer tab = ((TabSelectAction) action).tab;
						this.nextHandler.invoke(tab);
					} else if (action instanceof MenuAction) {
						// Dispatches on the menu item enum's ordinal, so reordering its constants
						// changes which entry runs. Ordinals outside 0 to 8 end in jh0.b() and a
						// null return.
						switch (((MenuAction) action).item.ordinal()) {
							case 0:
								Analytics.logEvent(context, "menu_settings", null);
								int settingFlag = SettingActivityCompose.v;
								Intent settingsIntent = new Intent(context, (Class<?>) SettingActivityCompose.class);
								context.startActivity(settingsIntent);
								break;
							case 1:
								Analytics.logEvent(context, "menu_permissions", null);
								int permissionMenuFlag = PermissionRequestActivityCompose.z;
								Intent permissionMenuIntent = new Intent(context, (Class<?>) PermissionRequestActivityCompose.class);
								context.startActivity(permissionMenuIntent);
								break;
							case 2:
								Analytics.logEvent(context, "menu_auto_start", null);
								List autoStartEntries = AutoStartHelper.entries;
								AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
								dialogBuilder.setTitle(R.string.auto_start_dialog_title);
								dialogBuilder.setMessage(R.string.auto_start_dialog_message);
								dialogBuilder.setPositiveButton(R.string.auto_start_dialog_positive_text, new AutoStartClickListener(context, 0)).show();
								break;
							case 3:
								Analytics.logEvent(context, "menu_speed_monitor", null);
								String speedMonitorPackage = "com.synodor.app.internetspeedmonitor";
								PackageManager packageManager = context.getPackageManager();
								// Opens the other app if a launch intent exists for it. Otherwise
								// it shows a toast and tries the store app, falling back to the
								// web page when no store activity is found; entries 4 and 5 follow
								// the same pattern.
								Intent launchIntentForPackage = packageManager.getLaunchIntentForPackage(speedMonitorPackage);
								if (launchIntentForPackage != null) {
									context.startActivity(launchIntentForPackage);
								} else {
									Toast.makeText(context, R.string.toast_message_open_play_store, 0).show();
									Uri marketUri = Uri.parse("market://details?id=com.synodor.app.internetspeedmonitor&referrer=utm_source%3Dtraffic_monitor%26utm_campaign%3Dreferral_menu_link");
									Intent marketIntent = new Intent("android.intent.action.VIEW", marketUri);
									marketIntent.setPackage("com.android.vending");
									try {
										context.startActivity(marketIntent);
									} catch (ActivityNotFoundException e) {
										Uri webUri = Uri.parse("https://play.google.com/store/apps/details?id=com.synodor.app.internetspeedmonitor&referrer=utm_source%3Dtraffic_monitor%26utm_campaign%3Dreferral_menu_link");
										Intent webIntent = new Intent("android.intent.action.VIEW", webUri);
										context.startActivity(webIntent);
									}
								}
								break;
							case 4:
								Analytics.logEvent(context, "menu_norg", null);
								String organizerPackage = "com.lufesu.app.notification_organizer";
								PackageManager organizerPackageManager = context.getPackageManager();
								Intent organizerLaunchIntent = organizerPackageManager.getLaunchIntentForPackage(organizerPackage);
								if (organizerLaunchIntent != null) {
									context.startActivity(organizerLaunchIntent);
								} else {
									Toast.makeText(context, R.string.toast_message_open_play_store, 0).show();
									// Unlike entry 3, the store intent is built inside the try
									// here.
									try {
										Intent organizerMarketIntent = new Intent("android.intent.action.VIEW");
										organizerMarketIntent.setData(Uri.parse("market://details?id=com.lufesu.app.notification_organizer&referrer=utm_source%3Dtraffic_monitor%26utm_campaign%3Dreferral_menu_link"));
										organizerMarketIntent.setPackage("com.android.vending");
										context.startActivity(organizerMarketIntent);
									} catch (ActivityNotFoundException e) {
										Intent organizerWebIntent = new Intent("android.intent.action.VIEW");
										organizerWebIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.lufesu.app.notification_organizer&referrer=utm_source%3Dtraffic_monitor%26utm_campaign%3Dreferral_menu_link"));
										context.startActivity(organizerWebIntent);
									}
								}
								break;
							case 5:
								Analytics.logEvent(context, "usage_overlay_promo_click", null);
								String overlayPackage = "com.lufesu.app.usage_overlay";
								Intent overlayLaunchIntent = null;
								// A NullPointerException from this lookup leaves the intent null,
								// which leads to the store path.
								try {
									overlayLaunchIntent = context.getPackageManager().getLaunchIntentForPackage(overlayPackage);
								} catch (NullPointerException e) {
								}
								if (overlayLaunchIntent != null) {
									context.startActivity(overlayLaunchIntent);
								} else {
									Toast.makeText(context, R.string.toast_message_open_play_store, 0).show();
									try {
										Intent overlayMarketIntent = new Intent("android.intent.action.VIEW");
										overlayMarketIntent.setData(Uri.parse("market://details?id=com.lufesu.app.usage_overlay&referrer=utm_source%3Ddata_monitor%26utm_medium%3Dapp"));
										overlayMarketIntent.setPackage("com.android.vending");
										context.startActivity(overlayMarketIntent);
									} catch (ActivityNotFoundException e) {
										Intent overlayWebIntent = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.lufesu.app.usage_overlay&utm_source=data_monitor&utm_medium=app"));
										context.startActivity(overlayWebIntent);
									}
								}
								break;
							case 6:
								Analytics.logEvent(context, "menu_faq", null);
								int faqFlag = FaqActivityCompose.v;
								Intent faqIntent = new Intent(context, (Class<?>) FaqActivityCompose.class);
								context.startActivity(faqIntent);
								break;
							case 7:
								// This entry and entry 8 are the only menu entries that log no
								// event.
								int premiumFlag = PremiumOptionActivityCompose.x;
								Intent premiumIntent = new Intent(context, (Class<?>) PremiumOptionActivityCompose.class);
								context.startActivity(premiumIntent);
								break;
							case 8:
								// Delegates to the stored zh2 callback.
								menuFn.invoke();
								break;
							default:
								jh0.b();
								return null;
						}
					} else {
						// An action matching none of the branches ends in jh0.b(), and invoke
						// returns null instead of the unit value.
						jh0.b();
						return null;
					}
				}
				return unit;
		}
	}
}
