/*
 * Builds a post from text, mentioned users, topics, up to twelve pictures and an optional place,
 * and hands publishing to PublishMicroInfoPresenter. Picked pictures are held twice: selectedMedia
 * holds the picker's LocalMedia entries, and imgAdapter holds ImageItem rows plus a trailing add
 * tile while fewer than twelve are chosen. Drags and deletions edit both lists at the same index
 * so they stay aligned. Mentioned users, topics and the chosen place arrive from other screens
 * through LiveEventBus keys and are written into the rich editor or the location fields. The album
 * and place buttons both go through the presenter's requestPermission, with false for pictures and
 * true for the place.
 */
package com.solnevex.view.activity.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.app.ui.base.BaseActivity;
import com.coorchice.library.SuperTextView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lxj.xpopup.core.BasePopupView;
import com.solnevex.R;
import com.solnevex.adapter.main.SelectImgAdapter;
import com.solnevex.entity.event.EventGetAtUser;
import com.solnevex.entity.event.EventGetTopic;
import com.solnevex.entity.main.ImageItem;
import com.solnevex.view.activity.location.LocationActivity;
import com.solnevex.view.custom.EmojiPopup;
import com.solnevex.widget.ScrollRichEditText;
import com.shuyu.textutillib.model.TopicModel;
import com.shuyu.textutillib.model.UserModel;

import app.format.EditTextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Triple;

import engine.GlideEngineProvider;

import app.util.ClickUtils;
import app.util.DensityUtils;
import app.util.TitleBarStyler;
import app.util.ToastUtils;

import org.jetbrains.annotations.NotNull;

import app.presenter.PublishMicroInfoPresenter;

public class PublishMicroInfoActivity extends BaseActivity<PublishMicroInfoPresenter> {

    @BindView(R.id.title_tv)
    public TextView titleTv;
    @BindView(R.id.title_bar_left_stv)
    public SuperTextView titleBarLeftStv;
    @BindView(R.id.title_bar_right_stv)
    public SuperTextView titleBarRightStv;
    @BindView(R.id.new_thing_et)
    public ScrollRichEditText newThingEt;
    @BindView(R.id.img_rv)
    public RecyclerView imgRv;
    @BindView(R.id.location_stv)
    public SuperTextView locationStv;

