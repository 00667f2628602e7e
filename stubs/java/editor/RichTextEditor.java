// Stand-in for the description editor the app used (its library can't be identified or had): a
// plain text field whose content gives its text as HTML.
package editor;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class RichTextEditor extends AppCompatEditText {

    public RichTextEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Content getContent() {
        return new Content();
    }

    /** What the editor holds. */
    public final class Content {
        public String getHtml() {
            return getText() == null || getText().length() == 0 ? "" : Html.toHtml(getText(), Html.TO_HTML_PARAGRAPH_LINES_CONSECUTIVE).trim();
        }
    }
}
