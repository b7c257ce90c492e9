/*
 * The constructor looks up each view by id in source and writes it into the target's fields. It
 * also keeps the back button's view in titleBarLeftStvView so unbind can detach its listener
 * later. unbind nulls target first, so a second call throws. It then clears every field and the
 * listener, so the binding stops holding the activity.
 */
package com.solnevex.chat;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.solnevex.R;
import com.solnevex.chat.keyboard.XhsEmoticonsKeyBoard;
import com.solnevex.chat.view.ChatView;
import com.solnevex.chat.view.listview.DropDownListView;

/**
 * ButterKnife binding for ChatActivity. It assigns six views and the back click.
 */
public class ChatActivity_ViewBinding implements Unbinder {
  public ChatActivity target;

  public View titleBarLeftStvView;

  @UiThread
  public ChatActivity_ViewBinding(ChatActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from source, naming the field and method from
    // the description string.
    view = Utils.findRequiredView(source, R.id.title_bar_left_stv, "field 'titleBarLeftStv' and method 'goBack'");
    target.titleBarLeftStv = Utils.castView(view, R.id.title_bar_left_stv, "field 'titleBarLeftStv'", SuperTextView.class);
    titleBarLeftStvView = view;
    // A debouncing listener drops a click that arrives right after another, so a fast double tap
    // calls goBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.goBack();
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.chatView = Utils.findRequiredViewAsType(source, R.id.chat_view, "field 'chatView'", ChatView.class);
    target.dropDownListView = Utils.findRequiredViewAsType(source, R.id.dropDownListView, "field 'dropDownListView'", DropDownListView.class);
    target.xhsEmoticonsKeyBoard = Utils.findRequiredViewAsType(source, R.id.xhs_keyboard, "field 'xhsEmoticonsKeyBoard'", XhsEmoticonsKeyBoard.class);
    target.atMeBtn = Utils.findRequiredViewAsType(source, R.id.at_me_btn, "field 'atMeBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarLeftStv = null;
    target.titleTv = null;
    target.chatView = null;
    target.dropDownListView = null;
    target.xhsEmoticonsKeyBoard = null;
    target.atMeBtn = null;

    // The listener refers to target, so clearing it keeps the button from holding on to the
    // activity.
    titleBarLeftStvView.setOnClickListener(null);
    titleBarLeftStvView = null;
  }
}
