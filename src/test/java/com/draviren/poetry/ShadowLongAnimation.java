package com.draviren.poetry;

import android.view.animation.Animation;
import android.view.animation.AnimationSet;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

/**
 * Host setting (robolectric.properties): Robolectric steps a view animation frame by frame to its
 * end and plays an infinite one once. The lucky-draw pulse repeats 100000000 times, which never
 * ends there, so an animation (or set) repeating that long counts as infinite.
 */
@Implements(Animation.class)
public class ShadowLongAnimation {
    @RealObject
    private Animation realAnimation;

    @Implementation
    protected int getRepeatCount() {
        int count = ReflectionHelpers.getField(realAnimation, "mRepeatCount");
        if (realAnimation instanceof AnimationSet) {
            for (Animation child : ((AnimationSet) realAnimation).getAnimations()) {
                if (child.getRepeatCount() == Animation.INFINITE) {
                    return Animation.INFINITE;
                }
            }
        }
        return count > 1000 ? Animation.INFINITE : count;
    }
}
