/*
 * Looks up the list view in a source view and stores it in the activity's mListView field; unbind
 * nulls it. A second unbind throws, because the first clears the target.
 */
package com.synodor.app.trafficmonitor.aggregate;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synodor.app.trafficmonitor.R;

public class TrafficJournalCheckActivity_ViewBinding implements Unbinder {
    private TrafficJournalCheckActivity target;

    public TrafficJournalCheckActivity_ViewBinding(TrafficJournalCheckActivity target, View source) {
        this.target = target;

        target.mListView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mListView'", ListView.class);
    }

    @Override
    public void unbind() {
        TrafficJournalCheckActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mListView = null;
    }
}
