/*
 * Drives a WaveView with two property animators played together: waveShiftRatio loops from 0 to 1
 * every second at a constant speed, while waterLevelRatio rises from 0 to the given ratio over ten
 * seconds, slowing toward the end.
 */
package com.obvotro.reader.view.wave;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

/**
 * 驱动 WaveView：水位从 0 升到给定比例，波浪不停横移。
 */
public class WaveHelper {
    private WaveView mWaveView;
    private float mWaterLevelRatio;
    private AnimatorSet mAnimatorSet;

    public WaveHelper(WaveView waveView, float waterLevelRatio) {
        mWaveView = waveView;
        mWaterLevelRatio = waterLevelRatio;
    }

    public void start() {
        // Cancels a running set first, so repeated start calls never leave two sets animating the
        // view.
        cancel();
        // The property names must match the view's setter and getter names, which ObjectAnimator
        // looks up by reflection.
        ObjectAnimator shift = ObjectAnimator.ofFloat(mWaveView, "waveShiftRatio", 0f, 1f);
        shift.setRepeatCount(ValueAnimator.INFINITE);
        shift.setDuration(1000);
        shift.setInterpolator(new LinearInterpolator());
        ObjectAnimator level = ObjectAnimator.ofFloat(mWaveView, "waterLevelRatio", 0f, mWaterLevelRatio);
        level.setDuration(10000);
        level.setInterpolator(new DecelerateInterpolator());
        mAnimatorSet = new AnimatorSet();
        mAnimatorSet.playTogether(shift, level);
        mAnimatorSet.start();
    }

    public void cancel() {
        if (mAnimatorSet != null) {
            mAnimatorSet.cancel();
            mAnimatorSet = null;
        }
    }
}
