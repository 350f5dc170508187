/*
 * Shows a grid of picked image paths followed by one camera cell for adding more. Tapping the
 * camera cell asks PermissionUtils to start image picking from the hosting BaseActivity. Tapping
 * delete on an image removes its path, reports the position to the OnClickListener and redraws
 * every cell. pathList is the list passed to setData, held by reference, so removals change that
 * same list object.
 */
package com.welriren.weiyu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welriren.weiyu.R;
import com.welriren.weiyu.base.BaseActivity;
import com.welriren.weiyu.base.BaseViewHolder;
import com.welriren.weiyu.util.LoadImgUtil;
import com.welriren.weiyu.util.PermissionUtils;

import java.util.List;

public class OrderEvaluateImgAdapter extends RecyclerView.Adapter<OrderEvaluateImgAdapter.ViewHolder> {
    private Context context;
    private OnClickListener listener;
    private List<String> pathList;

    public OrderEvaluateImgAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<String> pathList) {
        this.pathList = pathList;
    }

    @Override
    public int getItemCount() {
        if (pathList != null) {
            return pathList.size() + 1;
        }
        return 1;
    }

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.holder_order_evaluate_img, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        //判断隐藏添加照片图片
        if (pathList == null || position == pathList.size()) {
            holder.img.setBackground(context.getResources().getDrawable(R.drawable.camera));
            holder.delete.setVisibility(View.GONE);
            // deleteWord and addWord are not bound fields, so they are looked up on each bind.
            holder.itemView.findViewById(R.id.deleteWord).setVisibility(View.GONE);
            holder.itemView.findViewById(R.id.addWord).setVisibility(View.VISIBLE);
            holder.img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PermissionUtils.startImage((BaseActivity) context);
                }
            });
        } else {
            holder.delete.setVisibility(View.VISIBLE);
            holder.itemView.findViewById(R.id.deleteWord).setVisibility(View.VISIBLE);
            holder.itemView.findViewById(R.id.addWord).setVisibility(View.GONE);
            // A holder can be reused for either kind of cell. This branch therefore clears the
            // picker click and camera background that a former camera cell may have set.
            holder.img.setOnClickListener(null);
            holder.img.setBackground(null);
            LoadImgUtil.loadImg(context, pathList.get(position), holder.img);
        }

        // The delete listener is set for every cell, even the camera cell where delete is hidden.
        // It keeps this bind's position, which stays current because each deletion calls
        // notifyDataSetChanged and so rebinds every cell.
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removal is by value: remove(Object) drops the first entry equal to the path at
                // position. That is this entry unless the same path appears earlier in the list.
                pathList.remove(pathList.get(position));
                if (listener != null) {
                    // The listener runs after the path is gone, so it sees the shortened list.
                    listener.delete(position);
                }
                notifyDataSetChanged();
            }
        });
    }

    public interface OnClickListener {
        void delete(int position);
    }

    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.img)
        ImageView img;
        @BindView(R.id.delete)
        ImageView delete;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
