/*
 * Connects a TopicListActivity to its layout. The topic field is bound as a field and watched, so
 * every completed text change calls onTopicEtTextChanged. The loading layout and the list fill
 * their fields, and taps on the cancel view call goBack. unbind clears the fields, removes the
 * watcher and the click listener, and throws on a second call.
 */
package com.solnevex.view.activity.main;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.solnevex.R;
import com.solnevex.widget.LoadingLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TopicListActivity_ViewBinding implements Unbinder {
  public TopicListActivity target;

  public View viewTopicEt;

  /**
   * Kept so that unbind can remove this exact watcher, because removeTextChangedListener needs the
   * same object that was added.
   */
  public TextWatcher viewTopicEtTextWatcher;

  public View viewCancelTv;

  @UiThread
  public TopicListActivity_ViewBinding(final TopicListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.topic_et, "field 'topicEt' and method 'onTopicEtTextChanged'");
    // castView confirms the view is an EditText. That is why it can later be treated as a TextView
    // when the watcher is added and removed.
    target.topicEt = Utils.castView(view, R.id.topic_et, "field 'topicEt'", EditText.class);
    viewTopicEt = view;
    // Only afterTextChanged forwards, passing the Editable, so the activity sees each change once,
    // after it has been applied.
    viewTopicEtTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onTopicEtTextChanged(s);
      }
    };
    ((TextView)view).addTextChangedListener(viewTopicEtTextWatcher);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.cancel_tv, "method 'goBack'");
    viewCancelTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeat call fail at the check above.
    this.target = null;

    target.topicEt = null;
    target.loadingLayout = null;
    target.recyclerView = null;

    ((TextView)viewTopicEt).removeTextChangedListener(viewTopicEtTextWatcher);
    viewTopicEtTextWatcher = null;
    viewTopicEt = null;
    viewCancelTv.setOnClickListener(null);
    viewCancelTv = null;
  }
}
