/*
 * An AppCompatEditText that calls an optional listener after the user picks paste from its text
 * context menu. setActionListener can swap the listener or clear it with null at any time.
 */
package cn.ixnolia.services.system.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class MonitoringEditText extends AppCompatEditText {
    private TextActionListener actionListener;

    public interface TextActionListener {
        void onTextPaste();
    }

    public MonitoringEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MonitoringEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MonitoringEditText(Context context) {
        super(context);
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        // The superclass runs first, so the pasted text is already in the field when onTextPaste
        // fires; its return value passes through unchanged.
        boolean consumed = super.onTextContextMenuItem(id);
        if (id == android.R.id.paste && actionListener != null) {
            actionListener.onTextPaste();
        }
        return consumed;
    }

    public void setActionListener(TextActionListener listener) {
        this.actionListener = listener;
    }
}
