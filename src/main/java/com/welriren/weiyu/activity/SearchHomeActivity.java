/*
 * Runs the search start screen: hot search words from the server fill the tag layout flow, and the
 * search history kept in SQLite fills flow2. A query sent with the enter key or the search button
 * opens SearchSortActivity for a result and records the term in history, inserting it when new and
 * updating its row when already stored. Tapping a tag opens the same results page with that word.
 * When the results page returns HOME, this screen passes HOME on and closes.
 */
package com.welriren.weiyu.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welriren.weiyu.R;
import com.welriren.weiyu.adapter.SearchHomeAdapter;
import com.welriren.weiyu.base.BaseActivity;
import com.welriren.weiyu.base.BasePresenter;
import com.welriren.weiyu.bean.SearchHomeBean;
import com.welriren.weiyu.constant.ConstantCode;
import com.welriren.weiyu.flowLayout.FlowLayout;
import com.welriren.weiyu.flowLayout.TagAdapter;
import com.welriren.weiyu.flowLayout.TagFlowLayout;
import com.welriren.weiyu.presenter.ActivityPresenter;
import com.welriren.weiyu.util.GsonUtil;
import com.welriren.weiyu.util.MyUtil;
import com.welriren.weiyu.util.SqlitUtil;
import com.welriren.weiyu.util.StateUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 搜索页
 */
public class SearchHomeActivity extends BaseActivity {

    @BindView(R.id.edit_query)
    EditText editQuery;
    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    @BindView(R.id.fanhui)
    ImageView fanhui;

    @BindView(R.id.flow)
    TagFlowLayout flow;
    @BindView(R.id.flow2)
    TagFlowLayout flow2;

    @BindView(R.id.delete)
    ImageView delete;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    private InputMethodManager manager;
    /**
     * Helper used by getData's background query; the other database calls here create their own
     * SqlitUtil.
     */
    private SqlitUtil sqlitUtil;
    private SearchHomeAdapter searchAdapter;


    private ActivityPresenter activityPresenter;
    /**
     * Hot words from the last server reply; a tag's position in flow indexes this list.
     */
    private List<SearchHomeBean.ResultBean> searchList;
    /**
     * History rows from the last database read; a tag's position in flow2 indexes this list.
     */
    private List<SearchHomeBean.ResultBean> searchList2;

