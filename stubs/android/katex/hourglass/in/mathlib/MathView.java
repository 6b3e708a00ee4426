// Stand-in for the KaTeX MathView (a math/HTML renderer): a plain TextView showing the display text, with
// its HTML turned into styled text; math markup stays as written.
package katex.hourglass.in.mathlib;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.TextView;

public class MathView extends TextView {

    public MathView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDisplayText(String text) {
        // The library's view is a WebView that typesets the TeX in this text; here only its HTML
        // is drawn, as native styled text.
        setText(text == null ? null : Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY));
    }
}
