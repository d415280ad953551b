/*
 * Binds the refresh layout and the recycler view of the MQTT message screen into the activity's
 * fields, and clears them again on unbind. unbind nulls target first, so a second call throws
 * instead of clearing twice.
 */
package com.pritenix.passenger.ui.activity.setting;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritenix.passenger.R;

/*
    mqtt 消息显示 界面
 */
public class MqttMsgListActivity_ViewBinding implements Unbinder {
    private MqttMsgListActivity target;

    public MqttMsgListActivity_ViewBinding(MqttMsgListActivity target) {
        // Looks the views up under the window's decor view, so the activity's layout must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    public MqttMsgListActivity_ViewBinding(MqttMsgListActivity target, View source) {
        this.target = target;

        target.srl_Layout = Utils.findRequiredViewAsType(source, R.id.srl_Layout, "field 'srl_Layout'", SwipeRefreshLayout.class);
        target.rv_view = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rv_view'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MqttMsgListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.srl_Layout = null;
        target.rv_view = null;
    }
}
