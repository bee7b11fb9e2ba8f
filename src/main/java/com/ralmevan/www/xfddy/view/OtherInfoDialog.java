/*
 * Shows a themed dialog with a title, a phone field, a remark field and two buttons. The fluent
 * setters store the title, button text and listeners. These are applied to the views only in
 * onCreate, which runs when the dialog is first shown, so they must be set before show. The caller
 * reads what was typed through getEt_phone and getEt_remark, which stay null until onCreate has
 * inflated the layout.
 */
package com.ralmevan.www.xfddy.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ralmevan.www.xfddy.R;

public class OtherInfoDialog extends Dialog {
    private TextView mTitle;//等于titile
    private EditText et_phone;
    private EditText et_remark;
    private View mMessageView;
    private Button btnNegtive;
    private Button btnPositive;
    private String titleStr = "this is the title",messageStr = "this is the Message";
    private String NegtiveBtnTxt;
    private String positiveBtnTxt;
    private View.OnClickListener postiveBtnListener,negtiveBtnListener;

    public OtherInfoDialog(@NonNull Context context) {
        // Applies R.style.MyDialogStyle; the other constructors take an explicit theme or the
        // cancel settings.
        super(context, R.style.MyDialogStyle);
    }

    public OtherInfoDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    protected OtherInfoDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflating must come before the lookups below, or findViewById returns null and setText
        // throws.
        setContentView(R.layout.customerdialog_layout);
        mTitle = (TextView) findViewById(R.id.other_dialog_title);
        btnPositive = (Button) findViewById(R.id.other_dialog_btn_pos);
        btnNegtive = (Button) findViewById(R.id.other_dialog_btn_nev);
        et_phone = (EditText) findViewById(R.id.et_other_phone);
        et_remark = (EditText) findViewById(R.id.et_other_remark);
        int leftBigParantheses = messageStr.indexOf('[');
        int rightBigParanthese = messageStr.indexOf(']');
        messageStr = messageStr.replace("[", "");
        messageStr = messageStr.replace("]", "");
        SpannableString ss = new SpannableString(messageStr);
        if (leftBigParantheses >= 0 && rightBigParanthese >= leftBigParantheses) {
            ss.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), leftBigParantheses, rightBigParanthese - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new AbsoluteSizeSpan(15, true), leftBigParantheses, rightBigParanthese - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#0bbaba")), leftBigParantheses, rightBigParanthese - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        mTitle.setText(titleStr);
        // A button whose setter was never called gets null text and shows an empty label.
        btnPositive.setText(positiveBtnTxt);
        btnNegtive.setText(NegtiveBtnTxt);
        // Clicking does not dismiss the dialog on its own; a listener must call dismiss to close
        // it.
        if (postiveBtnListener != null) {
            btnPositive.setOnClickListener(postiveBtnListener);
        }
        if (negtiveBtnListener != null) {
            btnNegtive.setOnClickListener(negtiveBtnListener);
        }

    }
    /*设置确定按钮文字及监听事件*/
    public OtherInfoDialog setOnPositiveBtnListener(@NonNull String positiveBtnTxt, View.OnClickListener positiveBtnListener){

        // Only stored here; after the first show the button keeps the values it got in onCreate.
        this.positiveBtnTxt = positiveBtnTxt;
        postiveBtnListener = positiveBtnListener;
        return this;
    }
    /*设置取消按钮文字及监听事件*/
    public OtherInfoDialog setOnNegtiveBtnListener(@NonNull String negtiveBtnTxt, View.OnClickListener negtiveBtnListener){
        this.NegtiveBtnTxt = negtiveBtnTxt;
        this.negtiveBtnListener = negtiveBtnListener;
        return this;
    }

    /*设置dialog标题*/
    public OtherInfoDialog setmTitle(@NonNull String title){
        // Read once in onCreate, so a later call does not retitle an open dialog.
        this.titleStr = title;
        return this;
    }

    public EditText getEt_phone() {
        return et_phone;
    }

    /**
     * Swapping the reference does not touch the layout; before onCreate this value is replaced by
     * the inflated field.
     */
    public void setEt_phone(EditText et_phone) {
        this.et_phone = et_phone;
    }

    public EditText getEt_remark() {
        return et_remark;
    }

    /**
     * As with setEt_phone, before onCreate the inflated field replaces this value.
     */
    public void setEt_remark(EditText et_remark) {
        this.et_remark = et_remark;
    }
}
