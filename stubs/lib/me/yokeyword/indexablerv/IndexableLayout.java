// Stand-in for IndexableRecyclerView (me.yokeyword.indexablerv): a RecyclerView with an index letter bar.
package me.yokeyword.indexablerv;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Map;

/**
 * The letter bar on the right lists the adapter's section titles; tapping one scrolls its section
 * to the top and shows the letter in the centre overlay for a moment. With a GridLayoutManager the
 * title rows span the whole width.
 */
public class IndexableLayout extends FrameLayout {

    /**
     * No sticky section title is drawn over the list here, unlike the library, which can pin the
     * current section's title at the top while scrolling.
     */
    private final RecyclerView recyclerView;
    private final LinearLayout indexBar;
    private final TextView overlay;
    private IndexableAdapter<?> adapter;

    public IndexableLayout(Context context) {
        this(context, null);
    }

    public IndexableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        indexBar = new LinearLayout(context);
        indexBar.setOrientation(LinearLayout.VERTICAL);
        indexBar.setGravity(Gravity.CENTER);
        addView(indexBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END));

        overlay = new TextView(context);
        overlay.setGravity(Gravity.CENTER);
        overlay.setTextColor(Color.WHITE);
        overlay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
        overlay.setBackgroundColor(Color.GRAY);
        overlay.setVisibility(GONE);
        int size = dp(72);
        addView(overlay, new LayoutParams(size, size, Gravity.CENTER));
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
        spanTitles();
    }

    public <T extends IndexableEntity> void setAdapter(IndexableAdapter<T> adapter) {
        this.adapter = adapter;
        recyclerView.setAdapter(adapter);
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                buildIndexBar();
            }
        });
        spanTitles();
        buildIndexBar();
    }

    /**
     * Only the centre overlay's background colour changes here, whereas in the library this style
     * shows a Material Design bubble beside the index bar.
     */
    public void setOverlayStyle_MaterialDesign(int color) {
        overlay.setBackgroundColor(color);
    }

    public void setCompareMode(int mode) {
        if (adapter != null) {
            adapter.setCompareMode(mode);
        }
    }

    private void spanTitles() {
        if (adapter != null && recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) recyclerView.getLayoutManager();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return adapter.isTitle(position) ? grid.getSpanCount() : 1;
                }
            });
        }
    }

    private void buildIndexBar() {
        indexBar.removeAllViews();
        for (final Map.Entry<String, Integer> entry : adapter.titlePositions().entrySet()) {
            TextView letter = new TextView(getContext());
            letter.setText(entry.getKey());
            letter.setGravity(Gravity.CENTER);
            letter.setPadding(dp(8), dp(2), dp(8), dp(2));
            // Letters react only to taps here, unlike the library's index bar, which also follows
            // a finger sliding along it.
            letter.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                    if (manager instanceof LinearLayoutManager) {
                        ((LinearLayoutManager) manager).scrollToPositionWithOffset(entry.getValue(), 0);
                    } else {
                        recyclerView.scrollToPosition(entry.getValue());
                    }
                    overlay.setText(entry.getKey());
                    overlay.setVisibility(VISIBLE);
                    removeCallbacks(hideOverlay);
                    postDelayed(hideOverlay, 500);
                }
            });
            indexBar.addView(letter);
        }
    }

    private final Runnable hideOverlay = new Runnable() {
        @Override
        public void run() {
            overlay.setVisibility(GONE);
        }
    };
}
