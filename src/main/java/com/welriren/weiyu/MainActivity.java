/*
 * Hosts four tab fragments under one radio group and keeps only one visible at a time. Checking a
 * radio button, by hand or through checkTab, fires the group listener, which turns the checked
 * button's position into a tab index for showTab. Each fragment is created the first time it is
 * shown and afterwards only hidden and shown in place. Results that come back with request code
 * ONE either switch tabs or trigger refreshTab. onResume reloads the ME tab when a shared refresh
 * flag has been set elsewhere.
 */
package com.welriren.weiyu;

import android.content.Intent;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.welriren.weiyu.base.BaseActivity;
import com.welriren.weiyu.base.BasePresenter;
import com.welriren.weiyu.camera.integration.IntentIntegrator;
import com.welriren.weiyu.constant.ConstantCode;
import com.welriren.weiyu.fragment.MainCartFragment;
import com.welriren.weiyu.fragment.MainHomeFragment;
import com.welriren.weiyu.fragment.MainMeFragment;
import com.welriren.weiyu.fragment.MainSortFragment;
import com.welriren.weiyu.util.MyDataUtil;
import com.welriren.weiyu.view.ShowToast;

/**
 * 主页：首页、分类、购物车、我的 四个tab
 */
public class MainActivity extends BaseActivity {
    /**
     * Tab indices are child positions in the radio group and also slots in fragments; CART and ME
     * are positions 2 and 3.
     */
    private static final int CART = 2;
    private static final int ME = 3;
    private RadioGroup group;
    /**
     * One slot per tab, null until that tab is first shown or after refreshTab discards it.
     */
    private final Fragment[] fragments = new Fragment[4];
    /**
     * Index of the visible tab; it stays -1 until the first showTab, so nothing is hidden on that
     * first call.
     */
    private int current = -1;

    @Override
    protected int setLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void init() {
        group = findViewById(R.id.group);
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // Converts the checked id into a child position, so the tab order is fixed by the
                // order of the buttons in the layout.
                showTab(radioGroup.indexOfChild(radioGroup.findViewById(checkedId)));
            }
        });
    }

    @Override
    protected void initData() {
        // Checking button 0 goes through the listener, so the first tab is shown by showTab rather
        // than directly.
        checkTab(0);
    }

    /**
     * Index 3 and any other value not listed fall to the default branch.
     */
    private Fragment newFragment(int index) {
        switch (index) {
            case 0:
                return new MainHomeFragment();
            case 1:
                return new MainSortFragment();
            case 2:
                return new MainCartFragment();
            default:
                return new MainMeFragment();
        }
    }

    private void checkTab(int index) {
        ((RadioButton) group.getChildAt(index)).setChecked(true);
    }

    //回到本页时"我的"正在显示且需要刷新（登录、退出、改资料后）则重新加载
    @Override
    protected void onResume() {
        super.onResume();
        if (current == ME && MyDataUtil.getMeRefresh(this)) {
            MyDataUtil.removeMeRefresh(this);
            // The flag is removed before reloading, so one change triggers one reload; refreshTab
            // hands ME to the fragment's own onActivityResult.
            refreshTab(ME, ConstantCode.REME, null);
        }
    }

    //第一次显示时才创建，之后只隐藏/显示
    private void showTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Hides the previous tab only when switching; re-showing the current tab skips the hide.
        if (current >= 0 && current != index) {
            transaction.hide(fragments[current]);
        }
        if (fragments[index] == null) {
            fragments[index] = newFragment(index);
            transaction.add(R.id.content, fragments[index]);
        } else {
            transaction.show(fragments[index]);
        }
        // Hide, add and show go in one transaction so the swap is applied together.
        transaction.commit();
        current = index;
        // Recolours every button: the one at index gets the first colour, all the others the
        // second.
        for (int i = 0; i < group.getChildCount(); i++) {
            ((RadioButton) group.getChildAt(i)).setTextColor(i == index ? 0xFFE53935 : 0xFF666666);
        }
    }

    /**
     * 购物车、我的用它们自己的 onActivityResult 重新加载；其余的重建，显示时重新请求
     */
    private void refreshTab(int index, int resultCode, Intent data) {
        // A tab that was never shown has nothing to reload; it loads fresh when it is first
        // created.
        if (fragments[index] == null) {
            return;
        }
        if (index == CART || index == ME) {
            // Request code ONE is passed through; the cart gets the caller's result code, while ME
            // always gets FIVE, whatever code triggered the refresh.
            fragments[index].onActivityResult(ConstantCode.ONE, index == CART ? resultCode : ConstantCode.FIVE, data);
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Other tabs are discarded. If the tab is on screen, a replacement is added in the same
        // commit so the container is not left empty; otherwise showTab recreates it on the next
        // selection.
        transaction.remove(fragments[index]);
        fragments[index] = null;
        if (index == current) {
            fragments[index] = newFragment(index);
            transaction.add(R.id.content, fragments[index]);
        }
        transaction.commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == IntentIntegrator.REQUEST_CODE) {
            if (resultCode == RESULT_OK && data != null) {
                ShowToast.makeText(context, data.getStringExtra(IntentIntegrator.SCAN_RESULT));
            }
        } else if (requestCode == ConstantCode.ONE) {
            // HOME/COLLECT/CHARTS/ME 切到对应tab，REHOME/RECOLLECT/RECHARTS/REME 刷新对应tab
            int[] tabCodes = {ConstantCode.HOME, ConstantCode.COLLECT, ConstantCode.CHARTS, ConstantCode.ME};
            int[] refreshCodes = {ConstantCode.REHOME, ConstantCode.RECOLLECT, ConstantCode.RECHARTS, ConstantCode.REME};
            // Position i in both arrays is tab i, so for example RECOLLECT refreshes tab 1 and
            // CHARTS selects tab 2.
            for (int i = 0; i < 4; i++) {
                if (resultCode == tabCodes[i]) {
                    checkTab(i);
                } else if (resultCode == refreshCodes[i]) {
                    refreshTab(i, resultCode, data);
                }
            }
            //购物车要求的登录回来后重新加载购物车（"我的"在 onResume 里刷新）
            if (resultCode == ConstantCode.REHOME && current == CART) {
                refreshTab(CART, resultCode, data);
            }
        }
    }
}