    @Override
    protected void init() {
        StateUtil.setLightStatusBar(this, true);
        sqlitUtil = new SqlitUtil(context);
        manager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        recyclerview.setLayoutManager(new GridLayoutManager(context, 3));
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ll_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        editQuery.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down of enter searches, so one press runs one search. The search
                // also runs only while the input method manager reports itself active, and false
                // is returned so the box still handles the key.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    //点击搜索要执行的方法
                    editQuery.clearFocus();
                    if (manager.isActive()) {
                        manager.hideSoftInputFromWindow(editQuery.getApplicationWindowToken(), 0);
                        search();
                    }
                }
                return false;
            }
        });
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every history row is removed, then getData reads the now empty table so flow2 is
                // rebuilt with no tags.
                new SqlitUtil(context).deleteAllSearchTileData();
                getData();
            }
        });
        MyUtil.setEditTextClearFocus(this, editQuery);
    }

    /**
     * Does nothing for empty text. Otherwise it opens the results page with request code ONE, so
     * its answer reaches onActivityResult, and then saves the term: a term not yet stored is
     * inserted, while one already stored, say searching tea a second time, only has its row
     * updated by id.
     */
    private void search() {
        String query = editQuery.getText().toString();
        if (!TextUtils.isEmpty(query)) {
            Intent intent = new Intent(context, SearchSortActivity.class);
            intent.putExtra("homesearchsort", query);
            startActivityForResult(intent, ConstantCode.ONE);

            SqlitUtil sqlitUtil = new SqlitUtil(context);
            SearchHomeBean.ResultBean searchTitleOneData = sqlitUtil.querySearchTitleOneData(query);//查询
            if (searchTitleOneData == null) {
                sqlitUtil.insertSearchTitleData(query);
            } else {
                sqlitUtil.updateSearchTitleData(String.valueOf(searchTitleOneData.getId()));
            }
        }
    }

    @Override
    protected void initData() {
        // Asks for the hot words, whose reply is handled in onSuccessData1. The presenter field is
        // set in createPresenter, which must have run before this.
        activityPresenter.getData("http://api.shop.example/Home/Index/hot_search");
        getData();
    }

    /**
     * Reads the history table on an io thread and hands the list to the main thread, where it
     * replaces searchList2 and rebuilds flow2, so the view work stays on the main thread.
     */
    private void getData() {
        Observable.create(new ObservableOnSubscribe<List<SearchHomeBean.ResultBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<SearchHomeBean.ResultBean>> e) throws Exception {
                e.onNext(sqlitUtil.querySearchTitleData());
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<SearchHomeBean.ResultBean>>() {
                    @Override
                    public void accept(List<SearchHomeBean.ResultBean> list) throws Exception {
                        searchList2 = list;
                        setLL2Data();
                    }
                });
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_search_home;
    }

    @Override
    protected BasePresenter createPresenter() {
        activityPresenter = new ActivityPresenter(this);
        return activityPresenter;

    }

    @Override
    public void onSuccessData1(Object data) {
        // Only a String reply is parsed; a null parse result leaves the hot words as they were.
        if (data instanceof String) {
            SearchHomeBean searchHomeBean = GsonUtil.jsonToBean((String) data, SearchHomeBean.class);
            if (searchHomeBean != null) {
                searchList = searchHomeBean.getResult();
                setLL1Data();
            }
        }
    }

    /**
     * 触屏事件
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each finger-down, hides the soft keyboard for the focused view when
        // MyUtil.isClickEditText accepts that view and touch; the event is always passed on to the
        // normal dispatch afterwards.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            //获取当前获得焦点的View
            View v = getCurrentFocus();
            if (MyUtil.isClickEditText(v, ev)) {
                InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (manager != null) {
                    manager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result of HOME from the results page is passed upward and closes this page too; any
        // other result clears the box and reloads history.
        if (requestCode == ConstantCode.ONE) {
            if (resultCode == ConstantCode.HOME) {
                setResult(ConstantCode.HOME);
                finish();
            } else {
                // Reloading makes the term just recorded by search show up in flow2.
                editQuery.setText("");
                getData();
            }
        }
    }

    /**
     * Rebuilds flow from searchList, one RadioButton tag per hot word, inflated without attaching
     * so flow adds it itself. A tap checks that tag and starts the results page through
     * startActivity, not for a result, so onActivityResult is not called for it and the word is
     * not written to history.
     */
    private void setLL1Data() {
        final List<SearchHomeBean.ResultBean> mVals = searchList;
        TagAdapter tagAdapter = new TagAdapter<SearchHomeBean.ResultBean>(mVals) {
            @Override
            public View getView(FlowLayout parent, int position, SearchHomeBean.ResultBean searchHomeBean) {
                RadioButton tv = (RadioButton) LayoutInflater.from(context)
                        .inflate(R.layout.flow_goods_detail, flow, false);
                tv.setText(searchHomeBean.getHot_words());
                return tv;
            }
        };
        flow.setAdapter(tagAdapter);
        flow.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public void onTagClick(View view, int position, FlowLayout parent) {
                flow.setChecked(position);
                Intent intent = new Intent(context, SearchSortActivity.class);
                intent.putExtra("homesearchsort", searchList.get(position).getHot_words());
                context.startActivity(intent);
            }
        });
    }

    /**
     * Rebuilds flow2 from searchList2 with each row's title as a tag. A tap starts the results
     * page with that title, not for a result, and then updates that history row by its id, as
     * search does for a repeated term.
     */
    private void setLL2Data() {
        final List<SearchHomeBean.ResultBean> mVals = searchList2;
        TagAdapter tagAdapter = new TagAdapter<SearchHomeBean.ResultBean>(mVals) {
            @Override
            public View getView(FlowLayout parent, int position, SearchHomeBean.ResultBean searchHomeBean) {
                RadioButton tv = (RadioButton) LayoutInflater.from(context)
                        .inflate(R.layout.flow_goods_detail, flow2, false);
                tv.setText(searchHomeBean.getTitle());
                return tv;
            }
        };
        flow2.setAdapter(tagAdapter);
        flow2.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public void onTagClick(View view, int position, FlowLayout parent) {
                flow2.setChecked(position);
                Intent intent = new Intent(context, SearchSortActivity.class);
                intent.putExtra("homesearchsort", searchList2.get(position).getTitle());
                context.startActivity(intent);
                SqlitUtil sqlitUtil = new SqlitUtil(context);
                sqlitUtil.updateSearchTitleData(String.valueOf(searchList2.get(position).getId()));
            }
        });
    }

}
