/*
 * Backs an ExpandableListView of a two-level city list. Each CityNameBean is a group, its
 * getChildren() entries are the children, and both kinds of row show a name in tv_name. Alongside
 * the adapter callbacks, three public helpers measure rows and write the list's layout height
 * directly. setExpandableListHeight computes the whole height at once, setGroupViewHeight gives
 * the all-collapsed height, and setChildViewHeight adds or removes one group's children after an
 * expand or collapse. The measuring helpers pass a null convertView, so each row they measure is
 * freshly inflated.
 */
package com.pritenix.passenger.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritenix.passenger.R;
import com.pritenix.passenger.entity.CityBean;
import com.pritenix.passenger.entity.city.CityNameBean;
import com.pritenix.passenger.utils.LogUtil;
import com.pritenix.passenger.utils.TransitionUtil;

import java.util.ArrayList;
import java.util.List;

public class ExpandableAdapter extends BaseExpandableListAdapter {
    /**
     * Set by the constructor but not read by the height helpers, which each take their own list
     * parameter.
     */
    private ExpandableListView listView;
    private Context mContext;
    private LayoutInflater mInflater;
    private List<CityNameBean> cityNameBeanList = new ArrayList<>();
    public ExpandableAdapter (Context context, ExpandableListView listView, List<CityNameBean> cityNameBeanList){
        mContext = context;
        this.listView = listView;
        mInflater = LayoutInflater.from(mContext);
        // The caller's list is kept by reference, replacing the empty default, so the caller's
        // later changes to it show up here.
        this.cityNameBeanList = cityNameBeanList;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return cityNameBeanList.get(groupPosition).getChildren().get(childPosition);
    }

    /**
     * Child and group ids are simply their positions.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return cityNameBeanList.get(groupPosition).getChildren().size();
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        LogUtil.i("groupPos:" + groupPosition + " childPos:" + childPosition + " isLastChild:" + isLastChild + " convertView:" + (convertView == null));
        HolderConvertView holder;
        //设置ConvertView
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_text_city_child_view_layout, parent, false);

            holder = new HolderConvertView(convertView);
            convertView.setTag(holder);
        } else {
            holder = (HolderConvertView) convertView.getTag();
        }
        // Text is set on every call because a recycled row still shows the previous item's name.
        String name = cityNameBeanList.get(groupPosition).getChildren().get(childPosition).getName();
        holder.tv_name.setText(name);
        return convertView;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return cityNameBeanList.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return cityNameBeanList.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        LogUtil.i("groupPos:" + groupPosition + " isExpanded:" + isExpanded + " convertView:" + (convertView == null));
        HodlerFatherView holder;
        //设置convertView
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_text_city_title_layout, parent, false);

            holder = new HodlerFatherView(convertView);
            convertView.setTag(holder);
        } else {
            holder = (HodlerFatherView) convertView.getTag();
        }
        holder.tv_name.setText(cityNameBeanList.get(groupPosition).getName());

        //选中状态跟随展开状态
        if (isExpanded) {
            holder.tv_name.setSelected(true);
        } else {
            holder.tv_name.setSelected(false);
        }
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    private class HodlerFatherView {
        public TextView tv_name;
        public ImageView iv_add;

        public HodlerFatherView(View convertView) {
            tv_name = (TextView) convertView.findViewById(R.id.tv_name);
        }
    }

    private class HolderConvertView {
        public TextView tv_name;
        public ImageView iv_add;
        private View convertView;

        public HolderConvertView(View convertView) {
            this.convertView = convertView;
            tv_name = (TextView) convertView.findViewById(R.id.tv_name);
        }
    }

    /**
     *  按分组和已展开子项的高度设置ExpandableListView的总高度
     */
    public void setExpandableListHeight(ExpandableListView listView) {
        // Every group is measured as expanded, while children are added only for groups that
        // listView reports as expanded.
        int totalHeight = 0;
        for (int i = 0; i < getGroupCount(); i++) {
            View groupItem = getGroupView(i, true, null, listView);
            // A measure spec of 0 means UNSPECIFIED with size 0, so each row reports its natural
            // size rather than one bounded by the list.
            groupItem.measure(0, 0);
            totalHeight += groupItem.getMeasuredHeight();
            LogUtil.i("height : group" + i + "次" + totalHeight);
            for (int j = 0; j < getChildrenCount(i); j++) {
                if (listView.isGroupExpanded(i)) {
                    View listItem = getChildView(i, j, false, null, listView);
                    listItem.measure(0, 0);
                    totalHeight += listItem.getMeasuredHeight();
                    LogUtil.i("height :group:" + i + " child:" + j + "次" + totalHeight);
                }
            }
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers are counted only between groups. For example, 3 groups of 40 with divider 1
        // give 120 + 2 = 122.
        params.height = totalHeight + (listView.getDividerHeight() * (getGroupCount() - 1));
        listView.setLayoutParams(params);
    }

    /**
     *  重新给ExpandableListView赋值高度
     */
    public void setChildViewHeight(ExpandableListView listView, int groupPosition, Boolean isExpand) {
        // Measures through the list's own adapter rather than this instance; with this adapter
        // installed they are the same.
        ExpandableListAdapter adapter = listView.getExpandableListAdapter();
        int totalHeight = 0;
        // This sums all children of one group. For example, 4 children of 30 px change the height
        // by 120 px, up on expand and down on collapse.
        for (int i = 0; i < adapter.getChildrenCount(groupPosition); i++) {
            View listItem = adapter.getChildView(groupPosition, i, false, null, listView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // The change is applied to the current height, so it must run once per expand or collapse,
        // and params.height must already be a pixel height, such as one set by setGroupViewHeight.
        if (isExpand) {
            params.height = params.height + totalHeight;
        } else {
            params.height = params.height - totalHeight;
        }
        listView.setLayoutParams(params);
    }

    /**
     *  只再次加了一个ChildView的高度
     */
    private void addChildViewHeight(ExpandableListView listView, int groupPosition, Boolean isExpand) {
        // Measures only child 0, so the group must have at least one child or getChild's list
        // lookup throws. The height changes by that single child's height.
        ExpandableListAdapter adapter = listView.getExpandableListAdapter();
        int totalHeight = 0;
        View listItem = adapter.getChildView(groupPosition, 0, false, null, listView);
        listItem.measure(0, 0);
        totalHeight += listItem.getMeasuredHeight();
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        if (isExpand) {
            params.height = params.height + totalHeight;
        } else {
            params.height = params.height - totalHeight;
        }
        listView.setLayoutParams(params);
    }

    /**
     *  重新给ExpandableListView赋值高度
     */
    public void setGroupViewHeight(ExpandableListView listView) {
        // Gives the all-collapsed height. For example, 5 groups of 48 px with a 2 px divider give
        // 240 + 4 × 2 = 248; with no groups the result is minus one divider height.
        ExpandableListAdapter adapter = listView.getExpandableListAdapter();
        int totalHeight = 0;
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            View listItem = adapter.getGroupView(i, false, null, listView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + listView.getDividerHeight() * (adapter.getGroupCount() - 1);
        listView.setLayoutParams(params);
    }
}
