/*
 * Shows a paged team list fetched from the userTeam route. setupView builds the list and sends the
 * first request; a refresh returns to page 1 and a footer load-more moves to the next page. Each
 * successful response is stored in userTeamResult, and handlerUpdateView passes it to
 * updateTeamView, which replaces or extends the rows and decides whether more pages remain.
 * currentPage is shared by all of these paths.
 */
package com.dalrenix.shop.view.zone;

import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;

import com.canyinghao.canrecyclerview.CanRecyclerViewHeaderFooter;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.dalrenix.comm.util.MMConfigKey;
import com.dalrenix.comm.util.MMStringUtils;
import com.dalrenix.comm.util.Printlog;
import com.dalrenix.comm.view.BaseFragment;
import com.dalrenix.http.handler.CallBackInterface;
import com.dalrenix.http.handler.Router;
import com.dalrenix.http.idea.request.BasePageRequest;
import com.dalrenix.http.idea.result.BaseResult;
import com.dalrenix.shop.R;
import com.dalrenix.shop.http.result.UserTeamModel;
import com.dalrenix.shop.http.result.UserTeamResult;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/*
 * 我的团队界面
 */
public class HBMyTeamFragment extends BaseFragment {


    @Bind(R.id.numberTextView)
    TextView numberTextView;
    @Bind(R.id.can_content_view)
    RecyclerView recyclerView;

    @Bind(R.id.refresh)
    CanRefreshLayout refresh;

    @Bind(R.id.progressbar)
    ProgressBar progressbar;
    @Bind(R.id.loadmoreTextView)
    TextView loadmoreTextView;

    @Bind(R.id.canRecyclerViewHeaderFooter)
    CanRecyclerViewHeaderFooter footer;


    /**
     * Page being requested or last requested; updateTeamView treats 1 as a fresh list.
     */
    private int currentPage = 1;

    /**
     * Only cleared or appended, never reassigned, because this object is the one handed to the
     * adapter.
     */
    private List<UserTeamModel> list = new ArrayList<>();
    private UserTeamResult userTeamResult;


    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_zone_myteam;
    }

    @Override
    public void setupView(View view) {
        windowTitleText = "我的团队";
        windowTitleType = MMConfigKey.kWindowTitleType.normal;


        refresh.setOnRefreshListener(this);
        refresh.setStyle(1,0);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL, false));


        recyclerView.setAdapter(new CommonAdapter<UserTeamModel>(getContext(), R.layout.include_zon_myteam,list) {

            @Override
            protected void convert(ViewHolder holder, UserTeamModel model, int position) {
                holder.setText(R.id.invitationNameTextView,model.getUsername());
                holder.setText(R.id.invitationTimeTextView,model.getCreated_at());
            }
        });

        footer.attachTo(recyclerView,false);
        footerLoadEnable(false);

        showProgressDialog();
        requestUserTeam();
    }

    private void updateTeamView(UserTeamResult result)
    {
        // Page 1 is a first load or a refresh, so the old rows go; later pages append. Example:
        // with pageCount 3, load-more stays on after pages 1 and 2 and turns off at page 3.
        if(currentPage == 1)
        {
            list.clear();
        }

        if(currentPage < result.getPageCount())
        {
            footerLoadEnable(true);
        }else
        {
            footerLoadEnable(false);
        }

        // Appending "" picks the CharSequence overload; setText(int) would take the count as a
        // resource id.
        numberTextView.setText(result.getCount()+"");

        list.addAll(result.getList());
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        Printlog.i("-->onRefresh<--");

        // Resetting to 1 makes the answer replace the list, and load-more is switched off until
        // that answer arrives.
        this.currentPage = 1;
        requestUserTeam();

        footerLoadEnable(false);

    }


    public void footerLoadEnable(boolean isEnable)
    {
        loadmoreTextView.setVisibility(isEnable?View.GONE:View.VISIBLE);
        progressbar.setVisibility(isEnable?View.VISIBLE:View.GONE);

        footer.setLoadEnable(isEnable);

        if(isEnable)
        {
            footer.setLoadMoreListener(this);
        }else
        {
            footer.setLoadMoreListener(null);
        }

    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        Printlog.i("-->onLoadMore<--");

        // Advanced before the request so that requestUserTeam asks for the next page. Refresh is
        // blocked until onLoadComplete, so a reset can't interleave with this load.
        this.currentPage ++;
        requestUserTeam();

        refresh.setRefreshEnabled(false);
    }

    /**
     * Called from both callbacks of every request, so refresh is re-enabled and both indicators
     * are stopped whether the request worked or not.
     */
    @Override
    public void onLoadComplete() {
        super.onLoadComplete();

        refresh.setRefreshEnabled(true);

        refresh.refreshComplete();
        footer.loadMoreComplete();

    }


    @Override
    public void handlerUpdateView(Message msg) {
        super.handlerUpdateView(msg);

        if(!MMStringUtils.isEmpty(userTeamResult))
        {
            updateTeamView(userTeamResult);

        }

    }

    private void requestUserTeam()
    {
        BasePageRequest request = new BasePageRequest();
        request.setPage(this.currentPage);
        // Captured so the callback can tell whether currentPage moved on after this request was
        // sent.
        final int requestedPage = this.currentPage;

        Router.userTeam.okHttpReuqest(request, UserTeamResult.class, new CallBackInterface() {
            @Override
            public void onFailure(int code, String msg) {
                // Undoes a failed load-more only if the page is unchanged. Example: page 3 fails
                // with currentPage still 3, so it returns to 2 and the next load-more retries 3;
                // if a refresh set it to 1 in the meantime, it stays 1.
                if (requestedPage > 1 && currentPage == requestedPage) {
                    currentPage = requestedPage - 1;
                }
                onLoadComplete();
                dismissProgressDialog();

                showToast(msg);
                Printlog.i(msg);
            }

            @Override
            public void onSuccess(BaseResult result, String msg) {
                onLoadComplete();
                dismissProgressDialog();

                UserTeamResult data = (UserTeamResult) result;
                userTeamResult = data;
                baseViewHandler.sendEmptyMessage(3000);
            }
        });
    }

}
