/*
 * Lists announcements fetched from the article list endpoint and opens NoticeDetailActivity for
 * the one tapped. The list reply is parsed into NoticeListBean and shown through NoticeAdapter.
 * The nodata view appears instead when the list is empty or the request reports no data. Rows
 * reuse the holder_notice layout with its state label hidden.
 */
package com.welriren.weiyu.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welriren.weiyu.R;
import com.welriren.weiyu.base.BaseActivity;
import com.welriren.weiyu.base.BasePresenter;
import com.welriren.weiyu.bean.NoticeListBean;
import com.welriren.weiyu.presenter.ActivityPresenter;
import com.welriren.weiyu.util.DateUtil;
import com.welriren.weiyu.util.GsonUtil;
import com.welriren.weiyu.util.MyUtil;
import com.welriren.weiyu.util.StateUtil;

import java.util.List;

/**
 * 公告列表，点击打开公告详情
 */
public class NoticeActivity extends BaseActivity {
    private RecyclerView recyclerview;
    private TextView nodata;
    private ActivityPresenter activityPresenter;

    @Override
    protected int setLayout() {
        return R.layout.activity_notice;
    }

    @Override
    protected BasePresenter createPresenter() {
        activityPresenter = new ActivityPresenter(this);
        return activityPresenter;
    }

    @Override
    protected void init() {
        StateUtil.setLightStatusBar(this, true);
        recyclerview = findViewById(R.id.recyclerview);
        nodata = findViewById(R.id.nodata);
        recyclerview.setLayoutManager(new LinearLayoutManager(context));
        findViewById(R.id.fanhui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        activityPresenter.getData("api/article/list/3");
    }

    @Override
    public void onSuccessData1(Object data) {
        super.onSuccessData1(data);
        NoticeListBean bean = GsonUtil.jsonToBean((String) data, NoticeListBean.class);
        // An unparseable reply changes nothing on screen. Each parsed reply installs a fresh
        // adapter rather than updating the old one.
        if (bean != null) {
            List<NoticeListBean.DataBean> list = bean.getData();
            if (list != null && list.size() > 0) {
                nodata.setVisibility(View.GONE);
                recyclerview.setAdapter(new NoticeAdapter(list));
            } else {
                nodata.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Called when the list request yields no data. It shows the empty view, the same outcome as an
     * empty list.
     */
    @Override
    public void onNoneData1(String msg) {
        super.onNoneData1(msg);
        nodata.setVisibility(View.VISIBLE);
    }

    class NoticeAdapter extends RecyclerView.Adapter<NoticeAdapter.ViewHolder> {
        private List<NoticeListBean.DataBean> list;

        NoticeAdapter(List<NoticeListBean.DataBean> list) {
            this.list = list;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.holder_notice, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            NoticeListBean.DataBean bean = list.get(position);
            holder.title.setText(bean.getTitle());
            // Text that MyUtil.isInteger accepts is formatted as a date through DateUtil; anything
            // else is shown as received.
            holder.time.setText(MyUtil.isInteger(bean.getAdd_time()) ? DateUtil.getY_M_Dhms(bean.getAdd_time()) : bean.getAdd_time());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The extra key "id" must match the key NoticeDetailActivity reads with
                    // getStringExtra, since that screen builds its request path from it.
                    Intent intent = new Intent(context, NoticeDetailActivity.class);
                    intent.putExtra("id", bean.getId());
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView title;
            TextView time;

            ViewHolder(View itemView) {
                super(itemView);
                title = itemView.findViewById(R.id.title);
                time = itemView.findViewById(R.id.time);
                // The shared row layout has a state label that this adapter never fills. It is
                // hidden once, when the holder is created, rather than on every bind.
                itemView.findViewById(R.id.state).setVisibility(View.GONE);
            }
        }
    }
}
