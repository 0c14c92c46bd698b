/*
 * Immutable state of the app traffic screen: user and system app traffic lists, per-app maximum
 * byte counts, Wi-Fi and mobile totals, the selected period with its section time bounds, and
 * three app-list keys that track which list is loading, loaded or failed, plus the list order and
 * excluded process names. The constructor rejects null lists, order and exclusion set but accepts
 * null keys. copy derives a new state in which only the loading flag, loading key, error key,
 * order and exclusions can change, and it carries every other field over. equals, hashCode and
 * toString cover all seventeen fields.
 */
package unnamed;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class AppScreenUiState {
	public final boolean isLoading;
	public final List trafficList;
	public final List systemAppTrafficList;
	public final long maxAppTrafficBytes;
	public final long maxAppWifiTrafficBytes;
	public final long maxAppMobileTrafficBytes;
	public final long sumTotalWifiBytes;
	public final long sumTotalMobileBytes;
	public final int periodType;
	public final int periodOffset;
	public final long sectionStartMillis;
	public final long sectionEndMillis;
	/**
	 * The three keys may be null; hashCode counts a null key as 0 and equals compares the keys
	 * with Equality.areEqual.
	 */
	public final AppListKey loadingAppListKey;
	public final AppListKey loadedAppListKey;
	public final AppListKey errorAppListKey;
	public final AppListOrder appListOrder;
	/**
	 * Stored by reference as given, like both lists.
	 */
	public final Set excludedProcessNames;

	public AppScreenUiState(boolean isLoading, List trafficList, List systemAppTrafficList, long maxAppTrafficBytes, long maxAppWifiTrafficBytes, long maxAppMobileTrafficBytes, long sumTotalWifiBytes, long sumTotalMobileBytes, int periodType, int periodOffset, long sectionStartMillis, long sectionEndMillis, AppListKey loadingAppListKey, AppListKey loadedAppListKey, AppListKey errorAppListKey, AppListOrder appListOrder, Set excludedProcessNames) {
		// Each getClass() call throws NullPointerException on a null argument, so these four
		// references are non-null afterwards; hashCode later calls appListOrder.hashCode() and
		// excludedProcessNames.hashCode() directly and relies on this.
		trafficList.getClass();
		systemAppTrafficList.getClass();
		appListOrder.getClass();
		excludedProcessNames.getClass();
		this.isLoading = isLoading;
		this.trafficList = trafficList;
		this.systemAppTrafficList = systemAppTrafficList;
		this.maxAppTrafficBytes = maxAppTrafficBytes;
		this.maxAppWifiTrafficBytes = maxAppWifiTrafficBytes;
		this.maxAppMobileTrafficBytes = maxAppMobileTrafficBytes;
		this.sumTotalWifiBytes = sumTotalWifiBytes;
		this.sumTotalMobileBytes = sumTotalMobileBytes;
		this.periodType = periodType;
		this.periodOffset = periodOffset;
		this.sectionStartMillis = sectionStartMillis;
		this.sectionEndMillis = sectionEndMillis;
		this.loadingAppListKey = loadingAppListKey;
		this.loadedAppListKey = loadedAppListKey;
		this.errorAppListKey = errorAppListKey;
		this.appListOrder = appListOrder;
		this.excludedProcessNames = excludedProcessNames;
	}

	// A set bit in mask keeps the current value instead of the matching argument
	public static AppScreenUiState copy(AppScreenUiState state, boolean isLoading, AppListKey loadingAppListKey, AppListKey errorAppListKey, AppListOrder appListOrder, LinkedHashSet excludedProcessNames, int mask) {
		boolean newIsLoading = (mask & 1) != 0 ? state.isLoading : isLoading;
		AppListKey newLoadingKey = (mask & 4096) != 0 ? state.loadingAppListKey : loadingAppListKey;
		AppListKey newErrorKey = (mask & 16384) != 0 ? state.errorAppListKey : errorAppListKey;
		AppListOrder newOrder = (mask & 32768) != 0 ? state.appListOrder : appListOrder;
		Set newExcluded = (mask & 65536) != 0 ? state.excludedProcessNames : excludedProcessNames;
		List trafficList = state.trafficList;
		List systemAppTrafficList = state.systemAppTrafficList;
		long maxAppTrafficBytes = state.maxAppTrafficBytes;
		long maxAppWifiTrafficBytes = state.maxAppWifiTrafficBytes;
		long maxAppMobileTrafficBytes = state.maxAppMobileTrafficBytes;
		long sumTotalWifiBytes = state.sumTotalWifiBytes;
		long sumTotalMobileBytes = state.sumTotalMobileBytes;
		int periodType = state.periodType;
		int periodOffset = state.periodOffset;
		long sectionStartMillis = state.sectionStartMillis;
		long sectionEndMillis = state.sectionEndMillis;
		state.getClass();
		trafficList.getClass();
		systemAppTrafficList.getClass();
		// When the order or exclusion bit is clear and that argument is null, these checks throw
		// before a state is built, matching the constructor's rule.
		newOrder.getClass();
		newExcluded.getClass();
		return new AppScreenUiState(newIsLoading, trafficList, systemAppTrafficList, maxAppTrafficBytes, maxAppWifiTrafficBytes, maxAppMobileTrafficBytes, sumTotalWifiBytes, sumTotalMobileBytes, periodType, periodOffset, sectionStartMillis, sectionEndMillis, newLoadingKey, state.loadedAppListKey, newErrorKey, newOrder, newExcluded);
	}

	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof AppScreenUiState)) {
			return false;
		}
		AppScreenUiState appScreenUiState = (AppScreenUiState) obj;
		// appListOrder is compared by identity; the lists, keys and exclusion set go through
		// Equality.areEqual.
		return this.isLoading == appScreenUiState.isLoading && Equality.areEqual(this.trafficList, appScreenUiState.trafficList) && Equality.areEqual(this.systemAppTrafficList, appScreenUiState.systemAppTrafficList) && this.maxAppTrafficBytes == appScreenUiState.maxAppTrafficBytes && this.maxAppWifiTrafficBytes == appScreenUiState.maxAppWifiTrafficBytes && this.maxAppMobileTrafficBytes == appScreenUiState.maxAppMobileTrafficBytes && this.sumTotalWifiBytes == appScreenUiState.sumTotalWifiBytes && this.sumTotalMobileBytes == appScreenUiState.sumTotalMobileBytes && this.periodType == appScreenUiState.periodType && this.periodOffset == appScreenUiState.periodOffset && this.sectionStartMillis == appScreenUiState.sectionStartMillis && this.sectionEndMillis == appScreenUiState.sectionEndMillis && Equality.areEqual(this.loadingAppListKey, appScreenUiState.loadingAppListKey) && Equality.areEqual(this.loadedAppListKey, appScreenUiState.loadedAppListKey) && Equality.areEqual(this.errorAppListKey, appScreenUiState.errorAppListKey) && this.appListOrder == appScreenUiState.appListOrder && Equality.areEqual(this.excludedProcessNames, appScreenUiState.excludedProcessNames);
	}

	public final int hashCode() {
		// Folds the fields in the same order that equals checks them and passes 31 to each
		// HashUtils step; the period ints go through MeasurementUtils.combineHash, and the rest is
		// chained inline below.
		int hashCode = HashUtils.hashLong(HashUtils.hashLong(HashUtils.hashLong(HashUtils.hashLong(HashUtils.hashLong(HashUtils.hashObject(HashUtils.hashObject(Boolean.hashCode(this.isLoading) * 31, 31, this.trafficList), 31, this.systemAppTrafficList), 31, this.maxAppTrafficBytes), 31, this.maxAppWifiTrafficBytes), 31, this.maxAppMobileTrafficBytes), 31, this.sumTotalWifiBytes), 31, this.sumTotalMobileBytes);
		int periodHash = MeasurementUtils.combineHash(this.periodOffset, MeasurementUtils.combineHash(this.periodType, hashCode, 31), 31);
		AppListKey loadingKey = this.loadingAppListKey;
		// Null keys add 0 here and in the next two steps, so a state without a loading, loaded or
		// error key still hashes.
		int hashCode2 = (HashUtils.hashLong(HashUtils.hashLong(periodHash, 31, this.sectionStartMillis), 31, this.sectionEndMillis) + (loadingKey == null ? 0 : loadingKey.hashCode())) * 31;
		AppListKey loadedKey = this.loadedAppListKey;
		int hashCode3 = (hashCode2 + (loadedKey == null ? 0 : loadedKey.hashCode())) * 31;
		AppListKey errorKey = this.errorAppListKey;
		// Calls hashCode on appListOrder and excludedProcessNames without null checks and relies
		// on the constructor's checks.
		return this.excludedProcessNames.hashCode() + ((this.appListOrder.hashCode() + ((hashCode3 + (errorKey != null ? errorKey.hashCode() : 0)) * 31)) * 31);
	}

	public final String toString() {
		StringBuilder sb = new StringBuilder("AppScreenUiState(isLoading=");
		sb.append(this.isLoading);
		sb.append(", trafficList=");
		sb.append(this.trafficList);
		sb.append(", systemAppTrafficList=");
		sb.append(this.systemAppTrafficList);
		sb.append(", maxAppTrafficBytes=");
		sb.append(this.maxAppTrafficBytes);
		// appendLong writes the first label, the value and the next label, so the following append
		// supplies only the next field's value.
		StringBuilderUtils.appendLong(sb, ", maxAppWifiTrafficBytes=", this.maxAppWifiTrafficBytes, ", maxAppMobileTrafficBytes=");
		sb.append(this.maxAppMobileTrafficBytes);
		StringBuilderUtils.appendLong(sb, ", sumTotalWifiBytes=", this.sumTotalWifiBytes, ", sumTotalMobileBytes=");
		sb.append(this.sumTotalMobileBytes);
		sb.append(", periodType=");
		sb.append(this.periodType);
		sb.append(", periodOffset=");
		sb.append(this.periodOffset);
		sb.append(", sectionStartMillis=");
		sb.append(this.sectionStartMillis);
		StringBuilderUtils.appendLong(sb, ", sectionEndMillis=", this.sectionEndMillis, ", loadingAppListKey=");
		return sb.append(this.loadingAppListKey).append(", loadedAppListKey=").append(this.loadedAppListKey).append(", errorAppListKey=").append(this.errorAppListKey)
				.append(", appListOrder=").append(this.appListOrder).append(", excludedProcessNames=").append(this.excludedProcessNames).append(")").toString();
	}
}
