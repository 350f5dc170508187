/*
 * Shows orders split over five tabs, each backed by its own fragment placed in the ll container.
 * initData reads the "type" extra into one Bundle, sets the header title from it and opens the
 * all-orders fragment; after that, the tab listener opens the fragment for the chosen position.
 * Fragments are built on first use, get the shared Bundle as arguments, and are then only hidden
 * and shown, never replaced, so each keeps its state. The currentFragment field links the five
 * open methods: each hides it, adds or shows its own fragment, and records itself there.
 */
package com.welriren.weiyu.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.welriren.weiyu.R;
import com.welriren.weiyu.base.BaseActivity;
import com.welriren.weiyu.base.BaseFragment;
import com.welriren.weiyu.base.BasePresenter;
import com.welriren.weiyu.fragment.OrderCompleteFragment;
import com.welriren.weiyu.fragment.OrderGiveFragment;
import com.welriren.weiyu.fragment.OrderMatchFragment;
import com.welriren.weiyu.fragment.OrderPayFragment;
import com.welriren.weiyu.fragment.OrderTotalFragment;
import com.welriren.weiyu.presenter.ActivityPresenter;

/**
 * 订单界面
 */
public class OrderActivity extends BaseActivity {
    /**
     * These views are filled in by OrderActivity_ViewBinding from activity_order; ll is the
     * container every order fragment is added to.
     */
    @BindView(R.id.fanhui)
    ImageView fanhui;
    @BindView(R.id.headname)
    TextView headname;
    @BindView(R.id.ll)
    FrameLayout ll;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.re)
    LinearLayout re;
    private ActivityPresenter activityPresenter;
    /**
     * The five tab fragments stay null until their tab is first opened, and are kept afterwards so
     * switching back reuses the same instance.
     */
    private OrderTotalFragment orderTotalFragment;
    private OrderPayFragment orderPayFragment;
    private OrderMatchFragment orderMatchFragment;
    private OrderGiveFragment orderGiveFragment;
    private OrderCompleteFragment orderCompleteFragment;
    /**
     * One Bundle holding "type", passed as arguments to every fragment, so all five see the same
     * value.
     */
    private Bundle bundle;
    /**
     * The fragment now visible in ll; it is null only before the first open call, and each open
     * method hides it before showing its own.
     */
    private BaseFragment currentFragment;

    @Override
    protected int setLayout() {
        return R.layout.activity_order;
    }

    @Override
    protected void init() {
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Positions 0 to 4 map to the five open methods; any other position is ignored.
        // onTabSelected fires only when the selection changes, and reselection does nothing, so
        // tapping the current tab leaves the screen as it is.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                switch (position) {
                    case 0:
                        openAllOrderFragment();
                        break;
                    case 1:
                        openPayOrderFragment();
                        break;
                    case 2:
                        openDeliverOrderFragment();
                        break;
                    case 3:
                        openDeliveredOrderFragment();
                        break;
                    case 4:
                        openCompletedOrderFragment();
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    protected void initData() {
        // The intent must carry "type": a switch on a null String throws NullPointerException.
        // Values other than "1", "2" and "3" leave the header text unchanged.
        String type = getIntent().getStringExtra("type");
        bundle = new Bundle();
        bundle.putString("type", type);
        switch (type) {
            case "1":
                headname.setText(R.string.order_one);
                break;
            case "2":
                headname.setText(R.string.order_two);
                break;
            case "3":
                headname.setText(R.string.order_zero);
                break;
            default:
                break;
        }
        // Shows the all-orders fragment first, the same one tab 0 opens.
        openAllOrderFragment();
    }

    @Override
    protected BasePresenter createPresenter() {
        activityPresenter = new ActivityPresenter(this);
        return activityPresenter;
    }

    /**
     * Worked path: at start, both orderTotalFragment and currentFragment are null, so it is only
     * added. After tab 1 has shown the pay fragment, coming back finds orderTotalFragment built
     * and current pointing at the pay fragment, so one transaction hides pay and shows total.
     */
    private void openAllOrderFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        // On the first visit, the new fragment is added in the same transaction that hides the old
        // one, so both changes commit together.
        if (orderTotalFragment == null) {
            orderTotalFragment = new OrderTotalFragment();
            orderTotalFragment.setArguments(bundle);
            if (currentFragment != null) {
                fragmentTransaction.hide(currentFragment);
                fragmentTransaction.add(R.id.ll, orderTotalFragment).commit();
            } else {
                fragmentTransaction.add(R.id.ll, orderTotalFragment).commit();
            }
        } else {
            // If the target is already current, nothing is committed and the transaction that was
            // begun is simply dropped.
            if (currentFragment != null) {
                if (currentFragment != orderTotalFragment) {
                    fragmentTransaction.hide(currentFragment);
                    fragmentTransaction.show(orderTotalFragment).commit();
                }
            } else {
                fragmentTransaction.show(orderTotalFragment).commit();
            }
        }
        // Recorded even when nothing changed, which keeps currentFragment equal to the visible
        // fragment.
        currentFragment = orderTotalFragment;
    }

    /**
     * Same lazy add-then-show pattern as openAllOrderFragment, for tab 1.
     */
    private void openPayOrderFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        if (orderPayFragment == null) {
            orderPayFragment = new OrderPayFragment();
            orderPayFragment.setArguments(bundle);
            if (currentFragment != null) {
                //隐藏当前的fragment
                fragmentTransaction.hide(currentFragment);
                fragmentTransaction.add(R.id.ll, orderPayFragment).commit();
            } else {
                fragmentTransaction.add(R.id.ll, orderPayFragment).commit();
            }
        } else {
            if (currentFragment != null){
                if (currentFragment != orderPayFragment){
                    fragmentTransaction.hide(currentFragment);
                    fragmentTransaction.show(orderPayFragment).commit();
                }
            }else{
                fragmentTransaction.show(orderPayFragment).commit();
            }
        }
        currentFragment = orderPayFragment;
    }

    /**
     * Same pattern for tab 2, using orderMatchFragment.
     */
    private void openDeliverOrderFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        if (orderMatchFragment == null) {
            orderMatchFragment = new OrderMatchFragment();
            orderMatchFragment.setArguments(bundle);
            if (currentFragment != null) {
                fragmentTransaction.hide(currentFragment);
                fragmentTransaction.add(R.id.ll, orderMatchFragment).commit();
            } else {
                fragmentTransaction.add(R.id.ll, orderMatchFragment).commit();
            }
        } else {//配货fragment已经被创建
            if (currentFragment != null) {
                if (currentFragment != orderMatchFragment) {
                    fragmentTransaction.hide(currentFragment);
                    fragmentTransaction.show(orderMatchFragment).commit();
                }
            } else {
                fragmentTransaction.show(orderMatchFragment).commit();
            }
        }
        currentFragment = orderMatchFragment;
    }

    /**
     * Same pattern for tab 3, using orderGiveFragment.
     */
    private void openDeliveredOrderFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        if (orderGiveFragment == null) {
            orderGiveFragment = new OrderGiveFragment();
            orderGiveFragment.setArguments(bundle);
            if (currentFragment != null) {
                fragmentTransaction.hide(currentFragment);
                fragmentTransaction.add(R.id.ll, orderGiveFragment).commit();
            } else {
                fragmentTransaction.add(R.id.ll, orderGiveFragment).commit();
            }
        } else {
            if (currentFragment != null) {
                if (currentFragment != orderGiveFragment) {
                    fragmentTransaction.hide(currentFragment);
                    fragmentTransaction.show(orderGiveFragment).commit();
                }
            } else {
                fragmentTransaction.show(orderGiveFragment).commit();
            }
        }
        currentFragment = orderGiveFragment;
    }

    /**
     * Same pattern for tab 4, using orderCompleteFragment.
     */
    private void openCompletedOrderFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        if (orderCompleteFragment == null) {
            orderCompleteFragment = new OrderCompleteFragment();
            orderCompleteFragment.setArguments(bundle);
            if (currentFragment != null) {
                fragmentTransaction.hide(currentFragment);
                fragmentTransaction.add(R.id.ll, orderCompleteFragment).commit();
            } else {
                fragmentTransaction.add(R.id.ll, orderCompleteFragment).commit();
            }
        } else {
            if (currentFragment != null) {
                if (currentFragment != orderCompleteFragment) {
                    fragmentTransaction.hide(currentFragment);
                    fragmentTransaction.show(orderCompleteFragment).commit();
                }
            } else {
                fragmentTransaction.show(orderCompleteFragment).commit();
            }
        }
        currentFragment = orderCompleteFragment;
    }
}
