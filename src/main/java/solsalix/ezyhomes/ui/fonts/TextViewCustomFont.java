/*
 * A TextView subclass whose three constructors only forward to the matching TextView constructors,
 * so it can be inflated from XML layouts or built in code.
 */
package solsalix.ezyhomes.ui.fonts;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextViewCustomFont extends TextView {

    public TextViewCustomFont(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    public TextViewCustomFont(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public TextViewCustomFont(Context context) {
        super(context);

    }
}
