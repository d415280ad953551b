/*
 * Shows a bottom-aligned three-level picker for province, city and district, with each level in
 * its own list, and passes the chosen trio to a listener when the OK text is tapped. Choosing a
 * province fills the city list with its children and clears the lower levels; choosing a city does
 * the same for districts. The selections and the city and district lists belong to the singleton,
 * not the dialog. They survive dismissal and set the header labels the next time a dialog is
 * built. Optional bottom buttons report sure or cancel through a separate callback and do not
 * close the dialog.
 */
package com.pritenix.passenger.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pritenix.passenger.R;
import com.pritenix.passenger.entity.CityTreeBean;
import com.pritenix.passenger.interfaces.OnCityOkClickListener;
import com.pritenix.passenger.interfaces.OnDialogCallBack;
import com.pritenix.passenger.ui.view.CustomDialog;

import java.util.ArrayList;
import java.util.List;

public class DialogCityNameItemUtils {
    /**
     * Static, so only the latest dialog is tracked; dismiss() closes it but leaves the reference
     * set.
     */
    private  static CustomDialog mDialog;
    /**
     * 0 隐藏
     * 1 确定取消
     * 2 确定
     * 3 取消
     */
    public static final int BUTTOM_TYPE_GONE = 0;
    public static final int BUTTOM_TYPE_BOTH = 1;
    public static final int BUTTOM_TYPE_SURE = 2;
    public static final int BUTTOM_TYPE_CANCEL = 3;
    public int buttomType = BUTTOM_TYPE_SURE;

    private static volatile DialogCityNameItemUtils instance;

    public static DialogCityNameItemUtils getInstance() {
        if (null == instance) {
            synchronized (DialogCityNameItemUtils.class) {
                if (null == instance) {
                    instance = new DialogCityNameItemUtils();
                }
            }
        }
        return instance;
    }
    /**
     * Current choice for each level, null while nothing is chosen, kept from one dialog to the
     * next.
     */
    private CityTreeBean cityBeanProv = null;
    /**
     * Each creatDialog call replaces the province list. The city and district lists are only
     * cleared and refilled in place, so the instances given to their adapters stay the same.
     */
    private List<CityTreeBean> mDataProv = new ArrayList<>();
    private CityTreeBean cityBeanCity = null;
    private List<CityTreeBean> mDataCity = new ArrayList<>();
    private CityTreeBean cityBeanDist = null;
    private List<CityTreeBean> mDataDist = new ArrayList<>();
    private BaseQuickAdapter mAdapterProv,mAdapterCity,mAdapterDist;

    /**
     * Short form: no bottom buttons and 0f ratios, which the full builder turns into its size
     * defaults.
     */
    public CustomDialog creatDialog(Context context, boolean isStart, String title
            , List<CityTreeBean> cityNameLists
            , OnCityOkClickListener listener, final OnDialogCallBack callBack) {
        return creatDialog(context, isStart, title, cityNameLists
                , listener, callBack, BUTTOM_TYPE_GONE, 0f, 0f);
    }

