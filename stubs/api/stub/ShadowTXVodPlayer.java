/*
 * Stand-in for Tencent LiteAV's video-on-demand player at its native seam: startPlay reaches the SDK's
 * native data report and throws on the JVM. A Robolectric shadow, registered in
 * src/test/resources/robolectric.properties: startPlay keeps the url it is given and plays nothing; the
 * player's other members (view, config, pause, resume, seek, stop) are the SDK's own.
 */
package stub;

import com.tencent.rtmp.TXVodPlayer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(TXVodPlayer.class)
public class ShadowTXVodPlayer {
    public String url;

    @Implementation
    protected int startPlay(String playUrl) {
        url = playUrl;
        return 0;
    }
}
