/*
 * An invisible single-line numeric field that accepts at most six digits. Its text, background and
 * cursor are hidden, and the caret is pinned to the end, so digits can only be appended or deleted
 * from the end. Each constructor applies these settings after the superclass has read the XML
 * attributes, so they override the matching layout values.
 */
package cn.co.alridor.smartGLINKGRHome.vehicle.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import cn.co.alridor.smartGLINKGRHome.R;

public class EditTextGoneCode extends AppCompatEditText {
    public EditTextGoneCode(Context context) {
        super(context);
        init(context);
    }

    public EditTextGoneCode(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EditTextGoneCode(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);

    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        Editable text = getText();
        if (text != null) {
            // Any caret move or selection, such as a tap in the middle, collapses to the end of
            // the text.
            setSelection(getText().length());
        }
    }

    private void init(Context context){
        setPadding(0,0,0,0);
        setMaxLines(1);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // Transparent text keeps the entered digits from showing in this view.
        setTextColor(ContextCompat.getColor(context, R.color.transparent));
        setBackground(new ColorDrawable(ContextCompat.getColor(context,R.color.transparent)));
        setCursorVisible(false);
        setTextIsSelectable(false);
        // Input beyond six characters is cut off, pasted text included.
        InputFilter inputFilter = new InputFilter.LengthFilter(6);
        InputFilter[] filters = {inputFilter};
        setFilters(filters);
    }
}
