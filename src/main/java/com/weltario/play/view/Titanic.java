package com.weltario.play.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;

/** Makes a TitanicTextView shimmer: its text fades a little and back, again and again. */
public class Titanic {
    public void start(TitanicTextView textView) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(textView, "alpha", 1f, 0.55f, 1f);
        animator.setDuration(1500);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();
    }
}
