/*
 * Connects a SearchLocationActivity to its layout views by id and attaches a text watcher and two
 * click listeners that call back into the activity. unbind reverses all of this and throws if
 * called a second time. The views that carry listeners are kept in this object's own fields,
 * because unbind still needs them after the activity's references are cleared.
 */
package com.solnevex.view.activity.location;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.coorchice.library.SuperTextView;
import com.solnevex.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class SearchLocationActivity_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind, which is how a repeated unbind call is detected.
     */
    public SearchLocationActivity target;

    /**
     * Kept so unbind can remove the watcher from the same view it was added to.
     */
    public View searchEtView;

    public TextWatcher searchTextWatcher;

    public View leftView;

    public View rightView;

    @UiThread
    public SearchLocationActivity_ViewBinding(SearchLocationActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is absent or the view has a different type. The
        // quoted text names the field in that error.
        target.titleBarLeftStv = Utils.findRequiredViewAsType(source, R.id.title_bar_left_stv, "field 'titleBarLeftStv'", SuperTextView.class);
        target.titleBarRightStv = Utils.findRequiredViewAsType(source, R.id.title_bar_right_stv, "field 'titleBarRightStv'", SuperTextView.class);
        View searchEtView = Utils.findRequiredView(source, R.id.search_et, "field 'searchEt' and method 'onTextChanged'");
        target.searchEt = Utils.castView(searchEtView, R.id.search_et, "field 'searchEt'", EditText.class);
        this.searchEtView = searchEtView;
        searchTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Only this callback reports to the activity, passing the finished Editable once per
            // edit. The other two callbacks are empty.
            @Override
            public void afterTextChanged(Editable s) {
                target.onTextChanged(s);
            }
        };
        ((TextView) searchEtView).addTextChangedListener(searchTextWatcher);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        View leftView = Utils.findRequiredView(source, R.id.left_fl, "method 'onClick'");
        this.leftView = leftView;
        // Both frame layouts call the same onClick with the clicked view, so the activity must
        // tell them apart by the view it receives. Each listener ignores rapid repeat clicks.
        leftView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        View rightView = Utils.findRequiredView(source, R.id.right_fl, "method 'onClick'");
        this.rightView = rightView;
        rightView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        SearchLocationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBarLeftStv = null;
        target.titleBarRightStv = null;
        target.searchEt = null;
        target.smartRefreshLayout = null;
        target.recyclerView = null;

        ((TextView) searchEtView).removeTextChangedListener(searchTextWatcher);
        // The watcher is removed before the reference is dropped, so the detached field can no
        // longer call into the activity after unbinding.
        searchEtView = null;
        searchTextWatcher = null;

        leftView.setOnClickListener(null);
        leftView = null;
        rightView.setOnClickListener(null);
        rightView = null;
    }
}
