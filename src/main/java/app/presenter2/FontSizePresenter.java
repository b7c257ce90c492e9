/*
 * Saves the font scale chosen in FontSizeActivity's checked list to shared preferences under
 * fontSize, then relaunches the app.
 */
package app.presenter2;

import com.blankj.utilcode.util.AppUtils;
import com.common.app.utils.MySPUtils;
import com.solnevex.entity.user.CheckedTextViewItem;
import com.solnevex.view.activity.my.FontSizeActivity;

import java.util.List;

import app.mvp.base.BasePresenter;

public class FontSizePresenter extends BasePresenter<FontSizeActivity> {

    public void saveFontSize() {
        List<CheckedTextViewItem> items = this.view.getItems();
        int checkedIndex = 0;

        for (int i = 0, size = items.size(); i < size; i++) {
            if (items.get(i).isChecked()) {
                checkedIndex = i;
                break;
            }
        }

        // The first checked index picks the scale: index 0 or no checked item gives 0.75, 1 gives
        // 1.0, 2 gives 1.25 and 3 gives 1.5. A higher index writes nothing, but the app still
        // relaunches.
        if (checkedIndex != 0) {
            if (checkedIndex == 1) {
                MySPUtils.putFloat2("fontSize", 1.0f);
            } else if (checkedIndex == 2) {
                MySPUtils.putFloat2("fontSize", 1.25f);
            } else if (checkedIndex == 3) {
                MySPUtils.putFloat2("fontSize", 1.5f);
            }
        } else {
            MySPUtils.putFloat2("fontSize", 0.75f);
        }

        AppUtils.relaunchApp(true);
    }
}
