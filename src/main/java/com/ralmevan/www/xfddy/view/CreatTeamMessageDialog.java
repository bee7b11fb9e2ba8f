/*
 * Dialog that asks for a team name, with a title, an EditText prefilled with a name, and two
 * buttons whose text and click listeners the caller supplies through chained setters. The setters
 * only store values in fields. onCreate, which Dialog runs on the first show(), copies them into
 * the views, so the setters must be called before show() to take effect. It also scans the message
 * string for a bracketed part and computes styled spans for it.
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
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ralmevan.www.xfddy.R;

/**
 * <pre>
 *  Description : 创建队伍弹窗
 *
 * </pre>
 */
public class CreatTeamMessageDialog extends Dialog {
    private View mMessageView;
    private TextView mTitle;
    /**
     * Title shown when setmTitle is not called before show().
     */
    private String titleStr = "this is the title";
    private String messageStr = "this is the Message";
    private Button btnPositive;
    private View.OnClickListener postiveBtnListener, negtiveBtnListener;
    private Button btnNegtive;
    private String positiveBtnTxt, NegtiveBtnTxt;
    private EditText etTeamName;
    private String teamName;
    private EditText et_remark;

    public CreatTeamMessageDialog(@NonNull Context context) {
        super(context, R.style.MyDialogStyle);
    }

    public CreatTeamMessageDialog(@NonNull Context context, @StyleRes int theme) {
        super(context, theme);
    }

    protected CreatTeamMessageDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.create_team_message_dialog_layout);

        mTitle = (TextView) findViewById(R.id.create_team_message_dialog_title);
        btnPositive = (Button) findViewById(R.id.other_dialog_btn_pos);
        btnNegtive = (Button) findViewById(R.id.other_dialog_btn_nev);
        // etTeamName is reassigned here, so any EditText passed to setEtStationAddress before
        // show() is replaced by the one from the layout.
        etTeamName = (EditText) findViewById(R.id.et_teamName);

        // The indexes are taken before the brackets are stripped. Removing '[' shifts the text
        // after it left by one, so the bracketed text ends at rightBigParanthese - 1. For
        // "a[bc]d", left is 1 and right is 4; the stripped text is "abcd", and the span from 1 to
        // 3 covers "bc".
        int leftBigParantheses = messageStr.indexOf('[');
        int rightBigParanthese = messageStr.indexOf(']');

        //去掉括号
        messageStr = messageStr.replace("[", "");
        messageStr = messageStr.replace("]", "");
        SpannableString ss = new SpannableString(messageStr);
        // Spans are set only when both brackets exist and ']' does not come before '['. With no
        // brackets, indexOf gives -1 and the text stays plain.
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

        mTitle.setText(titleStr);
        etTeamName.setText(teamName);
        // Puts the cursor after the prefilled name. A null teamName gives empty text, so the
        // selection is 0.
        etTeamName.setSelection(etTeamName.getText().length());
        btnPositive.setText(positiveBtnTxt);
        btnNegtive.setText(NegtiveBtnTxt);
        // Listeners are attached only if they were set before show(). Without one, tapping the
        // button does nothing and the dialog stays open.
        if (postiveBtnListener != null) {
            btnPositive.setOnClickListener(postiveBtnListener);
        }
        if (negtiveBtnListener != null) {
            btnNegtive.setOnClickListener(negtiveBtnListener);
        }
    }

    public CreatTeamMessageDialog setOnPositiveBtnListener(@NonNull String positiveBtnTxt, View.OnClickListener positiveBtnListener) {
        this.positiveBtnTxt = positiveBtnTxt;
        this.postiveBtnListener = positiveBtnListener;
        return this;

    }

    public CreatTeamMessageDialog setOnNegtiveBtnListener(@NonNull String negtiveBtnTxt, View.OnClickListener negtiveBtnListener) {
        this.NegtiveBtnTxt = negtiveBtnTxt;
        this.negtiveBtnListener = negtiveBtnListener;
        return this;

    }

    public CreatTeamMessageDialog setmTitle(@NonNull String title) {
        this.titleStr = title;
        return this;
    }

    /**
     * Returns null until onCreate has run; after that the caller reads the entered team name from
     * it.
     */
    public EditText getEtTeamName() {
        return etTeamName;
    }

    public void setEtStationAddress(EditText etStationAddress) {
        this.etTeamName = etStationAddress;
    }

    public CreatTeamMessageDialog setName(String str) {
        this.teamName = str;
        return this;
    }
}
