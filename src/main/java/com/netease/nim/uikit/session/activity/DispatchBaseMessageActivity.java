package com.netease.nim.uikit.session.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.netease.nim.uikit.session.fragment.DispatchMessageFragment;

/**
 * Base of a dispatch group session screen: the subclass gives the layout, its tool bar and the
 * message fragment, which is put into the container the fragment names.
 */
public abstract class DispatchBaseMessageActivity extends AppCompatActivity {

    protected DispatchMessageFragment messageFragment;

    protected abstract int getContentViewId();

    protected abstract void initToolBar();

    /** The message fragment of the session, with its arguments and container id set. */
    protected abstract DispatchMessageFragment fragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentViewId());
        initToolBar();
        messageFragment = fragment();
        if (messageFragment != null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(messageFragment.getContainerId(), messageFragment)
                    .commit();
        }
    }
}
