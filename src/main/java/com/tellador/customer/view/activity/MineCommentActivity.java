/*
 * Shows the current user's comments page: a header with avatar and nickname from PersistKeys, a
 * comment count loaded from CommentRepository, and a tabbed ViewPager with one ListCommentFragment
 * per title in tabTitles. Each fragment gets a callback into the adapter that reloads the count
 * through a weak reference to this activity. This lets a fragment refresh the header without
 * holding the activity.
 */
package com.tellador.customer.view.activity;

import android.graphics.Color;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.tellador.customer.R;
import com.tellador.customer.databinding.ActivityMineCommentBinding;
import com.tellador.customer.model.CommentRepository;
import com.tellador.customer.persist.PersistKeys;
import com.tellador.customer.util.SafeUtils;
import com.tellador.customer.util.ViewUtils;
import com.tellador.customer.view.activity.base.BaseActivity;
import com.tellador.customer.view.fragment.ListCommentFragment;
import com.ixsatix.bclient.stores.enhance.AppCompatActivityEt;
import com.ixsatix.bclient.stores.widget.DensityUtil;

import java.lang.ref.WeakReference;

import app.image.loader.ImageLoaderProxy;

public class MineCommentActivity extends BaseActivity {

    private ActivityMineCommentBinding binding;
    /**
     * The length of this array sets the page count, and each entry is a tab and page title.
     */
    private static final String[] tabTitles = new String[]{"全部评价", "好评评价", "差评评价"};

    @Override
    protected void initViews() {
        binding = ActivityMineCommentBinding.bind(AppCompatActivityEt.getRootView(this));
        ViewUtils.setCommonTitle(this, "我的评价");
        MineCommentActivity.CommentPageAdapter commentPageAdapter =
                new MineCommentActivity.CommentPageAdapter(
                        this,
                        getSupportFragmentManager(),
                        FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
                );
        binding.viewPager.setAdapter(commentPageAdapter);
        for (int i = 0; i < tabTitles.length; i++) {
            String title = tabTitles[i];
            binding.myTabLayout.addTab(binding.myTabLayout.newTab().setText(title));
        }
        binding.myTabLayout.setTabTextColors(
                Color.parseColor("#ffaca9ac"),
                DensityUtil.getColor(R.color.main_text_color)
        );
        binding.myTabLayout.setTabIndicatorFullWidth(false);
        // setupWithViewPager rebuilds the tabs from the adapter's getPageTitle, so the labels
        // shown come from tabTitles through the adapter.
        binding.myTabLayout.setupWithViewPager(binding.viewPager);
    }

    @Override
    protected void initData() {
        String headImgUrl = PersistKeys.INSTANCE.getAvatarUrl();
        // With no stored avatar URL, the default head image is shown.
        if (!TextUtils.isEmpty(headImgUrl)) {
            ImageLoaderProxy.instance.loadImage(
                    binding.headImg,
                    headImgUrl
            );
        } else {
            binding.headImg.setImageResource(R.mipmap.default_head_img);
        }
        binding.nickNameTv.setText(
                PersistKeys.INSTANCE.getNickname()
        );
        loadCommentCount();
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_mine_comment);
    }

    @Override
    protected void initListeners() {

    }

    /**
     * Does nothing once the activity is finishing, so a refresh from a fragment starts no new
     * count request. The repository hands the count to showCommentCount.
     */
    private void loadCommentCount() {
        if (isFinishing()) return;
        CommentRepository.getInstance().fetchCommentCount(
                this,
                t -> {
                    showCommentCount(t);
                }
        );
    }

    private void showCommentCount(Integer commentCount) {
        binding.commentCountTv.setText(getString(R.string.comment_count_text, commentCount));
    }


    public static class CommentPageAdapter extends FragmentPagerAdapter {

        /**
         * A weak reference, so the adapter and its fragments' callbacks do not keep a destroyed
         * activity alive.
         */
        private WeakReference<MineCommentActivity> activityRef;


        public CommentPageAdapter(
                @NonNull MineCommentActivity activity,
                @NonNull FragmentManager fm,
                int behavior
        ) {
            super(fm, behavior);
            activityRef = new WeakReference<>(activity);
        }

        private void refreshActivityCount() {
            activityRef.get().loadCommentCount();
        }

        /**
         * Reloads the count only while the activity is still reachable, and runs it through
         * SafeUtils.runSafely.
         */
        private void scheduleReload() {
            MineCommentActivity currentActivity = activityRef.get();
            if (currentActivity != null) {
                SafeUtils.runSafely(this::refreshActivityCount);
            }
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Each page gets a new fragment with the reload callback and its position, 0 to 2, the
            // same index used for its title.
            return new ListCommentFragment(this::scheduleReload, position);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }
}
