package dalvonix.wingsuitphotoeditor.actioneditor.skydiverphotosuit.helper;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import dalvonix.wingsuitphotoeditor.actioneditor.skydiverphotosuit.R;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

/**
 * A text sticker. Its text can be filled with a repeating pattern or a two-colour gradient
 * instead of its plain colour. A tap makes it the sticker that the opacity bar acts on.
 */
public class StickerTextView extends StickerViewText {
    /** Pattern tiles offered for the text fill, by position. */
    public static final int[] PATTERNS = {R.drawable.pattern1, R.drawable.pattern2, R.drawable.pattern3,
            R.drawable.pattern4};
    /** Colour combinations offered for the gradient fill, by position. */
    public static final int[][] COLOR_COMBINATIONS = {{0xFFFF5722, 0xFFFFEB3B}, {0xFF2196F3, 0xFF00E5FF},
            {0xFFE91E63, 0xFF9C27B0}, {0xFF4CAF50, 0xFFCDDC39}};

    private final TextView textView;
    private final DiscreteSeekBar opacityBar;

    /** The four panels of the editing screen are handed in too; the sticker draws nothing in them. */
    public StickerTextView(Context context, DiscreteSeekBar opacityBar, LinearLayout panel1, LinearLayout panel2,
                           LinearLayout panel3, LinearLayout panel4) {
        super(context);
        this.opacityBar = opacityBar;
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(32);
        addView(textView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void settext(String text) {
        textView.setText(text);
    }

    public void settextcolor(int color) {
        textView.setTextColor(color);
    }

    public void settypeface(Typeface typeface) {
        textView.setTypeface(typeface);
    }

    public void setshader(int pos, boolean enabled) {
        if (enabled) {
            textView.getPaint().setShader(new BitmapShader(BitmapFactory.decodeResource(getResources(), PATTERNS[pos]),
                    Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        }
    }

    public void setColorCombinationShaderAddText(int pos, boolean enabled) {
        if (enabled) {
            textView.getPaint().setShader(new LinearGradient(0, 0, 0, textView.getTextSize(),
                    COLOR_COMBINATIONS[pos][0], COLOR_COMBINATIONS[pos][1], Shader.TileMode.MIRROR));
        }
    }

    /** A tap hands the opacity bar to this sticker. */
    @Override
    public boolean performClick() {
        opacityBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                setAlpha(progress / (float) seekBar.getMax());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        return super.performClick();
    }
}
