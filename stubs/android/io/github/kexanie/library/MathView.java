// Stand-in for the kexanie MathView (a math/HTML renderer): a plain TextView showing the text, with its
// HTML (such as the character references the callers write) turned into styled text; math markup stays as
// written.
package io.github.kexanie.library;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.TextView;

public class MathView extends TextView {

    public MathView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setText(String text) {
        // The library's view is a WebView that loads this text as a page and typesets the math in
        // it; here Html.fromHtml draws it as native styled text.
        super.setText(text == null ? null : Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY));
    }
}
