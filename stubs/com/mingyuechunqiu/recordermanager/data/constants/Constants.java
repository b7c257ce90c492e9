// Stand-in for RecorderManager (com.mingyuechunqiu.recordermanager), not served by the registry: only the members the app calls.
package com.mingyuechunqiu.recordermanager.data.constants;

public class Constants {
    /** The {@link com.mingyuechunqiu.recordermanager.data.bean.RecordVideoRequestOption} sent to the recording screen. */
    public static final String EXTRA_RECORD_VIDEO_REQUEST_OPTION = "EXTRA_record_video_request_option";
    /** The {@link com.mingyuechunqiu.recordermanager.data.bean.RecordVideoResultInfo} the recording screen returns. */
    public static final String EXTRA_RECORD_VIDEO_RESULT_INFO = "EXTRA_record_video_result_info";

    private Constants() {
    }
}
