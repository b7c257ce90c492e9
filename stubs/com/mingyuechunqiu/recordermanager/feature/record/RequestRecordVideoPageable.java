// Stand-in for RecorderManager (com.mingyuechunqiu.recordermanager), not served by the registry: only the members the app calls.
package com.mingyuechunqiu.recordermanager.feature.record;

import androidx.fragment.app.FragmentActivity;

import com.mingyuechunqiu.recordermanager.data.bean.RecordVideoRequestOption;

/**
 * Opens the recording screen; its result comes back to the activity's onActivityResult with the
 * given request code and carries a RecordVideoResultInfo under
 * {@link com.mingyuechunqiu.recordermanager.data.constants.Constants#EXTRA_RECORD_VIDEO_RESULT_INFO}.
 */
public interface RequestRecordVideoPageable {
    void startRecordVideo(FragmentActivity activity, int requestCode, RecordVideoRequestOption option);
}
