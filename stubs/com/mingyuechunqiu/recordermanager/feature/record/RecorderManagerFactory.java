// Stand-in for RecorderManager (com.mingyuechunqiu.recordermanager), not served by the registry: only the members the app calls.
package com.mingyuechunqiu.recordermanager.feature.record;

import android.content.Intent;

import com.mingyuechunqiu.recordermanager.data.constants.Constants;
import com.mingyuechunqiu.recordermanager.feature.main.container.RecordVideoActivity;

public class RecorderManagerFactory {

    private RecorderManagerFactory() {
    }

    public static RequestRecordVideoPageable getRecordVideoRequest() {
        return (activity, requestCode, option) -> {
            Intent intent = new Intent(activity, RecordVideoActivity.class);
            if (option != null) {
                intent.putExtra(Constants.EXTRA_RECORD_VIDEO_REQUEST_OPTION, option);
            }
            activity.startActivityForResult(intent, requestCode);
        };
    }
}
