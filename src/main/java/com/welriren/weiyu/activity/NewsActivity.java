/*
 * Shows the user's notice list, opens a dialog with a notice's details on tap, and marks unread
 * notices as read. initData requests the list, and its parsed reply fills a NewsAdapter. A row tap
 * sends a detail request tagged 2. For an unread row it also stores the row in readBean and sends
 * a read request tagged 3. When the read reply arrives, onSuccessData3 flips that stored row to
 * read and redraws the list, so its label changes without reloading.
 */
package com.welriren.weiyu.activity;

import android.app.AlertDialog;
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
import com.welriren.weiyu.bean.NewsBean;
import com.welriren.weiyu.bean.NoticeBean;
import com.welriren.weiyu.presenter.ActivityPresenter;
import com.welriren.weiyu.util.DateUtil;
import com.welriren.weiyu.util.GsonUtil;
import com.welriren.weiyu.util.MyUtil;
import com.welriren.weiyu.util.StateUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 消息通知：列表，点击看详情并标为已读
 */
public class NewsActivity extends BaseActivity {
    private RecyclerView recyclerview;
    private TextView nodata;
    private ActivityPresenter activityPresenter;
    /**
     * Kept as a field so onSuccessData3 can redraw the rows. It is replaced by a new adapter each
     * time a list reply arrives.
     */
    private NewsAdapter adapter;
    /**
     * 正在标记已读的消息
     */
    private NewsBean.DataBean readBean;

    @Override
    protected int setLayout() {
        return R.layout.activity_news;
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
        activityPresenter.getHeadData("api/user/noticelist");
    }

    //消息详情
    private void requestData2(String id) {
        // Only the detail request shows the loading indicator; the mark-read request in
        // requestData3 does not.
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        activityPresenter.getHeadData("api/user/noticedetail", map, 2);
    }

    //标为已读
    private void requestData3(String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        activityPresenter.postHeadData("api/user/isread", map, 3);
    }

    /**
     * Formats addTime through DateUtil only when MyUtil.isInteger accepts it; any other text is
     * returned unchanged.
     */
    private static String showTime(String addTime) {
        return MyUtil.isInteger(addTime) ? DateUtil.getY_M_Dhms(addTime) : addTime;
    }

    @Override
    public void onSuccessData1(Object data) {
        super.onSuccessData1(data);
        NewsBean bean = GsonUtil.jsonToBean((String) data, NewsBean.class);
        // A reply that fails to parse leaves the screen as it is. A parsed reply with a null or
        // empty list shows the nodata view instead of the list.
        if (bean != null) {
            List<NewsBean.DataBean> list = bean.getData();
            if (list != null && list.size() > 0) {
                nodata.setVisibility(View.GONE);
                adapter = new NewsAdapter(list);
                recyclerview.setAdapter(adapter);
            } else {
                nodata.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onNoneData1(String msg) {
        super.onNoneData1(msg);
        nodata.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSuccessData2(Object data) {
        super.onSuccessData2(data);
        NoticeBean bean = GsonUtil.jsonToBean((String) data, NoticeBean.class);
        if (bean != null && bean.getData() != null) {
            NoticeBean.DataBean dataBean = bean.getData();
            // The dialog message is the formatted time, a blank line, then the content. The button
            // has no listener, so it only closes the dialog.
            new AlertDialog.Builder(context)
                    .setTitle(dataBean.getTitle())
                    .setMessage(showTime(dataBean.getAdd_time()) + "\n\n" + dataBean.getContent())
                    .setPositiveButton("知道了", null)
                    .show();
        }
    }

    @Override
    public void onSuccessData3(Object data) {
        // readBean holds only the most recent unread row that was tapped. The reply body is not
        // inspected, so any reply routed here marks that row read, and readBean is not cleared
        // afterwards.
        if (readBean != null) {
            readBean.setIs_read("1");
            adapter.notifyDataSetChanged();
        }
    }

    class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.ViewHolder> {
        private List<NewsBean.DataBean> list;

        NewsAdapter(List<NewsBean.DataBean> list) {
            this.list = list;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.holder_notice, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            NewsBean.DataBean bean = list.get(position);
            holder.title.setText(bean.getTitle());
            holder.time.setText(showTime(bean.getAdd_time()));
            // The read state is recomputed on every bind, so calling notifyDataSetChanged after
            // setIs_read("1") is enough to relabel the row as read.
            boolean read = MyUtil.isIntegerOne(bean.getIs_read());
            holder.state.setText(read ? "已读" : "未读");
            holder.state.setTextColor(read ? 0xFF999999 : 0xFFE53935);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestData2(bean.getId());
                    // Reads the state at click time, not bind time, so a row already marked read
                    // sends no further read request. Tapping a second unread row before the first
                    // reply arrives overwrites readBean, and only that second row is updated.
                    if (!MyUtil.isIntegerOne(bean.getIs_read())) {
                        readBean = bean;
                        requestData3(bean.getId());
                    }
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
            TextView state;

            ViewHolder(View itemView) {
                super(itemView);
                title = itemView.findViewById(R.id.title);
                time = itemView.findViewById(R.id.time);
                state = itemView.findViewById(R.id.state);
            }
        }
    }
}
