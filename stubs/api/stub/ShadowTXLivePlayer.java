/*
 * Stand-in for Tencent LiteAV's live player at its native seam: the SDK's player engine cannot load on
 * the JVM (startPlay throws UnsatisfiedLinkError). A Robolectric shadow, registered in
 * src/test/resources/robolectric.properties: startPlay keeps the url and type it is given and plays
 * nothing; the player's other members (view, config, render mode, stop) are the SDK's own.
 */
package stub;

import com.tencent.rtmp.TXLivePlayer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(TXLivePlayer.class)
public class ShadowTXLivePlayer {
    public String url;
    public int type;

    @Implementation
    protected int startPlay(String playUrl, int playType) {
        url = playUrl;
        type = playType;
        return 0;
    }
}
