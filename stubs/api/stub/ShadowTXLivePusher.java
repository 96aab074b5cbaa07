/*
 * Stand-in for Tencent LiteAV's live pusher at its native seam: its constructor loads the SDK's native
 * audio engine, which the JVM lacks. A Robolectric shadow, registered in
 * src/test/resources/robolectric.properties, with the members the app calls: it keeps the config,
 * listeners, preview view and push url it is given and captures and pushes nothing.
 */
package stub;

import android.content.Context;

import com.tencent.rtmp.ITXLivePushListener;
import com.tencent.rtmp.TXLivePushConfig;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(TXLivePusher.class)
public class ShadowTXLivePusher {
    public TXLivePushConfig config;
    public ITXLivePushListener pushListener;
    public TXLivePusher.VideoCustomProcessListener processListener;
    public TXCloudVideoView preview;
    public String url;
    public int videoQuality;

    @Implementation
    protected void __constructor__(Context context) {
    }

    @Implementation
    protected void setConfig(TXLivePushConfig pushConfig) {
        config = pushConfig;
    }

    @Implementation
    protected void setPushListener(ITXLivePushListener listener) {
        pushListener = listener;
    }

    @Implementation
    protected void setVideoProcessListener(TXLivePusher.VideoCustomProcessListener listener) {
        processListener = listener;
    }

    @Implementation
    protected void setVideoQuality(int quality, boolean adjustBitrate, boolean adjustResolution) {
        videoQuality = quality;
    }

    @Implementation
    protected void startCameraPreview(TXCloudVideoView view) {
        preview = view;
    }

    @Implementation
    protected void stopCameraPreview(boolean clearLastFrame) {
        preview = null;
    }

    @Implementation
    protected int startPusher(String pushUrl) {
        url = pushUrl;
        return 0;
    }

    @Implementation
    protected void stopPusher() {
        url = null;
    }

    @Implementation
    protected void switchCamera() {
    }
}
