/*
 * Bottom dialog that walks a province, city and district tree by index. `picks` holds the chosen
 * index per level and `level` says which list is shown; every change goes through `refresh`, which
 * rebuilds tab titles, tab visibility, colours and list names from those two values. A row tap
 * calls `pick`, which stores the index and clears deeper picks. It then either moves down a level
 * or, at the last level available, sends the indexes to the callback and dismisses. Tabs jump back
 * to an earlier level. `refresh` returns early until `onCreate` has found the views, so
 * `setSelect` may be called before `show` and takes effect there.
 */
package com.welriren.weiyu.address;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welriren.weiyu.R;
import com.welriren.weiyu.util.MyUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：省市区选择弹窗。选省 → 选市 → 选区；市下没有区时选完市就结束。
 * 结束时回调所选的下标：(省, 市, 区) 或 (省, 市)。
 */
public class AreaPickerView extends Dialog {

    /**
     * Colour of the current tab and of the chosen row in the list.
     */
    private static final int COLOR_SELECTED = Color.parseColor("#E4393C");
    private static final int COLOR_NORMAL = Color.parseColor("#333333");

    /**
     * The whole tree; `picks` are indexes into it, its city lists and their district lists.
     */
    private final List<AddressBean> addressBeans;
    private AreaPickerViewCallback callback;
    //各级选中的下标，-1 为未选
    private final int[] picks = {-1, -1, -1};
    //当前显示的级别：0 省，1 市，2 区
    private int level;

    /**
     * Indexed by level: 0 province, 1 city, 2 district.
     */
    private TextView[] tabs;
    private RecyclerView list;
    /**
     * One instance for all levels; `refresh` swaps its names.
     */
    private final AreaAdapter adapter = new AreaAdapter();

    public AreaPickerView(@NonNull Context context, int themeResId, List<AddressBean> addressBeans) {
        super(context, themeResId);
        this.addressBeans = addressBeans;
    }

    /**
     * Receives three indexes when a district was chosen and two when the chosen city has no
     * districts.
     */
    public interface AreaPickerViewCallback {
        void callback(int... value);
    }

    public void setAreaPickerViewCallback(AreaPickerViewCallback callback) {
        this.callback = callback;
    }

