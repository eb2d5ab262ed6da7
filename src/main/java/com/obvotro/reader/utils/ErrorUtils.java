package com.obvotro.reader.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvotro.reader.view.NetErrorFragment;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 * Shows errors: a toast for a failed request, the net-error page with a retry, or an empty-state
 * page.
 */
public class ErrorUtils {

    public static void showError(Throwable throwable) {
        if (throwable == null) {
            return;
        }
        throwable.printStackTrace();
        String msg;
        if (throwable instanceof UnknownHostException || throwable instanceof ConnectException) {
            msg = "网络连接失败，请检查网络";
        } else if (throwable instanceof SocketTimeoutException) {
            msg = "网络连接超时，请稍后重试";
        } else if (throwable instanceof HttpException) {
            msg = "服务器错误 " + ((HttpException) throwable).code();
        } else if (!TextUtils.isEmpty(throwable.getMessage())) {
            msg = throwable.getMessage();
        } else {
            msg = "出错了，请稍后重试";
        }
        showError(msg);
    }

    public static void showError(final String msg) {
        // Errors often arrive on a worker thread; a toast needs the main looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ToastUtil.makeShortToast(msg);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> ToastUtil.makeShortToast(msg));
        }
    }

    /**
     * Shows the net-error page in the container; its retry button closes the page and calls
     * {@link doNextCallback#retry()}.
     */
    public static void showErrorFragment(int containerId, FragmentManager fragmentManager, final doNextCallback callback) {
        final NetErrorFragment[] holder = new NetErrorFragment[1];
        holder[0] = new NetErrorFragment(() -> {
            holder[0].dismiss();
            if (callback != null) {
                callback.retry();
            }
        });
        holder[0].show(containerId, fragmentManager);
    }

    /**
     * Puts the empty-state layout into the container; tapping it calls
     * {@link doNextCallback#moveTo()}.
     */
    public static void showEmpty(Context context, ViewGroup container, int layoutId, final doNextCallback callback) {
        container.removeAllViews();
        View emptyView = LayoutInflater.from(context).inflate(layoutId, container, false);
        emptyView.setOnClickListener(v -> {
            if (callback != null) {
                callback.moveTo();
            }
        });
        container.addView(emptyView);
        container.setVisibility(View.VISIBLE);
    }

    /**
     * What to do next from an error or empty page; override the step the page offers.
     */
    public static abstract class doNextCallback {
        public void retry() {
        }

        public void moveTo() {
        }
    }
}
