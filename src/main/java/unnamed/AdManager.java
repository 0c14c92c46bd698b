/*
 * Manages one full-screen ad at a time through a state holder. load() moves to Loading and starts
 * an interstitial or rewarded request by wiring providers from the ads SDK component. show() gives
 * the held ad to an activity and moves to Showing. clearExpired() drops a Ready ad once
 * timeoutMillis have passed since lastLoadTime. All three methods share loadedAd, timeoutJob and
 * the state holder, and they clear the ad and cancel the job together before setting a new state.
 * Observers read progress through the read-only state view.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import kotlin.jvm.functions.Function0;

public final class AdManager {

    public final AppScope scope;
    public final AdConfig adRequest;
    public final long timeoutMillis;
    /**
     * Its result is cast to Number and read as a long. It must be on the same clock and in the
     * same unit as lastLoadTime for the expiry test to hold.
     */
    public final Function0 nowProvider;
    public final boolean enabled = true;

    /**
     * Starts in IdleState; every transition made by this class goes through updateState on this
     * holder.
     */
    public final StateHolder stateFlow = StateHolders.create(IdleState.INSTANCE);
    /**
     * A read-only view over stateFlow, built once in the constructor so observers see the same
     * states.
     */
    public final ReadOnlyStateHolder state;

    /**
     * The ad held between load and show, with a tag giving its kind: show() treats tag 20 as
     * interstitial and any other tag as rewarded. It is nulled by load, show and clearExpired.
     */
    public TaggedValue loadedAd;
    /**
     * A pending task that is cancelled and set to null on every path that clears loadedAd.
     */
    public LaunchedTask timeoutJob;
    public long requestCounter;
    /**
     * Subtracted from the current time in clearExpired; no method of this class assigns it.
     */
    public long lastLoadTime;

    public AdManager(
        AppScope scope,
        AdConfig adRequest,
        Function0 nowProvider,
        int flags
    ) {
        this.scope = scope;
        this.adRequest = adRequest;
        // A loaded ad is kept for one hour
        this.timeoutMillis = 3600000L;
        this.nowProvider = nowProvider;
        this.state = FlowUtils.readOnly(stateFlow);
    }

    public final void load() {
        if (!enabled) return;

        // In LoadingState, ReadyState or ShowingState the call returns without changing anything.
        // Any other state, such as Idle or Expired, lets a new request start.
        AdState current = (AdState) stateFlow.getValue();
        LoadingState loading = LoadingState.INSTANCE;
        if (Checks.areEqual(current, loading) || Checks.areEqual(current, ReadyState.INSTANCE)
                || Checks.areEqual(current, ShowingState.INSTANCE)) {
            return;
        }
        // Pre-increment, so the first load passes id 1 to its handler, and each later load passes
        // a larger id than the one before it.
        long requestId = ++requestCounter;
        // Any older ad and its timeout are discarded before entering Loading, so nothing from an
        // earlier request stays attached to the new one.
        loadedAd = null;
        Cancelable job = timeoutJob;
        if (job != null) {
            job.cancel(null);
        }
        timeoutJob = null;
        // Set before the SDK call, so a second load() made while this request is in progress stops
        // at the guard above.
        stateFlow.updateState(null, loading);

        LoadResultHandler handler = new LoadResultHandler(this, requestId);
        AdConfig config = adRequest;
        // Kind 11 takes the interstitial path; every other kind, including unknown ones, takes the
        // rewarded path.
        switch (config.kind) {
            case 11: {
                // The key holds the latest request type, and the log line records each request as
                // it happens.
                CrashLog.setKey("ad_load_type", "interstitial_request");
                CrashLog.log("Ad load requested: ".concat("interstitial_request"));
                LinkedHashSet linkedSet = new LinkedHashSet<>();
                LinkedHashMap linkedMap = new LinkedHashMap<>();
                Bundle bundle = new Bundle();
                HashSet hashSet = new HashSet<>();
                HashSet secondHashSet = new HashSet<>();
                LinkedHashMap secondLinkedMap = new LinkedHashMap<>();
                // Only the unit string is meaningful here; the other slots get new empty
                // collections, an empty Bundle or null.
                AdRequestData request = new AdRequestData("YOUR_INTERSTITIAL_AD_UNIT_ID", linkedSet, null, linkedMap,
                        bundle, hashSet, secondHashSet, secondLinkedMap, null);
                InterstitialLoadListener listener = new InterstitialLoadListener(handler, false, config, 24);
                ads_mobile_sdk.cm1 adLoader = (ads_mobile_sdk.cm1) ((ads_mobile_sdk.vf0) ads_mobile_sdk.zz0.a()).q3
                        .get();
                ads_mobile_sdk.vf0 component = ((ads_mobile_sdk.vf0) ads_mobile_sdk.zz0.a()).c;
                ads_mobile_sdk.j53 adFormat = ads_mobile_sdk.j53.INTERSTITIAL;
                Boolean flag = Boolean.FALSE;
                // Wraps the same request object that moduleRequestInstance wraps below, so both
                // parts of the graph see one request.
                ads_mobile_sdk.vh1 requestInstance = ads_mobile_sdk.vh1.a(request);
                ads_mobile_sdk.vh1 emptyProvider = ProviderDefaults.empty;
                ads_mobile_sdk.e63 configFactory = new ads_mobile_sdk.e63((InstanceProvider) emptyProvider,
                        (InstanceProvider) emptyProvider, (LazyInstanceProvider) emptyProvider, 3);
                ads_mobile_sdk.do0 configProvider = new ads_mobile_sdk.do0(configFactory);
                InstanceProvider baseProvider = component.w0;
                ads_mobile_sdk.kz wrappedFactory = new ads_mobile_sdk.kz(baseProvider, 5);
                ads_mobile_sdk.do0 wrappedProvider = new ads_mobile_sdk.do0(wrappedFactory);
                ads_mobile_sdk.vh1 formatInstance = ads_mobile_sdk.vh1.a(adFormat);
                ads_mobile_sdk.vh1 flagInstance = ads_mobile_sdk.vh1.a(flag);
                ads_mobile_sdk.vh1 moduleRequestInstance = ads_mobile_sdk.vh1.a(request);
                ads_mobile_sdk.md0 requestModule = new ads_mobile_sdk.md0(moduleRequestInstance);
                ads_mobile_sdk.vh1 moduleFlagInstance = ads_mobile_sdk.vh1.a(flag);
                ads_mobile_sdk.ol0 moduleFactory = component.P0;
                InstanceProvider sharedProvider = component.h;
                InstanceProvider auxProvider = component.t;
                // Takes the format, the request module, the wrapped base provider, the flag and
                // three component providers, then is itself wrapped in do0 for the factory below.
                ads_mobile_sdk.pd1 requestBuilder = new ads_mobile_sdk.pd1(moduleFactory, formatInstance, requestModule,
                        wrappedProvider, moduleFlagInstance, sharedProvider, auxProvider, emptyProvider);
                ads_mobile_sdk.do0 requestBuilderProvider = new ads_mobile_sdk.do0(requestBuilder);
                ProviderFactory sharedFactory = SdkProviders.shared;
                ads_mobile_sdk.do0 sharedFactoryProvider = new ads_mobile_sdk.do0(sharedFactory);
                ads_mobile_sdk.ol0 contextFactory = component.u;
                ads_mobile_sdk.fz combinedFactory = new ads_mobile_sdk.fz(contextFactory, sharedFactoryProvider, 5);
                ads_mobile_sdk.do0 combinedProvider = new ads_mobile_sdk.do0(combinedFactory);
                InstanceProvider loaderProvider = component.c4;
                InstanceProvider settingsProvider = component.G;
                InstanceProvider coreProvider = component.d;
                ads_mobile_sdk.bf0 formatFactory = component.d4;
                InstanceProvider eventProvider = component.e0;
                ads_mobile_sdk.bq adFactory = new ads_mobile_sdk.bq(loaderProvider, contextFactory, requestInstance,
                        configProvider, auxProvider, settingsProvider, wrappedProvider, formatInstance, coreProvider,
                        flagInstance, requestBuilderProvider, formatFactory, combinedProvider, eventProvider, 2);
                // The loader is built once per call from a fresh graph, so nothing from an earlier
                // request's providers is reused.
                ads_mobile_sdk.kz2 interstitialLoader = (ads_mobile_sdk.kz2) new ads_mobile_sdk.do0(adFactory).get();
                // The loader and the listener, which holds this request's handler, are submitted
                // together; results reach the manager only through that listener.
                adLoader.a((SuspendBlock) new ads_mobile_sdk.cx3(interstitialLoader, listener, null, 1));
                break;
            }
            default: {
                // This branch builds the same graph as the interstitial one, with four
                // differences: the REWARDED format, component.e4 in place of d4, a different
                // argument order with trailing 3 for bq, and trailing 2 for cx3.
                CrashLog.setKey("ad_load_type", "rewarded_request");
                CrashLog.log("Ad load requested: ".concat("rewarded_request"));
                LinkedHashSet linkedSet = new LinkedHashSet<>();
                LinkedHashMap linkedMap = new LinkedHashMap<>();
                Bundle bundle = new Bundle();
                HashSet hashSet = new HashSet<>();
                HashSet secondHashSet = new HashSet<>();
                LinkedHashMap secondLinkedMap = new LinkedHashMap<>();
                AdRequestData request = new AdRequestData("YOUR_REWARDED_AD_UNIT_ID", linkedSet, null, linkedMap,
                        bundle, hashSet, secondHashSet, secondLinkedMap, null);
                RewardedLoadListener listener = new RewardedLoadListener(25, handler, config);
                ads_mobile_sdk.cm1 adLoader = (ads_mobile_sdk.cm1) ((ads_mobile_sdk.vf0) ads_mobile_sdk.zz0.a()).q3
                        .get();
                ads_mobile_sdk.vf0 component = ((ads_mobile_sdk.vf0) ads_mobile_sdk.zz0.a()).c;
                ads_mobile_sdk.j53 adFormat = ads_mobile_sdk.j53.REWARDED;
                Boolean flag = Boolean.FALSE;
                ads_mobile_sdk.vh1 emptyProvider = ProviderDefaults.empty;
                ads_mobile_sdk.e63 configFactory = new ads_mobile_sdk.e63((InstanceProvider) emptyProvider,
                        (InstanceProvider) emptyProvider, (LazyInstanceProvider) emptyProvider, 3);
                ads_mobile_sdk.do0 configProvider = new ads_mobile_sdk.do0(configFactory);
                InstanceProvider baseProvider = component.w0;
                ads_mobile_sdk.kz wrappedFactory = new ads_mobile_sdk.kz(baseProvider, 5);
                ads_mobile_sdk.do0 wrappedProvider = new ads_mobile_sdk.do0(wrappedFactory);
                ads_mobile_sdk.vh1 formatInstance = ads_mobile_sdk.vh1.a(adFormat);
                ads_mobile_sdk.vh1 flagInstance = ads_mobile_sdk.vh1.a(flag);
                ads_mobile_sdk.vh1 moduleRequestInstance = ads_mobile_sdk.vh1.a(request);
                ads_mobile_sdk.md0 requestModule = new ads_mobile_sdk.md0(moduleRequestInstance);
                ads_mobile_sdk.vh1 moduleFlagInstance = ads_mobile_sdk.vh1.a(flag);
                ads_mobile_sdk.ol0 moduleFactory = component.P0;
                InstanceProvider sharedProvider = component.h;
                InstanceProvider auxProvider = component.t;
                ads_mobile_sdk.pd1 requestBuilder = new ads_mobile_sdk.pd1(moduleFactory, formatInstance, requestModule,
                        wrappedProvider, moduleFlagInstance, sharedProvider, auxProvider, emptyProvider);
                ads_mobile_sdk.do0 requestBuilderProvider = new ads_mobile_sdk.do0(requestBuilder);
                ads_mobile_sdk.vh1 requestInstance = ads_mobile_sdk.vh1.a(request);
                ProviderFactory sharedFactory = SdkProviders.shared;
                ads_mobile_sdk.do0 sharedFactoryProvider = new ads_mobile_sdk.do0(sharedFactory);
                ads_mobile_sdk.ol0 contextFactory = component.u;
                ads_mobile_sdk.fz combinedFactory = new ads_mobile_sdk.fz(contextFactory, sharedFactoryProvider, 5);
                ads_mobile_sdk.do0 combinedProvider = new ads_mobile_sdk.do0(combinedFactory);
                InstanceProvider loaderProvider = component.c4;
                // This reads the same component field as auxProvider above; it is passed in the
                // slot this bq call expects.
                InstanceProvider secondAuxProvider = component.t;
                InstanceProvider settingsProvider = component.G;
                InstanceProvider coreProvider = component.d;
                ads_mobile_sdk.bf0 formatFactory = component.e4;
                InstanceProvider eventProvider = component.e0;
                ads_mobile_sdk.bq adFactory = new ads_mobile_sdk.bq(loaderProvider, contextFactory, configProvider,
                        secondAuxProvider, settingsProvider, wrappedProvider, formatInstance, coreProvider, flagInstance,
                        requestBuilderProvider, requestInstance, formatFactory, combinedProvider, eventProvider, 3);
                ads_mobile_sdk.o03 rewardedLoader = (ads_mobile_sdk.o03) new ads_mobile_sdk.do0(adFactory).get();
                adLoader.a((SuspendBlock) new ads_mobile_sdk.cx3(rewardedLoader, listener, null, 2));
                break;
            }
        }
    }

    public final void show(
        ActivityHolder activityProvider,
        Function0 onDismiss
    ) {
        // Runs first so an ad past its lifetime is nulled and the state becomes Expired; the next
        // check then returns with nothing shown.
        clearExpired();
        TaggedValue ad = loadedAd;
        // With no ad, the state is left as it is and onDismiss is not called here.
        if (ad == null) {
            return;
        }

        // The ad is taken out before it is shown, so a second show() finds null and returns; each
        // loaded ad is used at most once.
        loadedAd = null;
        Cancelable job = timeoutJob;
        if (job != null) {
            job.cancel(null);
        }
        timeoutJob = null;
        // Showing also blocks load() until another state is set.
        stateFlow.updateState(null, ShowingState.INSTANCE);

        // One callback, holding this manager and onDismiss, is attached to either ad type.
        ShowCallback callback = new ShowCallback(20, this, onDismiss);
        switch (ad.tag) {
            case 20: {
                ads_mobile_sdk.mo1 interstitial = (ads_mobile_sdk.mo1) ad.value;
                Activity activity = (Activity) activityProvider.activity;
                InterstitialCallbacks callbacks = new InterstitialCallbacks(callback);
                // The callbacks are attached before the activity is passed on, so they are in
                // place for everything that follows.
                interstitial.c.setValue(interstitial, ads_mobile_sdk.mo1.e[0], callbacks);
                interstitial.b.a(activity);
                break;
            }
            default: {
                ads_mobile_sdk.u63 rewarded = (ads_mobile_sdk.u63) ad.value;
                Activity activity = (Activity) activityProvider.activity;
                RewardedCallbacks callbacks = new RewardedCallbacks(callback);
                rewarded.c.setValue(rewarded, ads_mobile_sdk.u63.e[0], callbacks);
                // Tag 22 wraps the same callback, which is stored in the presenter's settings as
                // well.
                TaggedValue rewardListener = new TaggedValue(callback, 22);
                ads_mobile_sdk.un1 presenter = rewarded.b;
                ads_mobile_sdk.fm0 settings = presenter.j();
                // The field is written while holding the settings object's monitor.
                synchronized (settings) {
                    settings.o = rewardListener;
                }
                presenter.a(activity);
                break;
            }
        }
    }

    /**
     * Turns a stale Ready ad into Expired. For example, with lastLoadTime 1,000 and now 3,601,000
     * the gap is 3,600,000, which is not below timeoutMillis, so the ad is dropped. At now
     * 3,600,999 the gap is 3,599,999 and the ad is kept.
     */
    public final void clearExpired() {
        Object current = stateFlow.getValue();
        // Only a ready ad can expire; Loading, Showing and other states are left untouched.
        if (!Checks.areEqual(current, ReadyState.INSTANCE)) return;

        long now = ((Number) nowProvider.invoke()).longValue();
        if (now - lastLoadTime < timeoutMillis) return;

        loadedAd = null;
        Cancelable job = timeoutJob;
        if (job != null) {
            job.cancel(null);
        }
        timeoutJob = null;
        stateFlow.updateState(null, ExpiredState.INSTANCE);
    }
}
