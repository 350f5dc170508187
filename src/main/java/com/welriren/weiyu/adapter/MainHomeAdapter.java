/*
 * Drives the home screen list: position 0 is a header with a banner, an icon pager, two category
 * images, an order ticker and a notice ticker, and every later position is a goods card.
 * setData(Object) loads the header lists and setData(List) loads the goods; neither notifies the
 * list, so callers refresh it afterwards. onBindViewHolder fills the header from the stored lists
 * and each card from goodsList, offset by one for the header. Clicks cast the context to
 * BaseActivity, so the adapter must be built with a BaseActivity context.
 */
package com.welriren.weiyu.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welriren.weiyu.R;
import com.welriren.weiyu.activity.CustomScanActivity;
import com.welriren.weiyu.activity.GoodsDetailActivity;
import com.welriren.weiyu.activity.HardwareActivity;
import com.welriren.weiyu.activity.HomeElectricActivity;
import com.welriren.weiyu.activity.HomeFurnitureActivity;
import com.welriren.weiyu.activity.HomeKitchenwareActivity;
import com.welriren.weiyu.activity.HomeLightActivity;
import com.welriren.weiyu.activity.HomePointsActivity;
import com.welriren.weiyu.activity.HomeWaterActivity;
import com.welriren.weiyu.activity.KitchenToiletActivity;
import com.welriren.weiyu.activity.LoginActivity;
import com.welriren.weiyu.activity.NewsActivity;
import com.welriren.weiyu.activity.NoticeActivity;
import com.welriren.weiyu.activity.NoticeDetailActivity;
import com.welriren.weiyu.activity.SearchHomeActivity;
import com.welriren.weiyu.base.BaseActivity;
import com.welriren.weiyu.base.BaseViewHolder;
import com.welriren.weiyu.base.MyApplication;
import com.welriren.weiyu.bean.HomeDiscountBean;
import com.welriren.weiyu.bean.HomeIndexBean;
import com.welriren.weiyu.camera.integration.IntentIntegrator;
import com.welriren.weiyu.constant.ConstantCode;
import com.welriren.weiyu.util.LoadImgUtil;
import com.welriren.weiyu.util.MyDataUtil;
import com.welriren.weiyu.util.MyUtil;
import com.welriren.weiyu.view.ImageViewRoundOval;
import com.welriren.weiyu.view.MyViewPager;
import com.welriren.weiyu.view.TextViewScroll;
import com.welriren.weiyu.view.TextViewScroll2;
import com.stx.xhb.xbanner.XBanner;

import java.util.List;

public class MainHomeAdapter extends RecyclerView.Adapter {

    /**
     * getItemViewType maps position 0 to HEADER and every other position to ITEM.
     */
    private static final int HEADER = 0;
    private static final int ITEM = 1;
    private Context context;
    private OnClickListener listener;
    /**
     * Header data, replaced together by setData(Object) and read when the header is bound or
     * clicked.
     */
    private List<HomeIndexBean.BannerBean> bannerList;
    private List<HomeIndexBean.MenusBean> iconList;
    /**
     * Goods cards; adapter position p shows goodsList entry p - 1.
     */
    private List<HomeDiscountBean.DataBean> goodsList;
    private List<HomeIndexBean.CatBean> catList;
    private List<HomeIndexBean.RollBean> rollList;
    private List<HomeIndexBean.OrderBean> orderList;

    public MainHomeAdapter(Context context) {
        this.context = context;
    }

    /**
     * An argument that is not a HomeIndexBean.DataBean, including null, is ignored, and the header
     * lists keep their previous values.
     */
    public void setData(Object bean) {
        if (bean instanceof HomeIndexBean.DataBean) {
            HomeIndexBean.DataBean dataBean = (HomeIndexBean.DataBean) bean;
            if (dataBean != null) {
                // Each list is stored as returned, possibly null; the binding code checks each one
                // for null before use.
                bannerList = dataBean.getBanner();
                iconList = dataBean.getMenus();
                catList = dataBean.getCat_img();
                rollList = dataBean.getRoll();
                orderList = dataBean.getOrder();
            }
        }
    }

    /**
     * Stores the list by reference; a null list leaves only the header row, as getItemCount shows.
     */
    public void setData(List<HomeDiscountBean.DataBean> bean) {
        goodsList = bean;
    }

