/*
 * Looks up the toolbar and the markdown view in a source view and stores them in the activity's
 * fields; unbind nulls both. Calling unbind a second time throws, because the first call clears
 * the target.
 */
package com.synodor.app.trafficmonitor.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synodor.app.trafficmonitor.R;

import us.feras.mdv.MarkdownView;

public class TermsOfUseActivity_ViewBinding implements Unbinder {
    private TermsOfUseActivity target;

    public TermsOfUseActivity_ViewBinding(TermsOfUseActivity target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mMarkdownView = Utils.findRequiredViewAsType(source, R.id.markdown_view, "field 'mMarkdownView'", MarkdownView.class);
    }

    @Override
    public void unbind() {
        TermsOfUseActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mMarkdownView = null;
    }
}
