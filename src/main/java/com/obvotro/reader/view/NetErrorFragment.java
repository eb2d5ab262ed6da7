package com.obvotro.reader.view;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvotro.reader.R;

/**
 * Network error page laid over a container; a tap on it (or on 重新加载) calls the retry callback.
 */
@SuppressLint("ValidFragment")
public class NetErrorFragment extends Fragment {

    private OnClick mOnClick;

    public NetErrorFragment() {
    }

    public NetErrorFragment(OnClick onClick) {
        mOnClick = onClick;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A copy that the framework rebuilds on restore has no retry and no host that will dismiss it:
        // it leaves, and the host's own reload shows a new page if it fails again.
        if (mOnClick == null) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_net_error, container, false);
        View.OnClickListener retry = v -> {
            if (mOnClick != null) mOnClick.onClick();
        };
        view.setOnClickListener(retry);
        view.findViewById(R.id.tv_net_error_retry).setOnClickListener(retry);
        return view;
    }

    /**
     * Adds this page to the container unless it is already there.
     */
    public void show(int containerId, FragmentManager manager) {
        if (isAdded()) return;
        manager.beginTransaction().add(containerId, this).commitNowAllowingStateLoss();
    }

    public void dismiss() {
        FragmentManager manager = getFragmentManager();
        if (isAdded() && manager != null) {
            manager.beginTransaction().remove(this).commitNowAllowingStateLoss();
        }
    }

    public interface OnClick {
        void onClick();
    }
}
