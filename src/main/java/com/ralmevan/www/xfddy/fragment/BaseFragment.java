/*
 * Builds a shared page shell for subclass screens. On the first onCreateView it inflates a common
 * layout with a title bar (title, text, unread count, three icons and a news check box) and a
 * child container. It then inflates the subclass's layout from getContentLayoutRes into that
 * container and hands all seven header widgets, plus the content view, to initView. The root is
 * cached in mRootView, so later calls return the same view without inflating again or calling
 * initView again.
 */
package com.ralmevan.www.xfddy.fragment;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralmevan.www.xfddy.R;

public abstract class BaseFragment extends Fragment {

    private final String TAG = this.getClass().getSimpleName();
    /**
     * Once set it is never cleared here, so the same view hierarchy is reused each time the
     * fragment's view is recreated.
     */
    private View mRootView;//根容器

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_base, container, false);

            TextView tv_title = (TextView) mRootView.findViewById(R.id.fragment_base_title_tv);
            TextView tv_text = (TextView) mRootView.findViewById(R.id.fragment_base_text);
            TextView tv_unread = (TextView) mRootView.findViewById(R.id.tv_unread_count);
            ImageView iv_add = (ImageView) mRootView.findViewById(R.id.fragment_base_add);
            ImageView iv_ralmevan = (ImageView) mRootView.findViewById(R.id.iv_ralmevan);
            ImageView iv_notice = (ImageView) mRootView.findViewById(R.id.fragment_base_notice);
            CheckBox cb_news = (CheckBox) mRootView.findViewById(R.id.cb_news_switch);

            ViewGroup childContainer = (ViewGroup) mRootView.findViewById(R.id.fragment_base_child_container);
            // Called before initView, so the layout id cannot depend on anything initView sets up.
            int childLayout = getContentLayoutRes();
            // With attachToRoot true the child layout is added to childContainer, and the returned
            // view is the container itself, not the child's own root; that container is what
            // initView receives as childContentView.
            View childView = inflater.inflate(childLayout, childContainer, true);

            // Runs only inside the null check, so one-time setup belongs in initView; it is not
            // repeated for a cached root.
            initView(cb_news,tv_title, tv_text, iv_add ,iv_ralmevan, iv_notice, tv_unread, childView,savedInstanceState);
        }
        return mRootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 设置title_bar文字
     *
     * @param tv_title
     * @param textView
     * @param childContentView 子fragment的contentView
     * @param savedInstanceState
     */
    protected abstract void initView(CheckBox cbNews, TextView tv_title, TextView textView, ImageView iv_add,
                                     ImageView iv_ralmevan,ImageView iv_notice,TextView tv_unaction,
                                     View childContentView, Bundle savedInstanceState);

    /**
     * 子fragment提供的contentView
     *
     * @return
     */
    protected abstract
    @LayoutRes
    int getContentLayoutRes();

}