    public SelectImgAdapter imgAdapter;
    public ItemTouchHelper itemTouchHelper;
    /**
     * -1 for both means no place is chosen, and onLocationChanged puts both back to -1 when a null
     * result arrives; getLatitude and getLongitude return these values unchanged.
     */
    public double latitude = -1, longitude = -1;
    /**
     * These are the same list objects handed to RichEditBuilder in initMentionEditor, and
     * getAtUsers returns this users list itself rather than building one from the text.
     */
    public List<UserModel> users;
    public List<TopicModel> topics;
    /**
     * Null until the first picker result. It is passed back to the picker as selectionData and
     * kept index-aligned with the image rows of imgAdapter, which sit before the add tile.
     */
    public List<LocalMedia> selectedMedia;

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, PublishMicroInfoActivity.class);
        context.startActivity(intent);
    }

    @OnClick(R.id.left_fl)
    public void goBack() {
        finish();
    }

    @OnClick(R.id.at_iv)
    public void gotoAtUserListActivity() {
        AtUserListActivity.start(this);
    }

    @OnClick(R.id.sharp_iv)
    public void gotoTopicListActivity() {
        TopicListActivity.start(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_publish_micro_information;
    }

    /**
     * Order matters: initRecyclerView creates imgAdapter before initListeners attaches click
     * listeners to it, and initMentionEditor creates the users and topics lists before any mention
     * event can be handled.
     */
    @Override
    public void init() {
        initTitleBar();
        initMentionEditor();
        initRecyclerView();
        initListeners();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled or failed picker leaves the current grid and selectedMedia untouched.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
             // CHOOSE_REQUEST must match the request code passed to forResult in openGallery, or
             // picked images are never shown.
             selectedMedia = PictureSelector.obtainMultipleResult(data);
            List<ImageItem> result = new ArrayList<>();
            // The grid is rebuilt wholly from the returned list rather than appended to.
            imgAdapter.getData().clear();
            for (LocalMedia localMedia : selectedMedia) {
                // Prefers the real file path and falls back to getPath when the real path is
                // empty.
                result.add(new ImageItem(TextUtils.isEmpty(localMedia.getRealPath()) ? localMedia.getPath() : localMedia.getRealPath()));
            }
            // Adds the add tile only while there is room. For example, 5 picks give 6 rows, and 12
            // picks give exactly 12 rows with no tile, which matches maxSelectNum(12) in
            // openGallery.
            if (selectedMedia.size() < 12) {
                final ImageItem action = new ImageItem(R.drawable.png_add_image);
                result.add(action);
            }

            imgAdapter.setNewData(result);
        }
    }

    @OnClick(R.id.countenance_iv)
    public void showEmoji(View v) {
        // The popup is built once and cached on the button's tag, so later taps reuse it, and
        // emoji input keeps going through insertText and deleteChar.
        Object tag = v.getTag();
        BasePopupView popupView;
        if (tag instanceof BasePopupView) {
            popupView = (BasePopupView) tag;
        } else {
            popupView = new com.lxj.xpopup.XPopup.Builder(this)
                    .hasShadowBg(false)
                    .asCustom(new EmojiPopup(this, this::insertText, this::deleteChar));
            v.setTag(popupView);
        }

        popupView.show();
    }

    @OnClick({R.id.nested_scroll_child_view, R.id.keyboard_iv})
    public void showKeyboard(View view) {
        // Fast repeat taps on either bound view are dropped.
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        // Acts only when the keyboard is hidden, and moves the caret to the end of the text before
        // opening the keyboard.
        if (!KeyboardUtils.isSoftInputVisible(this)) {
            newThingEt.setFocusable(true);
            newThingEt.setFocusableInTouchMode(true);
            newThingEt.requestFocus();
            newThingEt.setSelection( newThingEt.getText().length());
            KeyboardUtils.showSoftInput(newThingEt);
        }
    }

    /**
     * 向输入框里添加内容
     */
    private void insertText(String str) {
        Editable editable = newThingEt.getText();
        if (editable == null) {
            return;
        }

        // Inserts at the start of the selection. With a range selected, the selected text is kept
        // rather than replaced, and the new text goes in front of it.
        int start = newThingEt.getSelectionStart();
        editable.insert(start, str);
    }

    /**
     * 删除一个字符
     */
    private void deleteChar() {
        // Sends a backspace key press to the editor instead of editing the Editable directly, so
        // deletion follows the editor's own key handling, the same as the keyboard's delete key.
        KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
        newThingEt.onKeyDown(KeyEvent.KEYCODE_DEL, event);
    }

    public void openGallery() {
        // Allows multiple images including GIFs, at most 12, with a camera entry.
        // selectionData(selectedMedia) pre-selects the current picks, and onActivityResult then
        // replaces the grid with the whole returned list.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .isGif(true)
                .imageEngine(GlideEngineProvider.getInstance())
                .isWeChatStyle(true)
                .maxSelectNum( 12)
                .imageSpanCount(3)
                .selectionMode(PictureConfig.MULTIPLE)
                .isPreviewImage(true)
                .isCamera(true)
                .selectionData(selectedMedia)
                .isPreviewEggs(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }


    public void openLocation() {
        LocationActivity.Navigator.launch(this);
    }

    private void initMentionEditor() {
        users = new ArrayList<>();
        topics = new ArrayList<>();
        // Wires the editor to the users and topics lists and gives both kinds of mention the same
        // blue.
        new com.shuyu.textutillib.RichEditBuilder()
                .setEditText(newThingEt)
                .setUserModels(users)
                .setTopicModels(topics)
                .setColorAtUser("#18AEFF")
                .setColorTopic("#18AEFF")
                .builder();
    }



    private void initRecyclerView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        imgRv.setLayoutManager(gridLayoutManager);
        // Starts empty, so rows appear only after the first picker result.
        imgAdapter = new SelectImgAdapter(null);
        imgRv.setAdapter(imgAdapter);
        imgRv.setNestedScrollingEnabled(false);

        // Drags start only from onItemLongClick, because isLongPressDragEnabled returns false;
        // swipe flags are always 0, so swiping is never enabled.
        itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public boolean isLongPressDragEnabled() {
                return false;
            }

            /**
             * 设置拖拽的方向，上下左右都可以拖拽~~
             */
            @Override
            public int getMovementFlags(@NonNull RecyclerView recyclerView,
                                        @NonNull RecyclerView.ViewHolder viewHolder) {
                int dragFlags = 0;

                // Type 0 rows, which onItemClick and onItemChildClick treat as the add tile, get
                // no drag flags, so the tile cannot be picked up.
                if (viewHolder.getItemViewType() != 0) {
                    dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN |
                            ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                }

                return makeMovementFlags(dragFlags, 0);
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {

            }

            /**
             * 拖拽回调
             */
            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView,
                                  @NonNull RecyclerView.ViewHolder viewHolder,
                                  @NonNull RecyclerView.ViewHolder target) {
                try {
                    //不同Type不允许交换
                    if (target.getItemViewType() != 0) {
                        //获取拖拽的位置
                        int fromPosition = viewHolder.getAdapterPosition();
                        //获取目标位置
                        int toPosition = target.getAdapterPosition();
                        // Moves one step at a time so the rows in between keep their order. For
                        // example, dragging from 1 to 3 swaps (1,2) then (2,3), which puts row 1
                        // in slot 3 and shifts the old rows 2 and 3 up by one. selectedMedia gets
                        // the same swaps so the picker's order follows the grid.
                        if (fromPosition < toPosition) {
                            for (int i = fromPosition; i < toPosition; i++) {
                                //交换数据
                                Collections.swap(imgAdapter.getData(), i, i + 1);
                                Collections.swap(selectedMedia, i, i + 1);
                            }
                        } else {
                            for (int i = fromPosition; i > toPosition; i--) {
                                Collections.swap(imgAdapter.getData(), i, i - 1);
                                Collections.swap(selectedMedia, i, i - 1);
                            }
                        }
                        imgAdapter.notifyItemMoved(fromPosition, toPosition);
                    }
                } catch (Exception ignored) {
                }

                // Reports the move as done even when the target was the add tile or a swap threw.
                return true;
            }

            @Override
            public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
                if (viewHolder == null) {
                    return;
                }
                // A null holder or the idle state skips the lift effect; clearView undoes the
                // effect afterwards.
                if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
                    return;
                }
                //拖拽的时候背景透明化
                viewHolder.itemView.animate().alpha(0.7f).scaleX(1.1f).scaleY(1.1f).setDuration(100);
                super.onSelectedChanged(viewHolder, actionState);
            }


            @Override
            public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                if (viewHolder.getItemViewType() != 0) {
                    // The super cleanup and the full adapter refresh run only after the 100 ms
                    // shrink back has finished.
                    viewHolder.itemView.animate().alpha(1.0f).scaleX(1.0f).scaleY(1.0f).setDuration(100).withEndAction(() -> onClearViewFinished(recyclerView, viewHolder));
                }
            }

            private void onClearViewFinished(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                // Rebinds every row after the one-step notifyItemMoved calls made during the drag.
                imgAdapter.notifyDataSetChanged();
            }

        });
        itemTouchHelper.attachToRecyclerView(imgRv);
    }




    private void initTitleBar() {
        titleTv.setText(R.string.publish_micro_information_str);
        TitleBarStyler.apply(titleBarLeftStv, R.drawable.back2, 9f, 16f);
        titleBarRightStv.setSolid(ColorUtils.getColor(R.color.color_179AFE));
        titleBarRightStv.setCorner(DensityUtils.dp2px(25f));
        // Horizontal padding is 11.33dp and vertical padding is 3dp, both converted to pixels.
        int dp2 = DensityUtils.dp2px(11.33f);
        int dp3 = DensityUtils.dp2px(3f);
        titleBarRightStv.setPadding(dp2, dp3, dp2, dp3);
        titleBarRightStv.setTextColor(ColorUtils.getColor(R.color.color_white));
        titleBarRightStv.setText(R.string.publish_str);

    }

    private void initListeners() {
        imgAdapter.setOnItemClickListener(this::onItemClick);
        imgAdapter.setOnItemLongClickListener(this::onItemLongClick);
        imgAdapter.setOnItemChildClickListener(this::onItemChildClick);

        // The place event's Triple is read in onLocationChanged with unchecked casts, expecting a
        // String name followed by two Double values.
        LiveEventBus
                .get("getLocation", Triple.class)
                .observe(this, this::onLocationChanged);

        LiveEventBus
                .get("getAtUser", EventGetAtUser.class)
                .observe(this, this::onAtUserEvent);

        LiveEventBus.get("getTopic", EventGetTopic.class)
                .observe(this, this::onTopicEvent);
    }

    private void onTopicEvent(EventGetTopic event) {
        // Ignores a missing event, a missing pair or a missing topic name.
        if (event == null || event.getTopicPair() == null || event.getTopicPair().second == null) {
            return;
        }

        TopicModel topic = new TopicModel();
        topic.setTopicId(String.valueOf(event.getTopicPair().first));
        String topicName = event.getTopicPair().second;
        // Strips one leading and one trailing '#'. For example, "#news#" becomes "news", and "##x"
        // becomes "#x".
        if (topicName.startsWith("#")) {
            topicName = topicName.substring(1);
        }

        if (topicName.endsWith("#")) {
            topicName = topicName.substring(0, topicName.length() - 1);
        }
        topic.setTopicName(topicName);

        newThingEt.insertTopic(topic);
    }

    private void onAtUserEvent(EventGetAtUser event) {
        if (event == null) {
            return;
        }

        // Each picked user becomes its own mention in the editor, in list order, with the id
        // stored as text.
        for (Pair<Integer, String> st : event.getList()) {
            UserModel userModel = new UserModel();
            userModel.setUser_id(String.valueOf(st.first));
            userModel.setUser_name(st.second);
            newThingEt.insertUser(userModel);
        }
    }

    private void onLocationChanged(Triple result) {
        // A null result clears the place text and puts both coordinates back to -1.
        if (result == null) {
            locationStv.setText("");

            latitude = -1;
            longitude = -1;
        } else {
            locationStv.setText((String) result.getFirst());
            latitude = (double) result.getSecond();
            longitude = (double) result.getThird();
        }
    }


    @OnClick(R.id.title_bar_right_stv)
    public void publish(View v) {
        // Fast repeat taps are dropped before they reach the presenter.
        if (ClickUtils.isFastClick(v)) {
            return;
        }
        getPresenter().release();
    }

    @OnClick(R.id.album_iv)
    public void selectImg(View v) {
        getPresenter().requestPermission(false);
    }

    @OnClick(R.id.location_stv)
    public void selectLocation() {
        getPresenter().requestPermission(true);
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ImageItem item = imgAdapter.getItem(position);
        if (item == null) {
            return;
        }
        // Only the add tile starts the picture path; tapping a picture does nothing.
        if (item.getItemType() == 0) {
            getPresenter().requestPermission(false);
        }
    }

    private boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        ImageItem item = imgAdapter.getItem(position);
        // Only type 1 rows can be dragged. When no holder is found at the position, the long press
        // is not consumed.
        if (item != null && item.getItemType() == 1) {
            RecyclerView.ViewHolder vh = EditTextUtils.findViewHolder(imgRv, position, 1);
            if (null == vh) {
                return false;
            }
            itemTouchHelper.startDrag(vh);
            return true;
        }

        return false;
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Removes the picker entry at the same index first, so selectedMedia stays aligned with
        // the grid. An out-of-range position, such as the add tile's, leaves it unchanged.
        if (selectedMedia != null) {
            if (position >= 0 && position < selectedMedia.size()) {
                selectedMedia.remove(position);
            }
        }

        // With no pictures left, the grid is emptied entirely, add tile included. Otherwise the
        // row is removed and a tile is appended if the new last row is a picture. For example,
        // with 12 picks and no tile, deleting one leaves 11 pictures plus a new tile; with 3 picks
        // plus a tile, deleting one leaves 2 pictures and the same tile.
        if (selectedMedia == null || selectedMedia.isEmpty()) {
            imgAdapter.setNewData(null);
        } else {
            imgAdapter.remove(position);
            int lastIndex = imgAdapter.getData().size() - 1;
            ImageItem lastItem = imgAdapter.getItem(lastIndex);
            if (lastItem != null && lastItem.getItemType() != 0) {
                ImageItem action = new ImageItem(R.drawable.png_add_image);
                imgAdapter.addData(action);
            }
        }
    }


    public void showSubmitting() {
        showHUD(getString(R.string.in_submission_str), false);
    }

    public void hideLoading() {
       dismissHUD();
    }

    public void showToast(String message) {
        ToastUtils.showShort(message);
    }

    @NotNull
    @Override
    public PublishMicroInfoPresenter createPresenter() {
        return new PublishMicroInfoPresenter();
    }

    public String getContent() {
        return newThingEt.getRealText();
    }

    public String getLocationText() {
        return locationStv.getText().toString();
    }

    public List<UserModel> getAtUsers() {
        return users;
    }

    /**
     * Returns the adapter's own list, whose last row may be the type 0 add tile rather than a
     * picture.
     */
    public List<ImageItem> getImgData() {
        return imgAdapter.getData();
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

}
