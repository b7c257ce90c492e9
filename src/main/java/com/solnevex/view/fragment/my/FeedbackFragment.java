/*
 * Collects feedback made of a problem description of at most 200 characters, a contact field and
 * up to 4 images. Text changes reach the fragment through its ViewBinding class; they refresh the
 * character counter and enable submit only when both fields hold non-blank text. The image grid
 * holds the picked images followed by an add item. Tapping a type-0 item asks the presenter for
 * image permission, openImagePicker launches PictureSelector, and onActivityResult rebuilds the
 * grid from the returned picks. Submit hands the grid data and both raw texts to the presenter,
 * and showSubmitting and finishSubmitting wrap that call with a progress HUD.
 */
package com.solnevex.view.fragment.my;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.coorchice.library.SuperTextView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.solnevex.R;
import com.solnevex.adapter.main.SelectImgAdapter;
import com.solnevex.entity.main.ImageItem;
import com.solnevex.view.fragment.base.BaseFragment;
import com.solnevex.widget.ScrollEditText;

import app.format.EditTextUtils;
import app.presenter2.FeedbackPresenter;
import app.util.ClickUtils;
import app.util.ToastUtils;

import engine.GlideEngineProvider;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 意见反馈 Fragment
 */
public class FeedbackFragment extends BaseFragment<FeedbackPresenter> {

    /**
     * 请您描述您的问题
     */
    @BindView(R.id.please_describe_your_problems_tv)
    public TextView pleaseDescribeYourProblemsTv;

    /**
     * 描述问题时的 ScrollEditText
     */
    @BindView(R.id.problem_et)
    public ScrollEditText problemEt;

    /**
     * 问题字数 TextView
     */
    @BindView(R.id.problem_count_tv)
    public TextView problemCountTv;

    /**
     * 已上传证件个数 TextView
     */
    @BindView(R.id.credentials_count_tv)
    public TextView credentialsCountTv;

    /**
     * 证件 RecyclerView
     */
    @BindView(R.id.credentials_rv)
    public RecyclerView credentialsRv;

    /**
     * "联系方式" TextView
     */
    @BindView(R.id.contact_information_tv)
    public TextView contactInformationTv;

    /**
     * 联系方式 EditText
     */
    @BindView(R.id.contact_information_et)
    public EditText contactInformationEt;

    /**
     * 提交 SuperTextView
     */
    @BindView(R.id.submit_stv)
    public SuperTextView submitStv;

    /**
     * 图片列表 Adapter
     */
    public SelectImgAdapter selectImgAdapter;

    /**
     * 已选择图片
     */
    public List<LocalMedia> selectedImages;


    public static FeedbackFragment newInstance() {
        return new FeedbackFragment();
    }

    /**
     * 设置必填标识
     * @param requiredTv 必填 TextView
     * @param requiredStr 必填 TextView 名称
     */
    public final void setRequiredLabel(TextView requiredTv, String requiredStr) {
        // Only the asterisk is colored; the label text after it keeps the TextView's own style.
        SpanUtils.with(requiredTv)
                .append("*").setForegroundColor(ColorUtils.getColor(R.color.color_EB1414))
                .append(requiredStr)
                .create();
    }

    /**
     * 更新 证件上传 个数 TextView 的文本
     */
    public final void updateCredentialsCount() {
        // 当前已上传的证件数量
        int count  = 0;
        // Counts only items of type 1, so the add item is left out. For example, two picked images
        // plus the add item give a count of 2, shown against the maximum of 4.
        for (ImageItem imageItem: selectImgAdapter.getData()){
            // 如果是添加图片占位的 Item
            if (imageItem.getItemType() != 1){
                continue;
            }
            // 已上传图片增加 1
            count++;
        }
        // This 4 matches maxSelectNum in openImagePicker and the limit in onActivityResult;
        // changing one without the others puts the counter out of step.
        credentialsCountTv.setText(getString(R.string.upload_credentials_str,count, 4));
    }

    /**
     * Uses selectImgAdapter, which initCredentialsRv creates inside initView, so initView must run
     * before this.
     */
    public final void bindListeners() {
        // RecyclerView Item 点击事件
        selectImgAdapter.setOnItemClickListener(this::onItemClick);
        // RecyclerView Item 子 View 点击事件
        selectImgAdapter.setOnItemChildClickListener(this::onItemChildClick);
    }

