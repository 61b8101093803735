// Stand-in for AndroidX AppCompat's Toolbar (androidx.appcompat:appcompat): the platform's Toolbar does the work.
package androidx.appcompat.widget;

import android.content.Context;

public class Toolbar extends android.widget.Toolbar {
    /**
     * There is only a Context constructor, so XML inflation, which needs an AttributeSet
     * constructor, fails.
     */
    public Toolbar(Context context) {
        super(context);
    }
}
