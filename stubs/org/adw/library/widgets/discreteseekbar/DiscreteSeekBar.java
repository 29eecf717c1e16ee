// Stand-in for the discrete-seekbar library's DiscreteSeekBar (not served here): a plain SeekBar,
// whose OnSeekBarChangeListener is the listener the text stickers use.
package org.adw.library.widgets.discreteseekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class DiscreteSeekBar extends SeekBar {
    public DiscreteSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
