/*
 * Builds a compound button from an inflated layout holding an image and a text label, and switches
 * them among three states: hidden, closed and open. Attribute values are read once at construction
 * and give one image per state and two labels; the hidden and closed states both show the closed
 * label. Callers change the state with open, close or hide, and each of these stores the status
 * and then redraws through changeStatus.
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

public class CmdBtn extends FrameLayout {

    public static final int STATUS_HIDE=-1;

    public static final int STATUS_OPEN=1;

    public static final int STATUS_CLOSE=0;

    /**
     * Starts at 0, which equals STATUS_CLOSE, so isOpen and isHide both report false until a state
     * method runs, even though the hide image is the one shown first.
     */
    int status;

    int hideBg;

    int openBg;

    int closeBg;

    String openDesc;

    String closeDesc;

    ImageView cmdImg;

    TextView cmdDesc;

    private void initArr(Context context, AttributeSet attrs, int defStyleAttr){
        // Unset image attributes all fall back to the same gray lock icon, and unset descriptions
        // come back null. The array is recycled before inflation, so every value must be copied
        // out first.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CmdBtn,defStyleAttr,0);
        openBg=typedArray.getResourceId(R.styleable.CmdBtn_open_bg, R.mipmap.ic_lock_gray);
        closeBg=typedArray.getResourceId(R.styleable.CmdBtn_close_bg, R.mipmap.ic_lock_gray);
        openDesc=typedArray.getString(R.styleable.CmdBtn_open_desc);
        closeDesc=typedArray.getString(R.styleable.CmdBtn_close_desc);
        hideBg=typedArray.getResourceId(R.styleable.CmdBtn_hide_bg, R.mipmap.ic_lock_gray);
        typedArray.recycle();
        addLayout(context);
    }

    private void addLayout(Context context){
        // The layout is inflated with no parent and then added as a child, so layout params
        // written on the layout's root element are not applied.
        ConstraintLayout rootView = (ConstraintLayout) LayoutInflater.from(context).inflate(R.layout.layout_cmd,null);
        cmdImg=rootView.findViewById(R.id.cmdImg);
        cmdDesc=rootView.findViewById(R.id.cmdDesc);
        cmdImg.setImageResource(hideBg);
        cmdDesc.setText(closeDesc);
        addView(rootView);
    }

    public void open(){
        status=STATUS_OPEN;
        changeStatus();
    }

    public void close(){
        status=STATUS_CLOSE;
        changeStatus();
    }

    public void hide(boolean isHide){
        if (isHide){
            status=STATUS_HIDE;
        }else {
            status=STATUS_CLOSE;
        }
        changeStatus();
    }

    public boolean isOpen(){
        return status==STATUS_OPEN;
    }

    public boolean isHide(){
        return status==STATUS_HIDE;
    }

    /**
     * Any status other than hidden or closed is drawn as open, so an unexpected value shows the
     * open image and label.
     */
    public void changeStatus(){
        if (status==STATUS_HIDE){
            cmdImg.setImageResource(hideBg);
            cmdDesc.setText(closeDesc);
        }else if (status==STATUS_CLOSE){
            cmdImg.setImageResource(closeBg);
            cmdDesc.setText(closeDesc);
        }else {
            cmdImg.setImageResource(openBg);
            cmdDesc.setText(openDesc);
        }
    }

    public CmdBtn(@NonNull Context context) {
        // Passes null attributes, so every image uses the gray lock default and both labels are
        // null.
        this(context,null);
    }

    public CmdBtn(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs,0);
        initArr(context,attrs,0);
    }

    public CmdBtn(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initArr(context,attrs,defStyleAttr);
    }
}
