/*
 * Holds static storage paths and a shared message list. appDir is built when the class is first
 * loaded, so App.getInstance() must already return the application at that point.
 */
package app.config;

import cn.jpush.im.android.api.model.Message;

import com.solnevex.application.App;

import java.util.ArrayList;
import java.util.List;

/**
 * 常量
 */
public class AppPaths {
    public static List<Message> messageList;

    /**
     * 图片保存路径
     */
    public static String picturesDir = "sdcard/qdh/pictures/";

    /**
     * 应用的的files目录,一般是data/data/包名/files
     */
    public static String appDir = App.getInstance().getFilesDir() + "/qdh";

    /**
     * 接收到的文件的保存路径
     */
    public static String receivedFilesDir = "sdcard/qdh/recvFiles/";

    static {
        new ArrayList<>();
        messageList = new ArrayList<>();
    }
}
