/*
 * Builds the search suggestion list shown by the fragment: an optional hot-search section, then a
 * search-history section. Each section is a heading entry created with 0 followed by keyword
 * entries created with 1. loadHotKeywords always goes on to loadSearchHistory, whether it succeeds
 * or fails. The history callback then shows the combined keywords list. History entries, including
 * their heading, are flagged true, so clearHistory can remove only those.
 */
package app.presenter;

import com.blankj.utilcode.util.StringUtils;
import com.solnevex.R;
import com.solnevex.entity.main.SearchKeyword;
import com.solnevex.view.fragment.main.SearchKeywordFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.api.ApiRequests;
import app.format.EditTextUtils;
import app.mvp.base.BasePresenter;

import io.reactivex.Observable;

import entity.LocalRecord;

public class SearchKeywordPresenter extends BasePresenter<SearchKeywordFragment> {

    public final ApiRequests api;


    /**
     * Hot entries (flag false) come before history entries (flag true); that flag is all
     * onHistoryCleared uses to tell them apart.
     */
    public final List<SearchKeyword> keywords;


    private void onHistoryCleared() {
        // Removes every history-flagged entry, heading included, and shows the list even if it is
        // now empty.
        for (Iterator<SearchKeyword> iterator = keywords.iterator(); iterator.hasNext(); ) {
            if (iterator.next().isHistory()) {
                iterator.remove();
            }
        }
        view.showKeywords(keywords);
    }

    private void onClearFailed() {
        view.showToast(StringUtils.getString(R.string.delete_failed_str));
    }

    private void onHotKeywordsLoaded(String message, List<String> hotKeywords) {
        if (hotKeywords != null && !hotKeywords.isEmpty()) {
            // The hot heading is added only when at least one hot keyword came back.
            keywords.add(new SearchKeyword(0, StringUtils.getString(R.string.hot_search_str), false));
            for (String keyword : hotKeywords) {
                keywords.add(new SearchKeyword(1, keyword, false));
            }
        }
        loadSearchHistory();
    }

    private void onHotKeywordsFailed(String message) {
        // A failed hot-keyword request still goes on to load history.
        loadSearchHistory();
    }

    private void onSearchHistoryLoaded(List<LocalRecord> records) {
        // History is added only while the fragment has a context and records exist. distinct keeps
        // the first record for each keyword, so [a, b, a] gives [a, b].
        if (view.getContext() != null && records != null && !records.isEmpty()) {
            List<LocalRecord> distinctRecords = new ArrayList<>();
            // 按关键词去重
            Observable.fromIterable(records)
                    .distinct(LocalRecord::getKeyword)
                    .as(EditTextUtils.bindLifecycle(view.getContext()))
                    .subscribe(distinctRecords::add);
            keywords.add(new SearchKeyword(0, StringUtils.getString(R.string.search_history_str), true));
            for (LocalRecord record : distinctRecords) {
                keywords.add(new SearchKeyword(1, record.getKeyword(), true));
            }
        }

        // An empty list is never passed to showKeywords, neither here nor in the failure path
        // through showKeywords().
        if (!keywords.isEmpty()) {
            view.showKeywords(keywords);
        }
    }

    private void showKeywords() {
        if (!keywords.isEmpty()) {
            view.showKeywords(keywords);
        }
    }

    public void clearHistory() {
        // The on-screen list is trimmed only after the local records are cleared; a failure shows
        // a toast and keeps the list.
        api.clearLocalRecords(this::onHistoryCleared, this::onClearFailed);
    }

    public void loadHotKeywords() {
        api.fetchHotSearchWords(this::onHotKeywordsLoaded, this::onHotKeywordsFailed);
    }

    public final void loadSearchHistory() {
        // A failed history load still shows whatever hot keywords were already collected.
        api.loadLocalRecords(this::onSearchHistoryLoaded, this::showKeywords);
    }

    {
        api = new ApiRequests();
        keywords = new ArrayList<>();
    }
}
