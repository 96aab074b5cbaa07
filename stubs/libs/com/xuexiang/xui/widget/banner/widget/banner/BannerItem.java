/* Stand-in for XUI's BannerItem (XUI is not served here): one picture of a banner. */
package com.xuexiang.xui.widget.banner.widget.banner;

public class BannerItem {
    /** Address of the picture. */
    public String imgUrl;
}
