/*
 * Builds a button from an inflated layout with a main image, a label and a small selection
 * indicator. It reads its open and closed images and labels from the same attribute set as CmdBtn.
 * State is set either by a boolean, which picks the open or closed visuals and the indicator icon,
 * or by an integer code. isOpen and isEnable report what the last call stored.
 */
package com.quariria.dk.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quariria.dk.R;

public class StatusBtn extends FrameLayout {

    int openBg;

    int closeBg;

    String openDesc;

    String closeDesc;

    ImageView cmdImg;

    TextView cmdDesc;

    ImageView selectImg;

    private boolean isOpen;

    /**
     * Only the integer overload sets this. It starts at 0, so isEnable is true until a code above
     * 2 is stored.
     */
    private int value;

    private void initArr(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CmdBtn, defStyleAttr, 0);
        // Unlike CmdBtn, missing images fall back to a single shared button background.
        openBg = typedArray.getResourceId(R.styleable.CmdBtn_open_bg, R.drawable.bg_btn);
        closeBg = typedArray.getResourceId(R.styleable.CmdBtn_close_bg, R.drawable.bg_btn);
        openDesc = typedArray.getString(R.styleable.CmdBtn_open_desc);
        closeDesc = typedArray.getString(R.styleable.CmdBtn_close_desc);
        typedArray.recycle();

        addLayout(context);
    }

    private void addLayout(Context context) {
        ConstraintLayout rootView = (ConstraintLayout) LayoutInflater.from(context).inflate(R.layout.layout_status_btn, null);
        cmdImg = rootView.findViewById(R.id.cmdImg);
        cmdDesc = rootView.findViewById(R.id.cmdDesc);
        selectImg = rootView.findViewById(R.id.selectStatus);
        cmdImg.setImageResource(closeBg);
        cmdDesc.setText(closeDesc);
        addView(rootView);
    }

    /**
     * Leaves value untouched, so isEnable does not change. It also does not make the indicator
     * visible again if a code of 3 hid it.
     */
    public void changeStatus(boolean isOpen) {
        cmdImg.setImageResource(isOpen ? openBg : closeBg);
        cmdDesc.setText(isOpen ? openDesc : closeDesc);
        selectImg.setImageResource(isOpen ? R.mipmap.ic_enable_ok : R.mipmap.ic_enable_no);
        this.isOpen = isOpen;
    }

    /**
     * Example: 1 shows the ok indicator with the open image and label. 2 shows the no indicator
     * and the closed label over the open image. 3 hides the indicator, shows the closed image and
     * leaves the label as it was.
     */
    public void changeStatus(int value) {
        if (value==3){
            selectImg.setVisibility(GONE);
            cmdImg.setImageResource(closeBg);
        }else {
            selectImg.setImageResource(value == 1 ? R.mipmap.ic_enable_ok : R.mipmap.ic_enable_no);
            selectImg.setVisibility(VISIBLE);
            cmdImg.setImageResource(openBg);
            cmdDesc.setText(value==1?openDesc:closeDesc);
        }
        this.isOpen = value == 1;
        this.value = value;
    }

    public boolean isEnable() {
        // Codes up to 2, negative ones included, count as enabled, and 3 or higher does not.
        return value<=2;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public StatusBtn(@NonNull Context context) {
        super(context, null);
        initArr(context, null, 0);
    }

    public StatusBtn(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        initArr(context, attrs, 0);
    }

    public StatusBtn(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initArr(context, attrs, defStyleAttr);
    }
}
