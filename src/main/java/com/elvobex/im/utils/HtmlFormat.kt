/*
 * Wraps an HTML fragment in a full page with a fixed device-width viewport and CSS that stretches
 * images and videos to full width with proportional height and lets long words break; a null
 * fragment gives an empty body.
 */
package com.elvobex.im.utils

/**
 * 富文本内容适配 WebView 显示
 */
object HtmlFormat {

    /**
     * 把后台返回的 html 片段包装成完整页面：按设备宽度显示，图片宽度撑满屏幕、高度按比例缩放
     * @param htmltext html 片段
     */
    fun getNewContent(htmltext: String?): String {
        // The fragment is inserted exactly as given, with no escaping.
        return "<!DOCTYPE html>" +
                "<html>" +
                "<head>" +
                "<meta charset=\"utf-8\">" +
                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=no\">" +
                "<style>" +
                "*{margin:0;padding:0;}" +
                "body{word-wrap:break-word;word-break:break-all;}" +
                "img{max-width:100% !important;width:100% !important;height:auto !important;display:block;}" +
                "video{max-width:100% !important;width:100% !important;height:auto !important;}" +
                "table{max-width:100% !important;}" +
                "</style>" +
                "</head>" +
                "<body>" +
                (htmltext ?: "") +
                "</body>" +
                "</html>"
    }
}
