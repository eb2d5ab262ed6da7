// Stand-in for Umeng socialize (com.umeng.socialize.shareboard.SnsPlatform): one entry of the
// share board, a platform and the word shown for it.
package com.umeng.socialize.shareboard;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class SnsPlatform {
    public final SHARE_MEDIA mPlatform;
    public final String mShowWord;

    public SnsPlatform(SHARE_MEDIA platform, String showWord) {
        mPlatform = platform;
        mShowWord = showWord;
    }
}
