/*
 * An EditText that limits input as it is typed. A TextWatcher checks the whole text after each
 * change, and if isPassword rejects it, it drops the last character and sets the text again.
 * setMember switches the rule between up to six digits and up to twenty ASCII letters or digits.
 */
package cn.co.alridor.smartGLINKGRHome.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PasswordEditText extends AppCompatEditText {

    private WatcherText watcher = new WatcherText();

    /**
     * Lets the inner watcher reach the enclosing view to replace its text and move the cursor.
     */
    private PasswordEditText editText = this;

    private boolean isMember = false;

    public PasswordEditText(Context context) {
        this(context, null, android.R.attr.editTextStyle);

        editText.addTextChangedListener(watcher);
    }

    public PasswordEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);

        editText.addTextChangedListener(watcher);
    }


    public PasswordEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        editText.addTextChangedListener(watcher);
    }

    /**
     * Only affects later edits; text already in the field is not checked again.
     */
    public void setMember(boolean isMember) {
        this.isMember = isMember;
    }

    private class WatcherText implements TextWatcher {

        WatcherText() {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String temp = s.toString();
            if (temp.length() > 0) {
                // Removes the last character, not necessarily the one just typed. In member mode,
                // "1234567" becomes "123456". setText fires this watcher again, so a paste of
                // "a#b" shrinks to "a#" and then to "a".
                if (!isPassword(temp)) {
                    temp = temp.substring(0, temp.length() - 1);
                    editText.setText(temp);
                    // After the text is replaced, the cursor is put back at the end, but only for
                    // results of two or more characters.
                    if (temp.length() != 1 && temp.length() != 0) {
                        temp = editText.getText().toString();
                        editText.setSelection(temp.length());
                    }
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }


    /**
     * Both patterns accept the empty string. Member mode allows 0 to 6 digits, and other mode
     * allows 0 to 20 ASCII letters or digits.
     */
    public boolean isPassword(String str) {
        try {
                if (isMember) {
                    Pattern p = Pattern.compile("^[0-9]{0,6}$");
                    Matcher m = p.matcher(str);
                    return m.matches();
                } else {
                    Pattern p = Pattern.compile("^[0-9A-Za-z]{0,20}$");
                    Matcher m = p.matcher(str);
                    return m.matches();
                }
        } catch (Exception e) {
            return false;
        }
    }
}
