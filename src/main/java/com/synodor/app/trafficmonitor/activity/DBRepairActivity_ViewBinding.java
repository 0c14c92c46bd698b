/*
 * Looks up the table spinner, the row list and the progress bar in a source view and stores them
 * in the activity's fields; unbind sets all three back to null. No listeners are attached, so
 * unbinding only clears fields, and it may run once.
 */
package com.synodor.app.trafficmonitor.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synodor.app.trafficmonitor.R;

public class DBRepairActivity_ViewBinding implements Unbinder {
    private DBRepairActivity target;

    public DBRepairActivity_ViewBinding(DBRepairActivity target, View source) {
        this.target = target;

        target.mTableSpinner = Utils.findRequiredViewAsType(source, R.id.table_spinner, "field 'mTableSpinner'", Spinner.class);
        target.mRowRecyclerView = Utils.findRequiredViewAsType(source, R.id.item_recyclerview, "field 'mRowRecyclerView'", RecyclerView.class);
        target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        DBRepairActivity target = this.target;
        // A null target means unbind already ran, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTableSpinner = null;
        target.mRowRecyclerView = null;
        target.mProgress = null;
    }
}
