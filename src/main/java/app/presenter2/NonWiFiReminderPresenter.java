/*
 * Saves the non-Wi-Fi playback reminder choice. The index of the first checked item (0 every time,
 * 1 once, 2 never) is stored under "nonWiFiNetworkPlaybackReminder", the screen closes, and the
 * matching label is posted on "changeReminderNumber". The settings presenter reads the same key
 * with 0 as its default.
 */
package app.presenter2;

import com.blankj.utilcode.util.StringUtils;
import com.common.app.utils.MySPUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.solnevex.R;
import com.solnevex.entity.user.CheckedTextViewItem;
import com.solnevex.view.activity.my.NonWiFiNetworkPlaybackReminderActivity;

import java.util.List;

import app.mvp.base.BasePresenter;

public class NonWiFiReminderPresenter extends BasePresenter<NonWiFiNetworkPlaybackReminderActivity> {

    public void saveReminderSetting() {
        String number = "";
        List<CheckedTextViewItem> items = view.getItems();
        // Falls back to the first option when nothing is checked
        int checked = 0;
        // Only the first checked item counts; with items 1 and 2 both checked, the saved value is
        // 1.
        for (int i = 0, size = items.size(); i < size; i++) {
            if (items.get(i).isChecked()) {
                checked = i;
                break;
            }
        }
        // An index above 2 matches no case, so nothing is stored and an empty label is posted.
        switch (checked) {
            case 0:
                number = StringUtils.getString(R.string.every_reminder_str);
                MySPUtils.putInt2("nonWiFiNetworkPlaybackReminder", 0);
                break;
            case 1:
                number = StringUtils.getString(R.string.remind_once_str);
                MySPUtils.putInt2("nonWiFiNetworkPlaybackReminder", 1);
                break;
            case 2:
                number = StringUtils.getString(R.string.never_remind_str);
                MySPUtils.putInt2("nonWiFiNetworkPlaybackReminder", 2);
                break;
        }
        view.goBack();
        LiveEventBus.get("changeReminderNumber").post(number);
    }
}
