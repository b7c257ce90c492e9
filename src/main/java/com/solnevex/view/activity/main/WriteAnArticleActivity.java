/*
 * Runs the article-writing screen: a title field, a rich-text editor with a formatting toolbar,
 * and a publish button. Publishing takes two steps. First, a debounced click asks the presenter to
 * validate the title, the editor HTML and its image/link list, and opens a category popup if they
 * pass. Second, the chosen category id arrives on the LiveEventBus key "getArticleCategoryId", and
 * publishArticle re-reads the editor and hands everything to the presenter for upload and submit.
 * Inserting an image goes through the presenter's permission request; the gallery result comes
 * back through onActivityResult and is inserted into the editor.
 */
package com.solnevex.view.activity.main;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ColorUtils;
import com.common.app.ui.base.BaseActivity;
import com.coorchice.library.SuperTextView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lxj.xpopup.core.BasePopupView;
import com.solnevex.R;
import com.solnevex.view.custom.ArticleCategoryCenterPopup;
import com.rex.editor.view.RichEditorNew;

import java.util.List;

import app.presenter.WriteArticlePresenter;
import app.util.ClickHelper;
import app.util.DensityUtils;
import app.util.TitleBarStyler;
import app.util.ToastHelper;

import com.lxj.xpopup.XPopup;

import engine.GlideEngineProvider;

import org.jetbrains.annotations.NotNull;

/**
 * @Desc : Write an article.
 */
public class WriteAnArticleActivity extends BaseActivity<WriteArticlePresenter> {

    /**
     * The view fields are assigned by WriteAnArticleActivity_ViewBinding and set back to null by
     * its unbind, so they are usable only between those two calls.
     */
    @BindView(R.id.title_tv)
    public TextView titleTv;
    @BindView(R.id.title_bar_left_stv)
    public SuperTextView titleBarLeftStv;
    @BindView(R.id.title_bar_right_stv)
    public SuperTextView titleBarRightStv;
    @BindView(R.id.title_et)
    public EditText titleEt;
    @BindView(R.id.rich_editor)
    public RichEditorNew richEditor;

    @Override
    public int getLayoutId() {
        return R.layout.activity_write_an_article;
    }

    @NotNull
    @Override
    public WriteArticlePresenter createPresenter() {
        return new WriteArticlePresenter();
    }

    @Override
    public void init() {
        // The title bar and editor are styled before the category observer is registered, so the
        // views are ready before any event can trigger publishArticle.
        setupTitleBar();
        setupEditor();
        observeCategoryId();
    }

    /**
     * Back to the previous page
     */
    @OnClick(R.id.left_fl)
    public void goBack() {
        finish();
    }

