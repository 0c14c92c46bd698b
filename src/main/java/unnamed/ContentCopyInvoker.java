/*
 * Two-argument function that takes a TrafficLimitSettingsUiState and a po5 load state. It returns
 * a copy of the state with one argument position replaced by ij5.a applied to an entry of the view
 * model's l object. The kind chosen at construction selects the entry and the position.
 */
package unnamed;

public final class ContentCopyInvoker implements pi2 {
    public final int kind;
    public final SettingsViewModel content;

    public ContentCopyInvoker(SettingsViewModel settingsViewModel, int kind) {
        this.kind = kind;
        this.content = settingsViewModel;
    }

    @Override
    public final Object invoke(Object state, Object value) {
        // Kind 0 uses content.l.h, kind 1 uses content.l.f, and any other kind uses content.l.g.
        // Each case passes its own final mask to copy (8063, 8159 or 8127), and each mask is 8191
        // with a single bit cleared.
        int kind = this.kind;
        SettingsViewModel content = this.content;
        switch (kind) {
            case 0:
                TrafficLimitSettingsUiState uiState = (TrafficLimitSettingsUiState) state;
                po5 loadState = (po5) value;
                return TrafficLimitSettingsUiState.copy(uiState, null, null, null, null, null, null, ij5.a(content.l.h, loadState), 0, 0L, null, 0, null, 8063);
            case 1:
                TrafficLimitSettingsUiState uiState2 = (TrafficLimitSettingsUiState) state;
                po5 loadState2 = (po5) value;
                return TrafficLimitSettingsUiState.copy(uiState2, null, null, null, null, ij5.a(content.l.f, loadState2), null, null, 0, 0L, null, 0, null, 8159);
            default:
                TrafficLimitSettingsUiState uiState3 = (TrafficLimitSettingsUiState) state;
                po5 loadState3 = (po5) value;
                return TrafficLimitSettingsUiState.copy(uiState3, null, null, null, null, null, ij5.a(content.l.g, loadState3), null, 0, 0L, null, 0, null, 8127);
        }
    }
}