    /**
     * RecyclerView Item 点击事件
     * @param adapter Adapter
     * @param view    点击的 View
     * @param position 索引
     */
    private void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        ImageItem imageItem = selectImgAdapter.getItem(position);
        if (imageItem == null) {
            return;
        }
        // Only type-0 items respond to a row tap; tapping a picked image does nothing here.
        if (imageItem.getItemType() == 0) {
            // 选择图片
            getPresenter().requestImagePermission();
        }
    }

    /**
     * RecyclerView Item 子 View 点击事件
     * @param adapter Adapter
     * @param view 点击的 View
     * @param position 点击的 View 的索引
     */
    private void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // selectedImages stays null until the picker first returns, and the bounds check stops a
        // tap on an index past its end from throwing. A grid index matches the selectedImages
        // index because onActivityResult adds the images in the same order and puts the add item
        // last.
        if (selectedImages != null && position >= 0 && position < selectedImages.size()) {
            selectedImages.remove(position);
        }
        // The grid row is removed even when selectedImages had nothing at that index.
        selectImgAdapter.remove(position);

        // 更新 证件 上传个数
        updateCredentialsCount();

        // 最后一个 Item 不是添加图片占位时，添加占位图
        int lastIndex = selectImgAdapter.getData().size() - 1;
        // Example: with 4 images and no add item, deleting one leaves 3 images and a last item
        // that is not type 0, so an add item is appended. If the add item was already last,
        // nothing is added.
        ImageItem lastImageItem = selectImgAdapter.getItem(lastIndex);
        if (lastImageItem != null && lastImageItem.getItemType() != 0) {
            selectImgAdapter.addData(new ImageItem(R.drawable.png_add_image_transparent_bg));
        }
    }

    /**
     * 更新问题字符个数
     */
    public final void updateProblemCount(int problemLength) {
        // Shows the current length against the 200 limit that initView sets on the field.
        problemCountTv.setText(getString(R.string.number_to_number_str, problemLength, 200));
    }

    /**
     * 更新提交按钮状态
     */
    public final void updateSubmitState() {
        String problem = problemEt.getText().toString();
        String contactInformation = contactInformationEt.getText().toString();
        // 问题描述 和 联系方式 有一个没填时不可点击按钮提交
        if (StringUtils.isTrimEmpty(problem) || StringUtils.isTrimEmpty(contactInformation)){
            // Whitespace-only text counts as empty here, so "   " in either field keeps the button
            // grey and unclickable.
            submitStv.setSolid(ColorUtils.getColor(R.color.color_DBE1E5));
            submitStv.setClickable(false);
            return;
        }
        // Both fields hold non-blank text, so the button turns blue and accepts clicks.
        submitStv.setSolid(ColorUtils.getColor(R.color.color_179AFE));
        submitStv.setClickable(true);
    }

    @OnTextChanged(R.id.contact_information_et)
    public void onContactInformationEtTextChanged() {
        updateSubmitState();
    }

    @OnTextChanged(R.id.problem_et)
    public void onProblemEtTextChanged(Editable s) {
        // s.length() is the character count of the whole current text, not just the change.
        updateProblemCount(s.length());
        updateSubmitState();
    }

    @OnClick(R.id.submit_stv)
    public void submit(View view) {
        // 点击太快
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        // Both texts are sent untrimmed, and the grid data may still contain the add item, so the
        // presenter receives the list exactly as it is shown.
        String problem = problemEt.getText().toString();
        String contactInformation = contactInformationEt.getText().toString();
        // 提交意见反馈
        getPresenter().submitFeedback(selectImgAdapter.getData(),problem,contactInformation);
    }

    @NotNull
    @Override
    public FeedbackPresenter createPresenter() {
        return new FeedbackPresenter();
    }

    /**
     * 显示提交中 HUD
     */
    public void showSubmitting() {
        showProgressHud(getString(R.string.in_submission_str),false);
    }

    /**
     * 提交完成 隐藏提交中 HUD
     */
    public void finishSubmitting() {
        hideProgressHud();
    }

    /**
     * 显示消息
     * @param message 消息
     */
    public void showToast(String message) {
        ToastUtils.showShort(message);
    }

    /**
     * 使用 PictureSelector 打开选择图片页面
     */
    public void openImagePicker() {
        // selectionData passes the current picks in, so the picker returns the full new selection
        // and onActivityResult replaces the grid instead of appending to it. The result comes back
        // under PictureConfig.CHOOSE_REQUEST.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                // 图片加载引擎
                .imageEngine(GlideEngineProvider.createEngine())
                .isWeChatStyle(true)// 是否开启微信图片选择风格
                .maxSelectNum(4)// 最大图片选择数量
                .imageSpanCount(3)// 每行显示个数
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                .isPreviewImage(true)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .selectionData(selectedImages)// 是否传入已选图片
                .isPreviewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .isAndroidQTransform(true)// 是否需要处理Android Q 拷贝至应用沙盒的操作
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    public void initData() {
        // Listeners are attached before the grid is seeded; both steps need the adapter created in
        // initView.
        bindListeners();
        // 初始化图片列表
        initImageList();
    }

    @Override
    public void initView() {
        setRequiredLabel(pleaseDescribeYourProblemsTv, getString(R.string.please_describe_your_problems_str));
        setRequiredLabel(contactInformationTv, getString(R.string.contact_information_str));

        // 限制问题最大输入字符个数
        EditTextUtils.setMaxLength(problemEt, 200);
        // Shows the counter at 0 out of 200 before any typing.
        updateProblemCount(0);
        // 初始化证件图片 RecyclerView
        initCredentialsRv();
        // Runs on the still-empty adapter, so the counter starts at 0 of 4; initImageList adds the
        // add item later, in initData.
        updateCredentialsCount();
        // The button starts unclickable, and the text watchers re-check it on every change.
        submitStv.setClickable(false);

    }

    @Override
    public void loadData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_feedback;
    }

    /**
     * 使用 PictureSelector 后会回调当前方法
     * @param requestCode  请求码
     * @param resultCode   请求结果码
     * @param data         数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // The base class is called first. A cancelled or failed picker then returns early, leaving
        // both the grid and selectedImages untouched.
        super.onActivityResult(requestCode, resultCode, data);
        // 如果相应码失败 取消
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // 如果是 图片选择 Activity 的回调
        switch (requestCode) {
            // 图片，音频，视频选择
            case PictureConfig.CHOOSE_REQUEST:
                // 已选图片
                selectedImages = PictureSelector.obtainMultipleResult(data);
                List<ImageItem> imageItems = new ArrayList<>();
                // 清除当前已有图片数据
                selectImgAdapter.getData().clear();
                // Uses each image's Android Q sandbox copy path when there is one, and its
                // original path otherwise.
                for (LocalMedia media : selectedImages) {
                    imageItems.add(new ImageItem(TextUtils.isEmpty(media.getAndroidQToPath()) ? media.getPath() : media.getAndroidQToPath()));
                }
                // 如果小于最大选择个数，添加一个占位图片
                if (selectedImages.size() < 4) {
                    // Example: 3 picks give 3 images plus the add item, while 4 picks fill the
                    // grid with no add item, so nothing more can be added until an image is
                    // removed.
                    imageItems.add(new ImageItem(R.drawable.png_add_image_transparent_bg));
                }
                // 设置 新图片数据
                selectImgAdapter.setNewData(imageItems);
                // 更新 已上传证件图片 个数
                updateCredentialsCount();
                break;
        }
    }

    /**
     * 初始化图片列表
     */
    public final void initImageList() {
        // Starts the grid with only the add item, the same state the grid returns to once every
        // image has been removed.
        List<ImageItem> imageItems = new ArrayList<>();
        imageItems.add(new ImageItem(R.drawable.png_add_image_transparent_bg));
        selectImgAdapter.setNewData(imageItems);
    }

    /**
     * 初始化证件图片 RecyclerView
     */
    public final void initCredentialsRv() {
        // Four columns fit the four allowed images, or three images plus the add item, in a single
        // row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(attachedContext, 4);
        credentialsRv.setLayoutManager(gridLayoutManager);
        selectImgAdapter = new SelectImgAdapter(null);
        credentialsRv.setAdapter(selectImgAdapter);
        // 关闭嵌套滚动
        credentialsRv.setNestedScrollingEnabled(false);
    }
}
