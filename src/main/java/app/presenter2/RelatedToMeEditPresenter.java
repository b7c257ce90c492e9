/*
 * Switches RelatedToMeActivity in and out of delete-edit mode. It uses the LiveEventBus key
 * showOrHideDeleteCheckBox to tell the current page whether to show its delete check boxes.
 */
package app.presenter2;

import androidx.core.util.Pair;

import com.blankj.utilcode.util.StringUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.solnevex.R;
import com.solnevex.view.activity.my.RelatedToMeActivity;

import app.mvp.base.BasePresenter;

public class RelatedToMeEditPresenter extends BasePresenter<RelatedToMeActivity> {

    public void toggleEditMode() {
        // A value of 0 means not editing, so this enters edit mode: the tag is set to 1, the pager
        // is locked and the bottom bar is shown. Otherwise it restores browsing and resets the
        // delete button to 0.
        if (this.view.getCheckedCount() == 0) {
            this.view.setCheckedCountTag(1);
            this.view.setRightTitle(StringUtils.getString(R.string.finish_str));
            this.view.setViewPagerScrollable(false);
            this.view.setBottomLayoutVisible(true);

            LiveEventBus.get("showOrHideDeleteCheckBox")
                    .post(Pair.create(this.view.getCurrentPageNumber(), true));
        } else {
            this.view.setCheckedCountTag(0);
            this.view.setRightTitle(StringUtils.getString(R.string.edit_str));
            this.view.setViewPagerScrollable(true);
            this.view.updateDeleteButton(0);
            this.view.setBottomLayoutVisible(false);

            LiveEventBus.get("showOrHideDeleteCheckBox")
                    .post(Pair.create(this.view.getCurrentPageNumber(), false));
        }
    }
}
