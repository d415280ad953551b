// Stand-in for TitleBar (com.hjq.bar): click callbacks of the bar's three views.
package com.hjq.bar;

import android.view.View;

public interface OnTitleBarListener {

    void onLeftClick(View v);

    void onTitleClick(View v);

    void onRightClick(View v);
}
