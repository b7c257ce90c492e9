/*
 * Wraps an OkHttp response body so that reading it reports download progress. source() builds one
 * buffered source over a forwarding source and then reuses it. Each read through that source adds
 * the bytes received to a running total. It then passes that total, the declared length and an end
 * flag to the listener. Type and length queries go straight to the wrapped body.
 */
package com.solnevex.http;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

import listener.ProgressListener;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

//用于包装ResponseBody加载进度的适配器类
public class ProgressResponseBody extends ResponseBody {
    //响应体
    public final ResponseBody responseBody;

    /**
     * May be null; reads then go ahead with no progress callbacks.
     */
    public final ProgressListener progressListener;
    //缓冲资源
    public BufferedSource bufferedSource;

    //构造方法
    public ProgressResponseBody(ResponseBody responseBody , ProgressListener progressListener) {
        this.responseBody = responseBody;
        this.progressListener = progressListener;
    }
    //返回对应的媒体类型-回调
    @Override
    @Nullable
    public MediaType contentType() {
        return responseBody.contentType();
    }
    //返回需要读取的长度-回调
    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    //返回包装过源码后的Buffer Source-回调
    @Override
    @NotNull
    public BufferedSource source() {
        // The buffered source is built once and cached, so every caller shares one buffer and one
        // running total; building another wrapper would restart the count at zero.
        if (bufferedSource == null){
            //此处使用Okio进行对Source的封装，可返回一个易于访问流的Source类
            bufferedSource = Okio.buffer(wrapSource(responseBody.source()));

            return bufferedSource;
        } else {
            return bufferedSource;
        }
    }
    //通过Source包装一个ForwardingSource类，通过其对源码的读取，来监听下载进度并传递给ProgressListener回调
    public final Source wrapSource(Source source) {


        // Each call returns a new forwarding source with its own counter starting at zero, which
        // is why source() keeps the first one it builds.
        return new ForwardingSource(source) {
            public long totalBytesRead = 0L;
            /**
             * 读取源码中的内容到Buffer中
             * <p>
             * 通过Source进行数据读取 ---- Received
             *
             * @param sink 接收读取源码的输入流
             * @param byteCount 读取的字节个数
             * @return  实际读取的长度，若已经读取结束则返回-1
             */
            @Override
            public long read(@NotNull Buffer sink, long byteCount) throws IOException {
                //调用父类方法，获取一个bytesRead的值
                long bytesRead = super.read(sink, byteCount);
                //通过这个bytesRead获取进度信息
                totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                //回调进度监听器
                if (ProgressResponseBody.this.progressListener != null) {
                    // At end of stream bytesRead is -1, which adds nothing to the total and sets
                    // the done flag. For example, reads of 8192, 1808 and -1 on a 10000-byte body
                    // report 8192, 10000 and 10000, with done true only on the last. The length
                    // passed here is -1 when the body's length is unknown.
                    ProgressResponseBody.this.progressListener.onProgress(
                            totalBytesRead,
                            ProgressResponseBody.this.responseBody.contentLength(),
                            bytesRead == -1);
                }
                return bytesRead;
            }
        };
    }
}
