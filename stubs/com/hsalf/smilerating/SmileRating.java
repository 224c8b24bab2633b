// Stand-in for the smiley rating widget library (not served here): five smileys in a row, terrible to
// great, each a plain face; tapping one selects it and tells the listener which one it was.
package com.hsalf.smilerating;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Five emoji text views, dimmed to half opacity until tapped, stand in for the faces the library
 * draws and animates itself, and here a face is chosen only by a tap.
 */
public class SmileRating extends LinearLayout {
    public static final int TERRIBLE = 0;
    public static final int BAD = 1;
    public static final int OKAY = 2;
    public static final int GOOD = 3;
    public static final int GREAT = 4;
    private static final String[] FACES = {"\uD83D\uDE2B", "\uD83D\uDE41", "\uD83D\uDE10", "\uD83D\uDE42", "\uD83D\uDE00"};

    public interface OnSmileySelectionListener {
        void onSmileySelected(int smiley, boolean reselected);
    }

    private OnSmileySelectionListener listener;
    private int selected = -1;

    public SmileRating(Context context) {
        this(context, null);
    }

    public SmileRating(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = TERRIBLE; i <= GREAT; i++) {
            final int smiley = i;
            TextView face = new TextView(context);
            face.setText(FACES[i]);
            face.setTextSize(36);
            face.setGravity(Gravity.CENTER);
            face.setAlpha(0.5f);
            face.setOnClickListener(v -> select(smiley));
            addView(face, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    public void setOnSmileySelectionListener(OnSmileySelectionListener listener) {
        this.listener = listener;
    }

    private void select(int smiley) {
        boolean reselected = smiley == selected;
        selected = smiley;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setAlpha(i == smiley ? 1f : 0.5f);
        }
        if (listener != null) listener.onSmileySelected(smiley, reselected);
    }
}
