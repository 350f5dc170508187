/*
 * Backs an AdapterView with the menus passed in at construction; the list is fixed for the
 * adapter's life, and each cell is refilled on every getView call.
 */
package com.welriren.weiyu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welriren.weiyu.R;
import com.welriren.weiyu.bean.HomeIndexBean;
import com.welriren.weiyu.util.LoadImgUtil;

import java.util.List;

/**
 * One page of the home icon grid (MyViewPager): icon and name of each menu button.
 */
public class HomeButtonAdapter extends BaseAdapter {

    private Context context;
    private List<HomeIndexBean.MenusBean> list;

    public HomeButtonAdapter(Context context, List<HomeIndexBean.MenusBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // The list passed to the constructor must be non-null, since its size is read directly.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused as is; its name and image are overwritten below, so nothing
        // from the previous menu stays.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_home_button, parent, false);
        }
        HomeIndexBean.MenusBean bean = list.get(position);
        // Views are looked up on every call rather than cached in a holder.
        ImageView img = convertView.findViewById(R.id.img);
        TextView name = convertView.findViewById(R.id.name);
        name.setText(bean.getName());
        LoadImgUtil.loadImg(context, bean.getPic(), img);
        return convertView;
    }
}
