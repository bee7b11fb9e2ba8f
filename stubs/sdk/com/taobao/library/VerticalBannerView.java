// Stand-in for the taobao VerticalBannerView (com.taobao.library), which no registry here serves.
// Shows one adapter item at a time in a view the adapter made; once started it moves to the next item every
// gap ms (without the slide animation) until stopped.
package com.taobao.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class VerticalBannerView extends LinearLayout {
    private BaseBannerAdapter adapter;
    private View itemView;
    private int position;
    private final int gap = 4000;
    private boolean running;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (adapter != null && adapter.getCount() > 1) {
                show((position + 1) % adapter.getCount());
                postDelayed(this, gap);
            }
        }
    };

    public VerticalBannerView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public VerticalBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAdapter(BaseBannerAdapter adapter) {
        stop();
        this.adapter = adapter;
        removeAllViews();
        itemView = null;
        if (adapter != null && adapter.getCount() > 0) {
            itemView = adapter.getView(this);
            addView(itemView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            show(0);
        }
    }

    public void start() {
        if (!running && adapter != null && adapter.getCount() > 1) {
            running = true;
            postDelayed(next, gap);
        }
    }

    public void stop() {
        running = false;
        removeCallbacks(next);
    }

    @SuppressWarnings("unchecked")
    private void show(int position) {
        this.position = position;
        adapter.setItem(itemView, adapter.getItem(position));
    }
}
