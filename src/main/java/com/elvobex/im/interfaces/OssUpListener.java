/*
 * Callbacks for uploading images and videos: progress, success with the stored paths, and failure
 * with a message.
 */
package com.elvobex.im.interfaces;

import java.util.List;

/**
 * 图片视频上传回调
 */
public interface OssUpListener {
    /** 上传进度 */
    void onUping(long total, long completeProgress);

    /** 全部上传成功，返回各文件的存放地址 */
    void onUpSucc(List<String> paths);

    void onUpError(String msg);
}