    @Override
    public int getItemCount() {
        // One header row plus one row per goods entry: 5 goods give 6 rows, and null goods give 1.
        int size = 1;
        if (goodsList != null)
            size = size + goodsList.size();
        return size;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Only a GridLayoutManager gets a span rule: the header takes two spans and each card one,
        // so in a two-span grid the header fills the width and cards sit two per row.
        if (layoutManager instanceof GridLayoutManager) {
            ((GridLayoutManager) layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Position 0 returns 2; positions 1 and later return 1.
                    return getItemViewType(position) != ITEM ? 2 : 1;
                }
            });
        }
    }

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // The view type comes from getItemViewType, so only position 0 inflates the header layout.
        if (viewType == HEADER) {
            view = LayoutInflater.from(context).inflate(R.layout.holder_main_home_viewpager, parent, false);
            return new HeaderHolder(view);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.holder_home_goods, parent, false);
            return new ViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderHolder) {
            HeaderHolder holder1 = (HeaderHolder) holder;
            holder1.bar.setMinimumHeight(MyApplication.getInstance().getBarHeight());
            if (bannerList != null) {
                // The banner is rebuilt on every header bind; loadBanner below takes the image
                // from bannerList by position rather than from model.
                holder1.banner.setData(R.layout.holder_home_banner, bannerList, null);
                holder1.banner.setmAdapter(new XBanner.XBannerAdapter() {
                    @Override
                    public void loadBanner(XBanner banner, Object model, View view, int position) {
                        // The cast requires the root view of holder_home_banner to be an
                        // ImageView.
                        ImageView img = (ImageView) view;
                        LoadImgUtil.loadImgHeight(context, bannerList.get(position).getPic(), img);
                    }
                });
                holder1.banner.setOnItemClickListener(new XBanner.OnItemClickListener() {
                    @Override
                    public void onItemClick(XBanner banner, int position) {

                    }
                });
            }
            // Both category images need at least two entries. With fewer, the images are left
            // unset, and the click handlers below open only a category that arrived.
            if (catList != null && catList.size() > 1) {
                LoadImgUtil.loadImg(context, catList.get(0).getImg(), holder1.homeImg1);
                LoadImgUtil.loadImg(context, catList.get(1).getImg(), holder1.homeImg2);
            }
            if (iconList != null) {
                // Icon taps arrive as a pager position and go to the adapter's setClick(int), not
                // to the holder's setClick(View).
                holder1.viewpager.setData(iconList);
                holder1.viewpager.setOnClickListener(new MyViewPager.OnClickListener() {
                    @Override
                    public void click(int position) {
                        setClick(position);
                    }
                });
            }
            // The container ll is shown only when orders exist; otherwise it is set to GONE and
            // the ticker is not started.
            if (orderList != null && orderList.size() > 0) {
                holder1.ll.setVisibility(View.VISIBLE);
                holder1.scroll.setData(orderList);
                holder1.scroll.startScroll();
            } else {
                holder1.ll.setVisibility(View.GONE);
            }
            // An empty rollList is not passed to the scroller, which shows its first entry.
            if (rollList != null && rollList.size() > 0) {
                holder1.scrollText.setLists(rollList);
                holder1.scrollText.startScroll();
                // The position passed to onClick indexes rollList, the same list given to
                // setLists, and that notice's id is sent as the "id" extra with request code
                // ConstantCode.ONE.
                holder1.scrollText.setONScrollTextItemClick(new TextViewScroll.ScrollTextClickListener() {
                    @Override
                    public void onClick(int position) {
                        Intent intent = new Intent(context, NoticeDetailActivity.class);
                        intent.putExtra("id", rollList.get(position).getId());
                        ((BaseActivity) context).startActivityForResult(intent, ConstantCode.ONE);
                    }
                });
            }
        } else {
            ViewHolder holder2 = (ViewHolder) holder;
            // position - 1 skips the header row: adapter position 1 shows goodsList.get(0).
            HomeDiscountBean.DataBean bean = goodsList.get(position - 1);
            holder2.title.setText(bean.getStore_name());
            // Both branches set the mark's visibility and the price text, so a recycled card never
            // keeps the previous login state; without login the price is masked as "***".
            if (MyDataUtil.isLoad(context)) {
                holder2.mark.setVisibility(View.VISIBLE);
                holder2.money.setText(MyUtil.getTwoFloat(bean.getPrice()));
            } else {
                holder2.mark.setVisibility(View.GONE);
                holder2.money.setText("***");
            }
            LoadImgUtil.loadImg(context, bean.getImage(), holder2.img);
            // bean is captured on each bind, so a recycled card opens the goods it currently
            // shows.
            holder2.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, GoodsDetailActivity.class);
                    intent.putExtra("id", bean.getId());
                    ((BaseActivity) context).startActivityForResult(intent, ConstantCode.ONE);
                }
            });
        }
    }

    /**
     * Callback type for listeners registered through setOnClickListener: one method takes a pair
     * of ids and the other an int type.
     */
    public interface OnClickListener {
        void click(String id1, String id2);

        void click(int type);
    }

    /**
     * Maps an icon's pager position to a destination. Positions 0 to 5 open a screen with the
     * iconList entry of the same index as the "id" extra, so iconList needs at least position + 1
     * entries. Position 6 starts a scan through CustomScanActivity on camera 0 with orientation
     * unlocked. Any other position does nothing.
     */
    private void setClick(int position) {
        switch (position) {
            case 0:
                Intent intent0 = new Intent(context, HomeKitchenwareActivity.class);
                intent0.putExtra("id", iconList.get(0).getId());
                ((BaseActivity) context).startActivityForResult(intent0, ConstantCode.ONE);
                break;
            case 1:
                Intent intent1 = new Intent(context, HomeWaterActivity.class);
                intent1.putExtra("id", iconList.get(1).getId());
                ((BaseActivity) context).startActivityForResult(intent1, ConstantCode.ONE);
                break;
            case 2:
                Intent intent2 = new Intent(context, HomeElectricActivity.class);
                intent2.putExtra("id", iconList.get(2).getId());
                ((BaseActivity) context).startActivityForResult(intent2, ConstantCode.ONE);
                break;
            case 3:
                Intent intent3 = new Intent(context, HomeFurnitureActivity.class);
                intent3.putExtra("id", iconList.get(3).getId());
                ((BaseActivity) context).startActivityForResult(intent3, ConstantCode.ONE);
                break;
            case 4:
                Intent intent4 = new Intent(context, HomeLightActivity.class);
                intent4.putExtra("id", iconList.get(4).getId());
                ((BaseActivity) context).startActivityForResult(intent4, ConstantCode.ONE);
                break;
            case 5:
                Intent intent5 = new Intent(context, HomePointsActivity.class);
                intent5.putExtra("id", iconList.get(5).getId());
                ((BaseActivity) context).startActivityForResult(intent5, ConstantCode.ONE);
                break;
            case 6:
                IntentIntegrator intentIntegrator = new IntentIntegrator((BaseActivity) context);
                intentIntegrator.setOrientationLocked(false)
                        .setCaptureActivity(CustomScanActivity.class)
                        .setCameraId(0)
                        .initiateScan();
                break;
            default:
                break;
        }
    }

    /**
     * Header row, whose fields are filled by MainHomeAdapter$HeaderHolder_ViewBinding; clicks on
     * the five annotated views reach setClick(View).
     */
    class HeaderHolder extends BaseViewHolder {

        @BindView(R.id.banner)
        XBanner banner;
        @BindView(R.id.viewpager)
        MyViewPager viewpager;
        @BindView(R.id.homeImg1)
        ImageViewRoundOval homeImg1;
        @BindView(R.id.homeImg2)
        ImageViewRoundOval homeImg2;
        @BindView(R.id.bar)
        LinearLayout bar;
        @BindView(R.id.ll)
        LinearLayout ll;
        @BindView(R.id.scroll)
        TextViewScroll2 scroll;
        @BindView(R.id.scroll_text)
        TextViewScroll scrollText;

        public HeaderHolder(View itemView) {
            super(itemView);
        }

        /**
         * Notices and messages require isLoad; otherwise the login screen is opened for a result.
         * The two category images read catList entries 0 and 1, once they have arrived.
         */
        @OnClick({R.id.homeImg1, R.id.homeImg2, R.id.ll_search, R.id.moreNotice, R.id.message})
        public void setClick(View view) {
            switch (view.getId()) {
                case R.id.moreNotice:
                    if (MyDataUtil.isLoad(context)) {
                        context.startActivity(new Intent(context, NoticeActivity.class));
                    } else {
                        ((BaseActivity) context).startActivityForResult(new Intent(context, LoginActivity.class), ConstantCode.ONE);
                    }
                    break;
                case R.id.ll_search:
                    // Search opens for a result without any login check.
                    Intent intent6 = new Intent(context, SearchHomeActivity.class);
                    ((BaseActivity) context).startActivityForResult(intent6, ConstantCode.ONE);
                    break;
                case R.id.homeImg1:
                    // The size checks keep each get in range: index 0 needs at least one entry,
                    // and index 1 needs two.
                    if (catList == null || catList.size() < 1) {
                        break;
                    }
                    Intent intent7 = new Intent(context, KitchenToiletActivity.class);
                    intent7.putExtra("id", catList.get(0).getCate_id());
                    ((BaseActivity) context).startActivityForResult(intent7, ConstantCode.ONE);
                    break;
                case R.id.homeImg2:
                    if (catList == null || catList.size() < 2) {
                        break;
                    }
                    Intent intent8 = new Intent(context, HardwareActivity.class);
                    intent8.putExtra("id", catList.get(1).getCate_id());
                    ((BaseActivity) context).startActivityForResult(intent8, ConstantCode.ONE);
                    break;
                case R.id.message:
                    if (MyDataUtil.isLoad(context)) {
                        context.startActivity(new Intent(context, NewsActivity.class));
                    } else {
                        ((BaseActivity) context).startActivityForResult(new Intent(context, LoginActivity.class), ConstantCode.ONE);
                    }
                    break;
            }
        }
    }

    /**
     * Goods card, whose fields are filled by MainHomeAdapter$ViewHolder_ViewBinding.
     */
    class ViewHolder extends BaseViewHolder {

        @BindView(R.id.img)
        ImageView img;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.money)
        TextView money;
        @BindView(R.id.confirm)
        TextView confirm;
        @BindView(R.id.mark)
        TextView mark;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header, so the header row exists even when there are no goods.
        return position == 0 ? HEADER : ITEM;
    }

}
