/*
 * Builds each screen from a shared frame holding a TitleBar, with the subclass layout inflated
 * into the frame's ll_content area. onCreate sizes the title bar and lets the subclass configure
 * it through setTitelBar. It then styles the right-side view from whatever text the subclass set,
 * so that step must follow setTitelBar. After the content is bound with ButterKnife and set, it
 * applies system-bar handling, calls initData then initView, and registers the activity with
 * ActManager. onDestroy unregisters the activity from EventBus if it was registered.
 */
package com.pritenix.passenger.ui.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.hjq.bar.TitleBar;
import com.pritenix.passenger.R;
import com.pritenix.passenger.utils.ActManager;
import com.pritenix.passenger.utils.Constants;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseTitleActivity extends BaseCompatActivity {


    /**
     * 自定义titleBar的实例
     */
    private TitleBar tb_mainTitleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = (View) LayoutInflater.from(this).inflate(R.layout.activity_base_title, null);
        this.tb_mainTitleBar = rootView.findViewById(R.id.tb_mainTitleBar);
        setTitleBarHeight();
        setTitelBar(tb_mainTitleBar);
        setTitelBarAfter();
        // inflate with a non-null root attaches the layout and returns ll_content, so ButterKnife
        // binds views found inside the content frame.
        ButterKnife.bind(this, LayoutInflater.from(this).inflate(setLayoutId(), (FrameLayout) rootView.findViewById(R.id.ll_content)));
        setContentView(rootView);
        initSystemBarUIDevice();
        initData();
        initView(savedInstanceState);
        ActManager.getInstance().addActivity(this);
    }

    protected abstract void setTitelBar(TitleBar tb_mainTitleBar);

    protected void setTitleBarHeight() {
        // The cast requires the title bar's parent in activity_base_title to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tb_mainTitleBar.getLayoutParams();
        layoutParams.height = (int) getTitleBarHeight();
        tb_mainTitleBar.setLayoutParams(layoutParams);
        if (Constants.IS_PHONE) {
            // On phones a tab-and-space left title is set next to the left icon.
            tb_mainTitleBar.setLeftTitle("\t ");
        }
        tb_mainTitleBar.setLeftIcon(ContextCompat.getDrawable(getContext(), R.drawable.ic_icon_left));
    }

    /**
     * 设置完一些元素后的操作
     */
    private void setTitelBarAfter() {
        TextView rightView = this.tb_mainTitleBar.getRightView();
        if (rightView != null) {
            // No right text means the view is hidden; any text gets the green rounded background
            // and dp_5 top and bottom plus dp_15 right margins.
            if (TextUtils.isEmpty(rightView.getText().toString())) {
                rightView.setVisibility(View.GONE);
            } else {
                rightView.setVisibility(View.VISIBLE);
                rightView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.selector_btn_green_corners12_bg));
                LinearLayout.LayoutParams llparams = (LinearLayout.LayoutParams) rightView.getLayoutParams();
                llparams.topMargin = (int) getContext().getResources().getDimension(R.dimen.dp_5);
                llparams.bottomMargin = (int) getContext().getResources().getDimension(R.dimen.dp_5);
                llparams.rightMargin = (int) getContext().getResources().getDimension(R.dimen.dp_15);
                rightView.setLayoutParams(llparams);
            }
        }
    }

    private float getTitleBarHeight() {
        // Phones and smart-mirror devices get dp_45, and any other device gets dp_55.
        if (Constants.IS_PHONE || Constants.IS_SMART_MIRRORS) {
            return getResources().getDimension(R.dimen.dp_45);
        } else {
            return getResources().getDimension(R.dimen.dp_55);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

}