    /**
     * @param isStart 是否出发地
     * @param mWidthRatio  宽度
     * @param mHeightRatio 高度
     */
    public CustomDialog creatDialog(final Context mContext, boolean isStart,final String title
            , List<CityTreeBean> cityNameLists
            , OnCityOkClickListener listener
            , final OnDialogCallBack callBack
            ,int buttomType,float mWidthRatio,float mHeightRatio) {

        // Only one dialog is tracked, so the previous one is closed before the new one is built.
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
        // Both ratios at 0 select defaults: width 0.99 and height 0.7 on a phone, 0.92 and 0.75
        // otherwise. If only one ratio is 0, both are passed on unchanged.
        if (mWidthRatio == 0 && mHeightRatio == 0) {
            mWidthRatio = Constants.IS_PHONE ? 0.99f : 0.92f;
            mHeightRatio = Constants.IS_PHONE ? 0.7f : 0.75f;
        }
        // The getViews indexes read below follow this id array: 0 title, 2 OK, 3 to 5 the level
        // headers, 6 to 8 the lists, 9 the bottom bar, 10 sure, 11 cancel.
        mDialog = new CustomDialog(mContext, R.layout.dialog_expand_list_layout,
                new int[]{R.id.tv_title, R.id.iv_cancel, R.id.tv_ok,
                        R.id.tv_province,R.id.tv_city,R.id.tv_dist,
                        R.id.rv_prots,R.id.rv_citys,R.id.rv_dists,
                        R.id.cl_bottom, R.id.tv_sure,R.id.tv_cancel//底部确定取消
                }, false, true, mWidthRatio, mHeightRatio, Gravity.BOTTOM);
        mDialog.show();

        List<View> views = mDialog.getViews();
        TextView tvTitle = (TextView) views.get(0);
        tvTitle.setText(title);
        final TextView tvOk = (TextView) views.get(2);
        final TextView tv_province = (TextView) views.get(3);
        // isStart picks the blue colours, otherwise orange, for the headers and the list items
        // alike.
        tv_province.setTextColor(mContext.getColor(isStart ? R.color.main_blue_deep : R.color.orange_deep));
        final TextView tv_city = (TextView) views.get(4);
        tv_city.setTextColor(mContext.getColorStateList(isStart ? R.color.main_blue_deep : R.color.orange_deep));
        final TextView tv_dist = (TextView) views.get(5);
        tv_dist.setTextColor(mContext.getColorStateList(isStart ? R.color.main_blue_deep : R.color.orange_deep));
        LogUtil.i("cityBeanProv == null:"+(cityBeanProv == null));
        // The headers show the state left by an earlier dialog. A saved choice shows its name; no
        // choice with a non-empty list shows the choose prompt; otherwise the layout text stays.
        // mDataProv is tested before it is reassigned below, so on the first dialog the province
        // header keeps the layout text.
        if (cityBeanProv != null) {
            tv_province.setText(cityBeanProv.getName());
        } else if (!mDataProv.isEmpty()) {
            tv_province.setText("请选择");
        }
        LogUtil.i("cityBeanCity == null:"+(cityBeanCity == null));
        if (cityBeanCity != null) {
            tv_city.setText(cityBeanCity.getName());
        } else if (!mDataCity.isEmpty()) {
            tv_city.setText("请选择");
        }
        LogUtil.i("cityBeanDist == null:"+(cityBeanDist == null));
        if (cityBeanDist != null) {
            tv_dist.setText(cityBeanDist.getName());
        } else if (!mDataDist.isEmpty()) {
            tv_dist.setText("请选择");
        }

        // The province adapter and its click handler both work on the caller's list directly.
        mDataProv = cityNameLists;
        RecyclerView rvProv = (RecyclerView) views.get(6);
        RecyclerView rvCitys = (RecyclerView) views.get(7);
        RecyclerView rvDists = (RecyclerView) views.get(8);
        LinearLayoutManager linearLayoutManage1 = new LinearLayoutManager(mContext);
        rvProv.setLayoutManager(linearLayoutManage1);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(mContext);
        rvCitys.setLayoutManager(linearLayoutManager2);
        LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager(mContext);
        rvDists.setLayoutManager(linearLayoutManager3);
        mAdapterProv = new BaseQuickAdapter<CityTreeBean, BaseViewHolder>(R.layout.item_text_city_title_3_layout, mDataProv) {
            @Override
            protected void convert(BaseViewHolder helper, CityTreeBean item) {
                TextView tv_name = helper.getView(R.id.tv_name);
                tv_name.setText(item.getName());
                tv_name.setTextColor(mContext.getColorStateList(
                        isStart ? R.color.selector_color_text_blcak_blue
                                : R.color.selector_color_text_black_orange));
                // Highlighting matches by name, not identity. Every row whose name equals the
                // saved choice shows as selected, including duplicates and rows from a newly
                // passed list.
                tv_name
                        .setSelected(cityBeanProv != null
                                && cityBeanProv.getName().equals(item.getName()));
            }
        };
        mAdapterProv.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The position is looked up in the caller's list, which is the list the province
                // adapter shows.
                if (cityNameLists == null || cityNameLists.isEmpty()) {
                    return;
                }
                CityTreeBean mCityBean = cityNameLists.get(position);
                if (mCityBean != null) {
                    cityBeanProv = mCityBean;
                    // a new province invalidates the previously chosen city and district
                    cityBeanCity = null;
                    cityBeanDist = null;

                    LogUtil.i("省 cityTreeBeanProv:"+cityBeanProv.toJson());
                    tv_province.setText(cityBeanProv.getName());
                    // The city list is refilled in place with the new province's children. For a
                    // province with three cities it now holds those three, and none is
                    // highlighted.
                    if (!mDataCity.isEmpty()) {
                        mDataCity.clear();
                    }
                    mDataCity.addAll(cityBeanProv.getChildren());
                    tv_city.setText("请选择");
                    LogUtil.i("省 mDataCity:"+GsonUtil.getInstance().toJson(mDataCity));
                    if (mAdapterCity != null) {
                        mAdapterCity.notifyDataSetChanged();
                    }

                    if (!mDataDist.isEmpty()) {
                        mDataDist.clear();
                    }
                    // No city is chosen yet, so the district list is emptied and its header left
                    // blank rather than prompting.
                    tv_dist.setText("");
                    if (mAdapterDist != null) {
                        mAdapterDist.notifyDataSetChanged();
                    }
                    // Refreshing the province list moves the highlight to the new choice.
                    if (mAdapterProv != null) {
                        mAdapterProv.notifyDataSetChanged();
                    }
                }
            }
        });
        rvProv.setAdapter(mAdapterProv);

        mAdapterCity = new BaseQuickAdapter<CityTreeBean, BaseViewHolder>(R.layout.item_text_city_title_3_layout, mDataCity) {
            @Override
            protected void convert(BaseViewHolder helper, CityTreeBean item) {
                TextView tv_name = helper.getView(R.id.tv_name);
                tv_name.setText(item.getName());
                tv_name.setTextColor(mContext.getColorStateList(
                        isStart ? R.color.selector_color_text_blcak_blue
                                : R.color.selector_color_text_black_orange));

                tv_name
                        .setSelected(cityBeanCity != null
                                && cityBeanCity.getName().equals(item.getName()));
            }
        };
        mAdapterCity.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (mDataCity == null || mDataCity.isEmpty()) {
                    return;
                }
                // The position indexes mDataCity, the same instance the city adapter was built
                // with.
                CityTreeBean mCityBean = mDataCity.get(position);
                if (mCityBean != null) {
                    cityBeanCity = mCityBean;

                    LogUtil.i("市 cityBeanCity:"+cityBeanCity.toJson());
                    tv_city.setText(cityBeanCity.getName());
                    if (!mDataDist.isEmpty()) {
                        mDataDist.clear();
                    }
                    mDataDist.addAll(cityBeanCity.getChildren());
                    // A city without districts leaves the district header blank; otherwise it
                    // shows the prompt. For example, four districts give the prompt and four rows.
                    tv_dist.setText(mDataDist.isEmpty() ? "" : "请选择");
                    // An earlier district belonged to another city, so it is dropped, while the
                    // province choice is kept.
                    if (cityBeanDist != null) {
                        cityBeanDist = null;
                    }
                    if (mAdapterCity != null) {
                        mAdapterCity.notifyDataSetChanged();
                    }
                    if (mAdapterDist != null) {
                        mAdapterDist.notifyDataSetChanged();
                    }
                }
            }
        });
        rvCitys.setAdapter(mAdapterCity);

        mAdapterDist = new BaseQuickAdapter<CityTreeBean, BaseViewHolder>(R.layout.item_text_city_title_3_layout, mDataDist) {
            @Override
            protected void convert(BaseViewHolder helper, CityTreeBean item) {
                TextView tv_name = helper.getView(R.id.tv_name);
                tv_name.setText(item.getName());
                tv_name.setTextColor(mContext.getColorStateList(
                        isStart ? R.color.selector_color_text_blcak_blue
                                : R.color.selector_color_text_black_orange));

                tv_name
                        .setSelected(cityBeanDist != null
                                && cityBeanDist.getName().equals(item.getName()));
            }
        };
        mAdapterDist.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (mDataDist == null || mDataDist.isEmpty()) {
                    return;
                }
                // The choice is stored before the null check, so a null entry clears the district
                // choice and the header keeps its old text.
                cityBeanDist = mDataDist.get(position);
                if (cityBeanDist != null) {

                    LogUtil.i("区 cityTreeBeanDist:" + cityBeanDist.getName());
                    tv_dist.setText(cityBeanDist.getName());
                }
                // Refreshes the list so the highlight follows the new district.
                if (mAdapterDist != null) {
                    mAdapterDist.notifyDataSetChanged();
                }
            }
        });
        rvDists.setAdapter(mAdapterDist);

        // Passes the current choices, with null for any level not yet picked, and leaves the
        // dialog open; closing it is up to the listener or dismiss().
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) {
                    listener.onCityCallBack(cityBeanProv,cityBeanCity,cityBeanDist);
                }
            }
        });



        final ConstraintLayout clBottom = (ConstraintLayout) views.get(9);
        final TextView tvSure = (TextView) views.get(10);
        final TextView tvCancel = (TextView) views.get(11);

        // Only GONE and BOTH set the container; SURE and CANCEL toggle just the buttons, so the
        // bar's visibility then comes from the layout.
        if (buttomType == BUTTOM_TYPE_GONE) {
            clBottom.setVisibility(View.GONE);
        } else if (buttomType == BUTTOM_TYPE_BOTH) {
            clBottom.setVisibility(View.VISIBLE);
            tvSure.setVisibility(View.VISIBLE);
            tvCancel.setVisibility(View.VISIBLE);
        } else if (buttomType == BUTTOM_TYPE_SURE) {
            tvSure.setVisibility(View.VISIBLE);
            tvCancel.setVisibility(View.GONE);
        } else if (buttomType == BUTTOM_TYPE_CANCEL){
            tvSure.setVisibility(View.GONE);
            tvCancel.setVisibility(View.VISIBLE);
        }

        // Unlike OK, these go to callBack: the close icon and cancel report false, sure reports
        // true, and none of them closes the dialog here.
        mDialog.setOnDialogItemClickListener(new CustomDialog.OnCustomDialogItemClickListener() {

            @Override
            public void OnCustomDialogItemClick(CustomDialog dialog, View view) {

                int id = view.getId();
                if (id == R.id.iv_cancel || id == R.id.tv_cancel) {
                    if (callBack != null) {
                        callBack.onCallBack(false, dialog);
                    }
                } else if (id == R.id.tv_sure) {
                    if (callBack != null) {
                        callBack.onCallBack(true, dialog);
                    }
                }
            }
        });
        return mDialog;
    }




    /**
     * Closes the dialog only; the stored choices and lists stay for the next creatDialog.
     */
    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

}
