// Stand-in for Umeng socialize (com.umeng.socialize.bean.SHARE_MEDIA): the share and sign-in
// platforms the app names, each with the package of the client app it needs.
package com.umeng.socialize.bean;

import com.umeng.socialize.shareboard.SnsPlatform;

public enum SHARE_MEDIA {
    QQ("QQ", "com.tencent.mobileqq"),
    WEIXIN("微信", "com.tencent.mm"),
    QZONE("QQ空间", "com.tencent.mobileqq"),
    WEIXIN_CIRCLE("朋友圈", "com.tencent.mm");

    private final String showWord;
    /** Package of the client that must be installed to share to or sign in with this platform. */
    public final String clientPackage;

    SHARE_MEDIA(String showWord, String clientPackage) {
        this.showWord = showWord;
        this.clientPackage = clientPackage;
    }

    public String getName() {
        return name().toLowerCase();
    }

    /** The entry this platform shows on the share board. */
    public SnsPlatform toSnsPlatform() {
        return new SnsPlatform(this, showWord);
    }
}