    /**
     * Shows an earlier pick (the indexes the callback gave); null starts again at the provinces.
     */
    public void setSelect(int... value) {
        // Reset first so a shorter input leaves the deeper levels at -1.
        picks[0] = picks[1] = picks[2] = -1;
        level = 0;
        if (value != null && value.length > 0) {
            // Example: `setSelect(4, 2)` gives picks {4, 2, -1} and level 1, so the city list
            // shows with city 2 highlighted; extra values beyond three are ignored.
            System.arraycopy(value, 0, picks, 0, Math.min(value.length, 3));
            level = Math.min(value.length, 3) - 1;
        }
        // Does nothing before `onCreate`, which calls `refresh` itself once the views exist.
        refresh();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pop_address_picker);
        Window window = getWindow();
        // Anchored to the bottom and stretched to full width.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Closing only dismisses; the callback is not called.
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tabs = new TextView[]{findViewById(R.id.tab_province), findViewById(R.id.tab_city), findViewById(R.id.tab_district)};
        for (int i = 0; i < tabs.length; i++) {
            // Final copy so each listener keeps its own level.
            final int tabLevel = i;
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Switches the shown level without changing picks; tabs for unreachable levels
                    // are hidden, so only chosen or next levels can be tapped.
                    level = tabLevel;
                    refresh();
                }
            });
        }
        list = findViewById(R.id.area_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        refresh();
    }

    /**
     * Requires `picks[0] >= 0`; with -1 the `get` throws `IndexOutOfBoundsException`.
     */
    private List<AddressBean.CityBean> cities() {
        return addressBeans.get(picks[0]).getC();
    }

    /**
     * Requires both a province and a city index.
     */
    private List<AddressBean.CityBean.AreaBean> districts() {
        return cities().get(picks[1]).getC();
    }

    /**
     * A null or empty district list counts as none, which makes the city the last level.
     */
    private boolean hasDistricts() {
        List<AddressBean.CityBean.AreaBean> districts = districts();
        return districts != null && !districts.isEmpty();
    }

    //当前级别的名称列表
    private List<String> names() {
        List<String> names = new ArrayList<>();
        if (level == 0) {
            for (AddressBean bean : addressBeans) {
                names.add(bean.getN());
            }
        } else if (level == 1) {
            // A province with a null city list shows an empty list.
            if (cities() != null) {
                for (AddressBean.CityBean bean : cities()) {
                    names.add(bean.getN());
                }
            }
        } else {
            // Reached only once a city is chosen; `pick` and the district tab require
            // `hasDistricts`.
            for (AddressBean.CityBean.AreaBean bean : districts()) {
                names.add(bean.getN());
            }
        }
        return names;
    }

    private void refresh() {
        if (list == null) {
            return;
        }
        // Label of a tab whose level has no pick yet.
        String choose = "请选择";
        tabs[0].setText(picks[0] >= 0 ? addressBeans.get(picks[0]).getN() : choose);
        tabs[1].setVisibility(picks[0] >= 0 ? View.VISIBLE : View.GONE);
        // The ternary calls `cities()` only when a city is picked, so an unpicked city never
        // indexes the tree.
        tabs[1].setText(picks[1] >= 0 ? cities().get(picks[1]).getN() : choose);
        // `&&` short-circuits, so `hasDistricts`, which indexes by the city pick, runs only when a
        // city is chosen.
        tabs[2].setVisibility(picks[1] >= 0 && hasDistricts() ? View.VISIBLE : View.GONE);
        tabs[2].setText(picks[2] >= 0 ? districts().get(picks[2]).getN() : choose);
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setTextColor(i == level ? COLOR_SELECTED : COLOR_NORMAL);
        }
        // New names must be set before notifying or the list would draw the previous level.
        adapter.names = names();
        adapter.notifyDataSetChanged();
        // Scrolls to the row already picked at this level, if there is one.
        if (picks[level] >= 0) {
            list.scrollToPosition(picks[level]);
        }
    }

    /**
     * Example: at level 0 a tap on 5 gives {5, -1, -1} and level 1; then a tap on 3 goes to level
     * 2 if city 3 has districts, otherwise it calls back (5, 3); a later tap on 7 calls back (5,
     * 3, 7).
     */
    private void pick(int position) {
        picks[level] = position;
        // Clearing deeper picks keeps an old city or district index from being applied to a
        // different parent's list.
        for (int i = level + 1; i < picks.length; i++) {
            picks[i] = -1;
        }
        if (level == 0) {
            level = 1;
        } else if (level == 1 && hasDistricts()) {
            level = 2;
        } else {
            if (callback != null) {
                if (level == 2) {
                    callback.callback(picks[0], picks[1], picks[2]);
                } else {
                    callback.callback(picks[0], picks[1]);
                }
            }
            // Dismisses even when no callback is set.
            dismiss();
        }
        // Also runs after a dismiss, so reopening the dialog shows the final pick.
        refresh();
    }

    /**
     * Rows are plain `TextView`s built in code, with no layout file.
     */
    private class AreaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private List<String> names = new ArrayList<>();

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView textView = new TextView(parent.getContext());
            textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // 15dp horizontal and 12dp vertical padding, converted with `MyUtil.dip2px`;
            // `setTextSize(15)` is in sp.
            int h = MyUtil.dip2px(parent.getContext(), 15);
            int v = MyUtil.dip2px(parent.getContext(), 12);
            textView.setPadding(h, v, h, v);
            textView.setTextSize(15);
            // An anonymous subclass because `RecyclerView.ViewHolder` is abstract.
            return new RecyclerView.ViewHolder(textView) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            TextView textView = (TextView) holder.itemView;
            textView.setText(names.get(position));
            // Highlights the row matching the pick at the current level, so reopening a level
            // shows the earlier choice.
            textView.setTextColor(position == picks[level] ? COLOR_SELECTED : COLOR_NORMAL);
            // Captured per bind; the listener is replaced whenever the row is rebound for another
            // position.
            final int index = position;
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pick(index);
                }
            });
        }

        @Override
        public int getItemCount() {
            return names.size();
        }
    }
}
