// Stand-in for com.github.aohanyao:ViewPagerCardTransformer's CardPageTransformer (not served): the
// builder members the famous-teacher cards call, and a transform that stacks the pages behind the
// current one, shrunk by the scale offset and shifted by the translation offset towards the view type's
// side, fading the page being swiped away when the alpha animation is on.
package com.aohanyao.transformer.library;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import java.util.HashSet;
import java.util.Set;

public class CardPageTransformer implements ViewPager.PageTransformer {
    /** Animation type: alpha. */
    public static final int ALPHA = 97;
    /** View types: cards stacked below, above, to the left, to the right. */
    public static final int BOTTOM = 1, TOP = 2, LEFT = 3, RIGHT = 4;

    private final Build build;

    private CardPageTransformer(Build build) {
        this.build = build;
    }

    public static Build getBuild() {
        return new Build();
    }

    @Override
    public void transformPage(@NonNull View page, float position) {
        if (position <= 0f) {
            page.setTranslationX(0f);
            page.setTranslationY(0f);
            if (build.animationTypes.contains(ALPHA)) {
                page.setAlpha(Math.max(0f, 1f + position));
            }
            page.setClickable(true);
        } else if (position <= build.maxShowPage) {
            float scale = (page.getWidth() - build.scaleOffset * position) / Math.max(1f, page.getWidth());
            page.setScaleX(scale);
            page.setScaleY(scale);
            page.setAlpha(1f);
            float shift = build.translationOffset * 1.5f * position;
            float x = -page.getWidth() * position;
            switch (build.viewType) {
                case TOP: page.setTranslationX(x); page.setTranslationY(-shift); break;
                case LEFT: page.setTranslationX(x + shift); page.setTranslationY(0f); break;
                case RIGHT: page.setTranslationX(x - shift); page.setTranslationY(0f); break;
                default: page.setTranslationX(x); page.setTranslationY(shift); break;
            }
            page.setClickable(false);
        } else {
            page.setTranslationX(0f);
            page.setTranslationY(0f);
        }
    }

    public static class Build {
        private int orientation = -1;
        private final Set<Integer> animationTypes = new HashSet<>();
        private int viewType = BOTTOM;
        private int translationOffset = 40;
        private int scaleOffset = 40;
        private int maxShowPage = 5;

        public Build setOrientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        public Build addAnimationType(int... types) {
            for (int type : types) animationTypes.add(type);
            return this;
        }

        public Build setViewType(int viewType) {
            this.viewType = viewType;
            return this;
        }

        public Build setTranslationOffset(int translationOffset) {
            this.translationOffset = translationOffset;
            return this;
        }

        public Build setScaleOffset(int scaleOffset) {
            this.scaleOffset = scaleOffset;
            return this;
        }

        public ViewPager.PageTransformer create(ViewPager viewPager) {
            maxShowPage = viewPager.getOffscreenPageLimit() - 1;
            return new CardPageTransformer(this);
        }
    }
}
