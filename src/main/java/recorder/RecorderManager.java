package recorder;

import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.mingyuechunqiu.recordermanager.data.bean.RecordVideoRequestOption;
import com.mingyuechunqiu.recordermanager.data.bean.RecordVideoResultInfo;
import com.mingyuechunqiu.recordermanager.data.constants.Constants;
import com.mingyuechunqiu.recordermanager.feature.record.RecorderManagerFactory;

/**
 * Opens the video recorder and reads back what it recorded.
 */
public class RecorderManager {

    private static final RecorderManager INSTANCE = new RecorderManager();

    private RecorderManager() {
    }

    public static RecorderManager getInstance() {
        return INSTANCE;
    }

    /**
     * Starts the recording screen; its result arrives in the activity's onActivityResult under
     * requestCode.
     */
    public void startRecord(FragmentActivity activity, int requestCode, RecordVideoRequestOption option) {
        RecorderManagerFactory.getRecordVideoRequest().startRecordVideo(activity, requestCode, option);
    }

    /**
     * The recorded video carried by a recorder result, or null when the intent holds none.
     */
    @Nullable
    public static RecordVideoResultInfo getResultInfo(@Nullable Intent data) {
        if (data == null) {
            return null;
        }
        return data.getParcelableExtra(Constants.EXTRA_RECORD_VIDEO_RESULT_INFO);
    }
}
