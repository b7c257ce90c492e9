/*
 * Lets the user search news items by keyword, submitted from the keyboard's search action or the
 * right title-bar frame. search rejects blank input with a toast and otherwise passes the keyword
 * to the presenter. Items appear in a vertical list backed by a HomeNewsAdapter that starts with
 * no data. A row tap opens a detail screen chosen by item type, and child-view taps either follow
 * an author or open a video page. Videos are released on pause and when the row holding the
 * playing video is detached, outside screen mode 1. init must run after binding, and initListeners
 * needs the adapter that initRecyclerView creates first.
 */
package com.solnevex.view.activity.main;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.app.ui.base.BaseActivity;
import com.coorchice.library.SuperTextView;
import com.solnevex.R;
import com.solnevex.adapter.main.HomeNewsAdapter;
import com.solnevex.entity.main.NewsData;
import com.solnevex.entity.main.NewsInfo;
import com.solnevex.entity.main.NewsType;
import com.solnevex.view.activity.my.LoginActivity;
import com.solnevex.widget.LoadingLayout;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import user.UserManager;

import app.presenter.MerchantSearchPresenter;

import java.util.List;

import app.util.RecyclerViewHelper;
import app.util.ToastUtils;
import app.util.TitleBarStyler;

import org.jetbrains.annotations.NotNull;

public class MerchantSearchActivity extends BaseActivity<MerchantSearchPresenter> {
	@BindView(R.id.search_et)
	public EditText searchEt;
	@BindView(R.id.title_bar_left_stv)
	public SuperTextView titleBarLeftStv;
	@BindView(R.id.title_bar_right_stv)
	public SuperTextView titleBarRightStv;
	@BindView(R.id.loading_layout)
	public LoadingLayout loadingLayout;
	@BindView(R.id.recycler_view)
	public RecyclerView recyclerView;
	/**
	 * Created in initRecyclerView and used by initListeners and both click handlers, so it must
	 * exist before listeners are attached.
	 */
	public HomeNewsAdapter newsAdapter;

	/**
	 * Starts this screen from any Context with an explicit intent carrying no extras.
	 */
	public static void start(Context context) {
		Intent intent = new Intent();
		intent.setClass(context, MerchantSearchActivity.class);
		context.startActivity(intent);
	}

	@NotNull
	@Override
	public MerchantSearchPresenter createPresenter() {
		return new MerchantSearchPresenter();
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_merchant_search;
	}

	@Override
	public void init() {
		initTitleBar();
		initRecyclerView();
		initListeners();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Stops every video player when the screen pauses, so a list video does not keep playing
		// in the background.
		Jzvd.releaseAllVideos();
	}

	public final void initRecyclerView() {
		LinearLayoutManager layoutManager = new LinearLayoutManager(this,RecyclerView.VERTICAL,false);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.addItemDecoration(
				new HorizontalDividerItemDecoration.Builder(this)
						.sizeResId(R.dimen.dp_3)
						.colorResId(R.color.color_EFF3F5)
						.showLastDivider()
						.build()
		);
		RecyclerViewHelper.setup(recyclerView);
		// Passing null starts the adapter with no rows.
		newsAdapter = new HomeNewsAdapter(null);
		recyclerView.setAdapter(newsAdapter);
	}

	public final void initTitleBar() {
		TitleBarStyler.setIcon(titleBarLeftStv, R.drawable.back2, 9.0F, 16.0F);
		titleBarRightStv.setText(R.string.search_str);
	}

	public final void initListeners() {
		searchEt.setOnEditorActionListener(this::onEditorAction);
		newsAdapter.setOnItemClickListener(this::onItemClick);
		newsAdapter.setOnItemChildClickListener(this::onItemChildClick);
		recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
			@Override
			public void onChildViewAttachedToWindow(@NotNull View view) {

			}

			@Override
			public void onChildViewDetachedFromWindow(@NotNull View view) {
				// Stop playback when the playing video's item leaves the list, unless it is in screen mode 1
				Jzvd jzvd = view.findViewById(R.id.video_player);
				// The detached row is matched to the current player by URL, checking whether the
				// row's data source contains the URL that player is showing.
				if (jzvd != null && Jzvd.CURRENT_JZVD != null && jzvd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
					if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != 1) {
						Jzvd.releaseAllVideos();
					}
				}
			}
		});
	}

	private boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
		// Returning true consumes the keyboard's search action; any other action returns false so
		// default handling still runs.
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			search();
			return true;
		}
		return false;
	}

	private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
		// getItem returns null for a position outside the data, and the tap is then ignored.
		NewsInfo newsInfo = newsAdapter.getItem(position);
		if (newsInfo == null) {
			return;
		}
		// Types 2 and 7 open an article, 3 a micro info page and 4 an image-text page, each given
		// the item id; any other type, including 1, does nothing on a row tap.
		switch (newsInfo.getItemType()) {
			default:
				break;
			case 2:
			case 7:
				ArticleDetailsActivity.start(this, newsInfo.getId());
				break;
			case 3:
				MicroInfoDetailsActivity.start(this, newsInfo.getId());
				break;
			case 4:
				ImageTextDetailsActivity.start(this, newsInfo.getId());
				break;
		}
	}

	private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
		NewsInfo newsInfo = newsAdapter.getItem(position);
		if (newsInfo == null) {
			return;
		}
		switch (view.getId()) {
			default:
				break;
			// Following needs a logged-in user; without one the login screen opens and the
			// presenter is not called, otherwise the item's user id and current follow state are
			// passed on.
			case R.id.follow_stv:
				if (UserManager.getUser() == null) {
					LoginActivity.start(this);
				} else {
					getPresenter().follow(newsInfo.getUserId(), newsInfo.getIsFollow());
				}
				break;
			case R.id.info_ll:
			case R.id.video_title_tv:
				// Only type 1 items open the video page from these child views; every nested value
				// down to the URL list is checked, and a missing or empty one ends the tap
				// silently.
				if (newsInfo.getItemType() != 1) {
					return;
				}
				NewsType newsType = newsInfo.getNewsType();
				if (newsType == null) {
					return;
				}
				NewsData newsData = newsType.getData();
				if (newsData == null) {
					return;
				}
				List<String> urlList = newsData.getUrl();
				if (urlList == null || urlList.isEmpty()) {
					return;
				}
				List<String> imgList = newsData.getImgList();
				// The first image, if present, becomes the cover; with no images the page still
				// opens with a null cover, and the first URL is passed as the video address.
				String imgUrl = (imgList != null && !imgList.isEmpty()) ? imgList.get(0) : null;
				VideoDetailsActivity.start(this, newsInfo.getId(), imgUrl, urlList.get(0));
				break;
		}
	}

	@OnClick(R.id.left_fl)
	public void goBack() {
		finish();
	}

	@OnClick(R.id.right_fl)
	public void search() {
		String keyword = searchEt.getText().toString();
		if (StringUtils.isTrimEmpty(keyword)) {
			ToastUtils.show(StringUtils.getString(R.string.please_enter_search_keywords_str));
			return;
		}
		getPresenter().search(keyword);
	}
}
