/*
 * Makes part of a TextView's text clickable. addClickableSpan finds the first occurrence of a
 * substring, attaches a span that calls a SpanClickCallback, and switches the view to link
 * movement so that taps reach the span.
 */
package velrato.android.virtuagym.ui;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

/**
 * A clickable span that calls a callback when clicked.
 */

public class CallbackClickableSpan extends ClickableSpan {

	private SpanClickCallback callback;
	
	public CallbackClickableSpan(SpanClickCallback callback) {
		super();
		this.callback = callback;
	}

	@Override
	public void onClick(View widget) {
		// A null callback is allowed, and the click is then ignored.
		if (callback != null) {
			callback.onClicked();
		}
	}

  public static void addClickableSpan(TextView textView, String text, SpanClickCallback callback) {
    CharSequence textCS = textView.getText();
    String textString = textCS.toString();

    CallbackClickableSpan clickableSpan = new CallbackClickableSpan(callback);

    // Only the first match is used. For example, the text "Hello terms" with "terms" gives start 6
    // and end 11.
    int spanPosStart = textString.indexOf(text);
    int spanPosEnd = spanPosStart + text.length();
    // If the substring is absent, nothing changes, including the movement method.
    if (spanPosStart != -1) {
      if (textCS instanceof Spannable) {
        ((Spannable) textCS).setSpan(clickableSpan, spanPosStart, spanPosEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      } else {
        // Text that is not already Spannable is copied into a SpannableString, which is set back
        // on the view so that it carries the span.
        SpannableString s = SpannableString.valueOf(textCS);
        s.setSpan(clickableSpan, spanPosStart, spanPosEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(s);
      }

      MovementMethod m = textView.getMovementMethod();
      // LinkMovementMethod dispatches touches to ClickableSpan.onClick. An existing
      // LinkMovementMethod is kept as it is.
      if ((m == null) || !(m instanceof LinkMovementMethod)) {
        textView.setMovementMethod(LinkMovementMethod.getInstance());
      }
    }
  }
	
}
