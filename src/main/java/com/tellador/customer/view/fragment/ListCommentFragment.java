/*
 * Shows a list of comments in a RecyclerView, with 12dp transparent gaps between rows and an
 * empty-state view whose visibility depends on whether the adapter holds any items. initView
 * builds the list, adapter and share helper, then attaches the empty layout. initListener requests
 * one page from CommentRepository; the page's callback clears the adapter on page 1 and appends
 * the returned items. The retry task given to the constructor runs whenever the adapter fires its
 * refresh callback, and it is dropped in onDestroy along with the share helper's release.
 */
package com.tellador.customer.view.fragment;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.FrameLayout;

import androidx.core.util.Consumer;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tellador.customer.R;
import com.tellador.customer.model.entity.res.CommentResult;
import com.tellador.customer.model.entity.res.PageInfoResult;
import com.tellador.customer.model.CommentRepository;
import com.tellador.customer.share.ThirdPartyShareHelper;
import com.tellador.customer.util.SafeUtils;
import com.tellador.customer.view.adapter.MineCommentAdapter;
import com.tellador.customer.view.fragment.base.BaseFragment;
import com.ixsatix.bclient.stores.common.EmptyLayoutHelper;
import com.ixsatix.bclient.stores.widget.DensityUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ListCommentFragment extends BaseFragment {

    /**
     * Handed to the adapter in initView; the fragment does not read it directly afterward.
     */
    private List<CommentResult> comments = new ArrayList<>();

    private FrameLayout contentFrame;

    private ThirdPartyShareHelper shareHelper;

    private MineCommentAdapter adapter;

    private Runnable retryTask;

    private int pageNum = 1;

    private final int pageSize = 20;

    private RecyclerView recyclerView;

    private int listType;

    public ListCommentFragment() {
    }

    /**
     * listType selects the category requested in initListener; retryTask is run through
     * runRetryTask when the adapter asks for a refresh.
     */
    public ListCommentFragment(Runnable retryTask,int listType) {
        this.listType = listType;
        this.retryTask = retryTask;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_list_comment_single;
    }

    @Override
    protected void initData() {
    }

    private void runRetryTask() {
        // Any Throwable from the retry task is only printed, so a failing refresh cannot crash the
        // fragment.
        try {
            if (retryTask != null) {
                retryTask.run();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initView() {
        FragmentActivity activity = getActivity();
        // Without an activity nothing is built, so adapter and recyclerView stay null.
        if (activity == null) return;

        recyclerView = (RecyclerView) findViewById(R.id.commentRecyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        shareHelper = new ThirdPartyShareHelper(activity);
        adapter = new MineCommentAdapter(activity, comments);
        adapter.shareHelper = shareHelper;
        recyclerView.setAdapter(adapter);
        adapter.setRefreshCallback(() -> runRetryTask());
        // 添加分割线
        DividerItemDecoration itemDecoration = new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.TRANSPARENT);
        // A width of -1 gives no intrinsic width, so only the 12dp height matters and each divider
        // is a vertical gap.
        drawable.setSize(-1, DensityUtil.dpToPx(12f));
        itemDecoration.setDrawable(drawable);
        recyclerView.addItemDecoration(itemDecoration);
        // Runs last so that the empty-layout helper finds a non-null adapter.
        initEmptyLayoutDeferred();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared so that a later adapter refresh callback finds nothing to run.
        this.retryTask = null;
        if(shareHelper != null){
            shareHelper.release();
        }

    }

    private void handlePageResult(PageInfoResult pageInfoResult) {
        // Page 1 means a fresh load, so old items are replaced; e.g. page 1 with 20 items shows
        // 20, and a following page 2 with 20 more shows 40.
        if (pageInfoResult.getPageNum() == 1) {
            adapter.clearItems();
        }
        List<CommentResult> list = pageInfoResult.getList();
        adapter.appendItems(list);

    }

    private Boolean isCommentListEmpty() {
        return adapter.getItemCount() == 0;
    }

    private void initEmptyLayout() {
        // The frame is looked up once and cached; requireNonNull throws a NullPointerException if
        // the fragment has no view yet.
        if (contentFrame == null) {
            contentFrame = Objects.requireNonNull(getView()).findViewById(R.id.fragmentContentFrame);
        }
        if (adapter != null) {
            new EmptyLayoutHelper.Builder()
                    .setContext(getActivity())
                    .setEmptyIconRes(R.mipmap.ic_empty_pingjia)
                    .setEmptyText("还没有评价任何商品呢～")
                    .inflateEmptyView(contentFrame)
                    .setIsEmptyFunc(() -> isCommentListEmpty())
                    .setAdapter(adapter)
                    .attachToParent(contentFrame);
        }
    }

    private void initEmptyLayoutDeferred() {
        SafeUtils.runSafely(() -> initEmptyLayout());
    }

    @Override
    protected void initListener() {
        FragmentActivity activity = getActivity();
        Consumer<PageInfoResult<CommentResult>> consumerPage = pageComment -> handlePageResult(pageComment);
        int listTypes;
        // Maps 0 to 0, 1 to 1 and every other value to 3, so listType 2 requests type 3.
        if (listType == 0) {
            listTypes = 0;
        }else if (listType == 1) {
            listTypes = 1;
        }else {
            listTypes = 3;
        }
        // The page arrives through consumerPage, which passes it to handlePageResult.
        CommentRepository.getInstance().fetchComments(activity, listTypes, pageNum, pageSize, consumerPage);

    }
}
