/*
 * Holds one SlideBean as a swipeable card. The binders fill its package-private text views and
 * call its hooks, and it turns those calls into listener events. onResolved shows the chapter name
 * and the decrypted chapter text as HTML. A swipe in reports a right swipe, a swipe out a left
 * swipe and a tap a click, each carrying this card's SlideBean. setInteractionListener must be
 * called before any click or swipe arrives, because those handlers call the listener directly.
 */
package com.obvotro.reader.tinder;

import android.os.Build;
import android.text.Html;
import android.util.Log;
import android.widget.TextView;

import com.mindorks.placeholderview.SwipePlaceHolderView;
import com.mindorks.placeholderview.annotations.Layout;
import com.obvotro.reader.R;
import com.obvotro.reader.data.tinder.tinder.SlideBean;
import com.obvotro.reader.utils.EncryptUtils;

@Layout(R.layout.book_card)
public class BookCard {
    private static final String TAG = "BookCard";

    TextView tvContent;

    TextView tvChapterName;

    private SlideBean mSlideBean;

    SwipePlaceHolderView mSwipeView;
    private onCardInteractionListener mListener;

    public BookCard(SwipePlaceHolderView swipeView, SlideBean slideBean) {
        mSwipeView = swipeView;
        mSlideBean = slideBean;
    }

    public BookCard setInteractionListener(onCardInteractionListener listener) {
        mListener = listener;
        return this;
    }

    public void onClick() {
        mListener.onCardClicked(mSlideBean);
    }

    void onResolved() {
        tvChapterName.setText(mSlideBean.getChapterName());
        // The chapter name is set before the try block, so it still shows when decryption or HTML
        // parsing throws; the exception is only printed, and tvContent keeps its earlier text.
        try {
            String encryptContent = mSlideBean.getContent();
            String content = EncryptUtils.decrypt(encryptContent, mSlideBean.getBookId(), mSlideBean.getChapterId());
            // Plain spaces would collapse in HTML, but non-breaking spaces do not, so these eight
            // give a visible indent.
            String showContent = "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + content;//首行缩进
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                tvContent.setText(Html.fromHtml(showContent, Html.FROM_HTML_MODE_COMPACT));
            } else {
                tvContent.setText(Html.fromHtml(showContent));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void onSwipedOut() {
        mListener.onLeftSwiped(mSlideBean);
        Log.d("EVENT", "onSwipedOut");
    }

    void onSwipeIn() {
        mListener.onRightSwiped(mSlideBean);
    }

    void onSwipeOutState() {
        Log.d("EVENT", "onSwipeOutState");
    }

    void onSwipeInState() {
        Log.d("EVENT", "onSwipeInState");
    }

    void onSwipeCancelState() {
        Log.d("EVENT", "onSwipeCancelState");
    }

    public interface onCardInteractionListener {

        void onLeftSwiped(SlideBean slideBean);

        void onRightSwiped(SlideBean slideBean);

        void onCardClicked(SlideBean slideBean);
    }
}
