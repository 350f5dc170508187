/*
 * Shows the user's favourite goods with name, two-decimal price and image, and passes taps out
 * through OnEventListener. Both the delete view and the whole row report the full bean rather than
 * an id, so the screen decides what to request or open. The list is replaced only through setData,
 * which does not refresh the view by itself.
 */
package com.welriren.weiyu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welriren.weiyu.R;
import com.welriren.weiyu.base.BaseViewHolder;
import com.welriren.weiyu.bean.FavoriteBean;
import com.welriren.weiyu.util.LoadImgUtil;
import com.welriren.weiyu.util.MyUtil;

import java.util.List;

/**
 * 我的收藏: one goods per row; the row opens it, delete removes the favourite.
 */
public class FavoriteAdapter extends RecyclerView.Adapter<FavoriteAdapter.ViewHolder> {

    private Context context;
    private List<FavoriteBean.DataBean> list;
    private OnEventListener listener;

    public FavoriteAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<FavoriteBean.DataBean> list) {
        this.list = list;
    }

    public void setOnEventListener(OnEventListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_favorite, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final FavoriteBean.DataBean bean = list.get(position);
        holder.title.setText(bean.getStore_name());
        holder.money.setText(MyUtil.getTwoFloat(bean.getPrice()));
        LoadImgUtil.loadImg(context, bean.getImage(), holder.img);
        // Listeners are reset on each bind around the final bean, so a reused holder reports the
        // item it now shows; a null listener makes both taps no-ops.
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.delete(bean);
                }
            }
        });
        // The delete view sits inside itemView with its own click listener, so a tap on delete
        // goes to delete and not to click.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.click(bean);
                }
            }
        });
    }

    /**
     * delete and click both receive the bound DataBean of the tapped row.
     */
    public interface OnEventListener {
        void delete(FavoriteBean.DataBean dataBean);

        void click(FavoriteBean.DataBean dataBean);
    }

    /**
     * Image, name, price and delete view are looked up once per holder.
     */
    class ViewHolder extends BaseViewHolder {
        ImageView img;
        TextView title;
        TextView money;
        TextView delete;

        public ViewHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.img);
            title = itemView.findViewById(R.id.title);
            money = itemView.findViewById(R.id.money);
            delete = itemView.findViewById(R.id.delete);
        }
    }
}
