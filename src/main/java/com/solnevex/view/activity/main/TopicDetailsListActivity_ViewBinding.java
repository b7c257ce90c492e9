/*
 * Connects a TopicDetailsListActivity to its layout and resources. The constructor fills the
 * search field, the topic cover, the topic text views, the indicator and the pager fields. It
 * binds the search text view both as a field and as the click source for search(View), wires the
 * back frame to goBack, and loads categoryArr from a string array resource. unbind nulls the view
 * fields, detaches both listeners, and throws if the bindings are already cleared.
 */
package com.solnevex.view.activity.main;

import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.google.android.material.imageview.ShapeableImageView;
import com.solnevex.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class TopicDetailsListActivity_ViewBinding implements Unbinder {
  public TopicDetailsListActivity target;

  public View viewSearchTv;

  public View viewGoBackFl;

  @UiThread
  public TopicDetailsListActivity_ViewBinding(final TopicDetailsListActivity target,
      View source) {
    this.target = target;

    View view;
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'searchEt'", EditText.class);
    // A single lookup serves both the field and the click handler, so the description names both
    // for the error message.
    view = Utils.findRequiredView(source, R.id.search_tv, "field 'searchTv' and method 'search'");
    // castView checks the type of the view already found against TextView instead of looking it up
    // again.
    target.searchTv = Utils.castView(view, R.id.search_tv, "field 'searchTv'", TextView.class);
    viewSearchTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed on because search takes a View argument.
        target.search(v);
      }
    });
    target.topicCoverSiv = Utils.findRequiredViewAsType(source, R.id.topic_cover_siv, "field 'topicCoverSiv'", ShapeableImageView.class);
    target.topicTv = Utils.findRequiredViewAsType(source, R.id.topic_tv, "field 'topicTv'", TextView.class);
    target.topicDataTv = Utils.findRequiredViewAsType(source, R.id.topic_data_tv, "field 'topicDataTv'", TextView.class);
    target.creatorTv = Utils.findRequiredViewAsType(source, R.id.creator_tv, "field 'creatorTv'", TextView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.go_back_fl, "method 'goBack'");
    viewGoBackFl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goBack();
      }
    });
    // The resources come from the source view's context, so the array follows that context's
    // configuration, such as its locale.
    Resources res = source.getContext().getResources();
    target.categoryArr = res.getStringArray(R.array.topic_category_array);
  }

  @Override
  public void unbind() {
    TopicDetailsListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields are nulled makes any repeat call fail at the check above.
    this.target = null;

    target.searchEt = null;
    target.searchTv = null;
    target.topicCoverSiv = null;
    target.topicTv = null;
    target.topicDataTv = null;
    target.creatorTv = null;
    target.magicIndicator = null;
    target.viewPager = null;

    viewSearchTv.setOnClickListener(null);
    viewSearchTv = null;
    viewGoBackFl.setOnClickListener(null);
    viewGoBackFl = null;
  }
}