    /**
     * Open the picture selector
     */
    public void openPictureSelector() {
        // Opens a single-image gallery with 3 columns, preview and a camera entry. The result
        // returns to onActivityResult under PictureConfig.CHOOSE_REQUEST.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngineProvider.getEngine())
                .isWeChatStyle(true)
                .imageSpanCount(3)
                .selectionMode(PictureConfig.SINGLE)
                .isPreviewImage(true)
                .isCamera(true)
                .isPreviewEggs(true)
                .isAndroidQTransform(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks return here without touching the editor.
        if (resultCode != Activity.RESULT_OK)
            return;
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                // obtainMultipleResult returns a list even in single-selection mode, so each entry
                // is inserted in order.
                List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
                for (LocalMedia media : result) {
                    // The Android Q transformed path is preferred because
                    // isAndroidQTransform(true) was requested; if that path is empty, the media's
                    // plain path is used instead.
                    richEditor.insertImage(TextUtils.isEmpty(media.getAndroidQToPath()) ?
                            media.getPath() : media.getAndroidQToPath());
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        richEditor.destroy();    // <--- Destroy Rich Text Editor components.
        super.onDestroy();
    }

    @OnClick({
            R.id.undo_ib,
            R.id.redo_ib,
            R.id.bold_ib,
            R.id.italic_ib,
            R.id.strikethrough_ib,
            R.id.underline_ib,
            R.id.insert_image_ib,
            R.id.indent_ib,
            R.id.outdent_ib,
            R.id.align_left_ib,
            R.id.align_center_ib,
            R.id.align_right_ib,
    })
    public void onEditor(View v) {
        // Focus is taken before every command so it acts on the editor, even when the title field
        // held focus.
        richEditor.focusEditor();
        switch (v.getId()) {
            case R.id.align_left_ib:
                richEditor.setAlignLeft();
                break;
            case R.id.align_center_ib:
                richEditor.setAlignCenter();
                break;
            case R.id.align_right_ib:
                richEditor.setAlignRight();
                break;
            case R.id.strikethrough_ib:
                richEditor.setStrikeThrough();
                break;
            case R.id.bold_ib:
                richEditor.setBold();
                break;
            case R.id.underline_ib:
                richEditor.setUnderline();
                break;
            case R.id.italic_ib:
                richEditor.setItalic();
                break;
            case R.id.indent_ib:
                richEditor.setIndent();
                break;
            case R.id.outdent_ib:
                richEditor.setOutdent();
                break;
            case R.id.undo_ib:
                richEditor.undo();
                break;
            case R.id.redo_ib:
                richEditor.redo();
                break;
            case R.id.insert_image_ib:
                // The image button does not open the gallery directly; it only asks the presenter
                // to request the pick permission.
                getPresenter().requestPickPermission();
                break;
            default:
                break;
        }
    }

    /**
     * Set up editor
     */
    public final void setupEditor() {
        richEditor.setEditorFontSize(14);
        richEditor.setEditorFontColor(ColorUtils.getColor(R.color.color_333333));
        richEditor.setPlaceholder(getString(R.string.text_str));
        richEditor.setPadding(25, 15, 25, 15);
        richEditor.setEditorBackgroundColor(ColorUtils.getColor(R.color.color_white));
    }

    @OnClick(R.id.title_bar_right_stv)
    public void publish(View view) {
        // A repeated tap on the same view is dropped here, so validation and the popup run once
        // per deliberate click.
        if (ClickHelper.isRepeatedClick(view)) {
            return;
        }
        String title = titleEt.getText().toString();
        // The content is sent as HTML, and imgs holds the editor's src and href values, which are
        // validated along with the title.
        String content = richEditor.getHtml();
        List<String> imgs = richEditor.getAllSrcAndHref();
        boolean valid = getPresenter().validateArticle(title, content, imgs);
        if (valid) {
            showCategoryPopup();
        }
    }

    /**
     * Styles the publish button as a rounded pill: a 25dp corner and 11.33dp by 3dp padding,
     * converted to pixels before use.
     */
    public final void setupTitleBar() {
        titleTv.setText(R.string.Write_an_article_str);
        TitleBarStyler.setIcon(titleBarLeftStv, R.drawable.back2, 9, 16);

        titleBarRightStv.setSolid(ColorUtils.getColor(R.color.color_179AFE));
        titleBarRightStv.setCorner(DensityUtils.dp2px(25f));
        int paddingH = DensityUtils.dp2px(11.33f);
        int paddingV = DensityUtils.dp2px(3f);
        titleBarRightStv.setPadding(paddingH, paddingV, paddingH, paddingV);
        titleBarRightStv.setTextColor(ColorUtils.getColor(R.color.color_white));
        titleBarRightStv.setText(R.string.publish_str);
    }

    public final void observeCategoryId() {
        // The observer is registered with this activity as lifecycle owner, so it is tied to the
        // screen's lifecycle.
        LiveEventBus.get("getArticleCategoryId", Integer.class).observe(this, id -> {
            publishArticle(id);
        });
    }

    /**
     * Send request to publish article.
     */
    private void publishArticle(Integer categoryId) {
        // A null category id is ignored, and nothing is submitted.
        if (categoryId == null) {
            return;
        }
        // Title, HTML and images are read again when the event arrives, so edits made after
        // validation are what get submitted.
        String title = titleEt.getText().toString();
        String content = richEditor.getHtml();
        List<String> imgs = richEditor.getAllSrcAndHref();
        getPresenter().uploadAndSubmit(title, content, imgs, categoryId);
    }

    /**
     * Built on first use and cached, so the category list passed to ArticleCategoryCenterPopup is
     * the one present at the first successful call.
     */
    public BasePopupView categoryPopup;

    public void showCategoryPopup() {
        // If the categories are not loaded yet, a load is requested and no popup is shown by this
        // call.
        if (getPresenter().getCategories() == null) {
            getPresenter().loadCategories();
            return;
        }
        if (categoryPopup == null) {
            ArticleCategoryCenterPopup popup = new ArticleCategoryCenterPopup(this, getPresenter().getCategories());
            categoryPopup = new XPopup.Builder(this).asCustom(popup);
        }

        categoryPopup.show();
    }

    /**
     * These loading and toast helpers wrap BaseActivity's HUD and ToastHelper; dismissLoading and
     * showLoading give callers a two-call show/hide pair, and the HUD is shown with false as its
     * second argument.
     */
    public void dismissLoading() {
        dismissHUD();
    }

    public void showLoading(String message) {
        showHUD(message, false);
    }

    public void showToast(String message) {
        ToastHelper.show(message);
    }
}
