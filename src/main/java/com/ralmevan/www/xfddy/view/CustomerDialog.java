/*
 * Generic two-button message dialog built from chained setters that only store values. onCreate,
 * run by Dialog on the first show(), copies those values into the layout, so the setters must come
 * before show(). The message is either text, with its first bracketed part made bold, 15dp and
 * coloured, or a caller-supplied View that replaces the message area. The negative button is
 * hidden when it has no text, and the positive button falls back to "OK".
 */
package com.ralmevan.www.xfddy.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralmevan.www.xfddy.R;

/**
 * <pre>
 *   Description : 对话框
 *
 * </pre>
 */
public class CustomerDialog extends Dialog {
    private View mMessageView;
    private TextView mTitle, mMessage;
    private String titleStr = "this is the title";
    private String messageStr = "this is the Message";
    private Button btnPositive;
    private View.OnClickListener postiveBtnListener, negtiveBtnListener;
    private Button btnNegtive;
    private String positiveBtnTxt, NegtiveBtnTxt;

    public CustomerDialog(@NonNull Context context) {
        super(context, R.style.MyDialogStyle);
    }

    public CustomerDialog(@NonNull Context context, @StyleRes int theme) {
        super(context, theme);
    }

    protected CustomerDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customer_dialog_layout);

        mTitle = (TextView) findViewById(R.id.customer_dialog_title);
        mMessage = (TextView) findViewById(R.id.customer_dialog_message);
        btnPositive = (Button) findViewById(R.id.customer_dialog_btn_pos);
        btnNegtive = (Button) findViewById(R.id.customer_dialog_btn_nev);

        // Bracket positions are read before stripping. For "Call [abc] now", left is 5 and right
        // is 9; after removal "abc" sits at 5 to 7, so the span end is right - 1 = 8.
        int leftBigParantheses = messageStr.indexOf('[');
        int rightBigParanthese = messageStr.indexOf(']');

        //去掉括号
        messageStr = messageStr.replace("[", "");
        messageStr = messageStr.replace("]", "");
        SpannableString ss = new SpannableString(messageStr);
        // Without brackets, or with ']' before '[', no span is set and the text shows unstyled.
        if (leftBigParantheses >= 0 && rightBigParanthese >= leftBigParantheses) {
            //加粗
            ss.setSpan(new StyleSpan(Typeface.BOLD), leftBigParantheses, rightBigParanthese - 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            //设置字号
            ss.setSpan(new AbsoluteSizeSpan(15, true), leftBigParantheses, rightBigParanthese - 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            //设置颜色
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#0bbaba")), leftBigParantheses, rightBigParanthese - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // A View given to setmMessage(View) takes priority over the text. It replaces every child
        // of the message TextView's parent, which must be a LinearLayout, and messageStr is then
        // not shown.
        if (mMessageView == null) {
            mMessage.setText(ss);
        } else {
            LinearLayout messageParent = ((LinearLayout) mMessage.getParent());
            if (messageParent != null) {
                messageParent.removeAllViews();
                messageParent.addView(mMessageView);
            }
        }
        mTitle.setText(titleStr);
        // The button is hidden rather than removed, so a listener may still be attached below, but
        // it cannot be tapped.
        if (TextUtils.isEmpty(NegtiveBtnTxt)) {
            btnNegtive.setVisibility(View.GONE);
        }
        // Default so the positive button never shows blank text.
        if (TextUtils.isEmpty(positiveBtnTxt)) {
            positiveBtnTxt = "OK";
        }
        btnPositive.setText(positiveBtnTxt);
        if (!TextUtils.isEmpty(NegtiveBtnTxt)) {
            btnNegtive.setText(NegtiveBtnTxt);
        }
        if (postiveBtnListener != null) {
            btnPositive.setOnClickListener(postiveBtnListener);
        }
        if (negtiveBtnListener != null) {
            btnNegtive.setOnClickListener(negtiveBtnListener);
        }
    }

    /**
     * Stores the text and listener for the positive button. The listener must dismiss the dialog
     * itself, since onCreate sets it directly and adds no dismiss.
     */
    public CustomerDialog setOnPositiveBtnListener(@NonNull String positiveBtnTxt, View.OnClickListener positiveBtnListener) {
        this.positiveBtnTxt = positiveBtnTxt;
        this.postiveBtnListener = positiveBtnListener;
        return this;

    }

    public CustomerDialog setOnNegtiveBtnListener(@NonNull String negtiveBtnTxt, View.OnClickListener negtiveBtnListener) {
        this.NegtiveBtnTxt = negtiveBtnTxt;
        this.negtiveBtnListener = negtiveBtnListener;
        return this;

    }

    public CustomerDialog setmTitle(@NonNull String title) {
        this.titleStr = title;
        return this;
    }


    public CustomerDialog setmMessage(@NonNull String message) {
        this.messageStr = message;
        return this;
    }

    /**
     * Setting a view here makes onCreate ignore any message set through the String overload.
     */
    public CustomerDialog setmMessage(@NonNull View view) {
        this.mMessageView = view;
        return this;
    }
}
