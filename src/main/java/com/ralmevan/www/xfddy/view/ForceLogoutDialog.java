/*
 * Dialog with one button wired here, whose click listener the caller supplies.
 * setOnPositiveBtnListener stores the listener and onCreate attaches it on the first show(), so it
 * must be set beforehand.
 */
package com.ralmevan.www.xfddy.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.view.View;
import android.widget.Button;

import com.ralmevan.www.xfddy.R;

/**
 * <pre>
 * Description : 强制退出弹窗
 * </pre>
 */
public class ForceLogoutDialog extends Dialog {
    private View.OnClickListener postiveBtnListener, negtiveBtnListener;
    private Button btnPositive;
    private View mMessageView;

    /**
     * Uses MyDialogStyle, as do the one-argument constructors of the other dialogs.
     */
    public ForceLogoutDialog(@NonNull Context context) {
        super(context, R.style.MyDialogStyle);
    }

    public ForceLogoutDialog(@NonNull Context context, @StyleRes int theme) {
        super(context, theme);
    }

    protected ForceLogoutDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.force_dialog_layout);
        btnPositive = (Button) findViewById(R.id.btn_force);
        if (postiveBtnListener != null) {
            btnPositive.setOnClickListener(postiveBtnListener);
        }
    }

    /**
     * Returns this for chaining. With no listener the button does nothing when tapped, since
     * onCreate attaches only a non-null one.
     */
    public ForceLogoutDialog setOnPositiveBtnListener(View.OnClickListener positiveBtnListener) {
        this.postiveBtnListener = positiveBtnListener;
        return this;

    }

}
