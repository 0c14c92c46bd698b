/*
 * Wraps a signal fetch in a trace and translates its failures. awaitSelf routes through
 * awaitOrTranslateErrors, which opens the trace, stores a value built from signalProvider, calls
 * fetchSignal and returns its result. use closes the trace whether the block returns or throws.
 */
package unnamed

import java.util.concurrent.CancellationException

interface SignalFetcher {
    val signalProvider: ads_mobile_sdk.y11
    suspend fun fetchSignal(): SignalResult

    suspend fun awaitSelf(): SignalResult =
        awaitOrTranslateErrors(this)

    companion object {
        suspend fun awaitOrTranslateErrors(
            fetcher: SignalFetcher
        ): SignalResult =
            ads_mobile_sdk.hs3.a(
                ads_mobile_sdk.s11.CUI_NAME_SIGNAL,
                EmptyValues.INSTANCE,
                true
            ).use { changedCustomDurationTrace ->
                try {
                    ads_mobile_sdk.hs3.a()
                        .e()
                        .t = ads_mobile_sdk.gh3(fetcher.signalProvider, 6)
                    val result = fetcher.fetchSignal()

                    // Only i01 results are passed to xs3.a; others are returned untouched.
                    if (result is ads_mobile_sdk.i01) {
                        ads_mobile_sdk.xs3.a(result, false)
                    }
                    result
                } catch (e: Throwable) {
                    // Map failures to the SDK's exception types before rethrowing.
                    changedCustomDurationTrace.b(e)
                    // Checked first, so an ErrorSource is rethrown unwrapped, after b(e) but
                    // without a(e).
                    if (e is ErrorSource) {
                        throw e
                    }
                    // An error that is none of the checked types reaches both b and a and is
                    // wrapped in b01 at the end.
                    if (e !is TimedOutException && e !is CancellationException) {
                        changedCustomDurationTrace.a(e)
                    }
                    if (e is TimedOutException) {
                        throw ads_mobile_sdk.i21(e)
                    }
                    if (e is CancellationException) {
                        throw ads_mobile_sdk.wz0(e)
                    }
                    if (e is ads_mobile_sdk.w01) {
                        throw e
                    }
                    throw ads_mobile_sdk.b01(e)
                }
            }
    }
}
