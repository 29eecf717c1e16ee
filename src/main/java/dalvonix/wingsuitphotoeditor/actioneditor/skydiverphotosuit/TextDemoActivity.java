/*
 * Fills four spinners in onCreate and, on Done, returns the user's choices as result extras.
 * Colours come from a string-array resource and fonts from FontStyles.fontFiles. Pattern and
 * colour-combination entries are numbered labels sized to StickerTextView's arrays, so a selected
 * position is also an index into the matching array. Done sends the text, the parsed colour, three
 * positions and two checkbox flags, then finishes.
 */
package dalvonix.wingsuitphotoeditor.actioneditor.skydiverphotosuit;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import dalvonix.wingsuitphotoeditor.actioneditor.skydiverphotosuit.helper.StickerTextView;
import dalvonix.wingsuitphotoeditor.actioneditor.skydiverphotosuit.other.FontStyles;

/**
 * The text screen: the user types a text and picks its colour, font, pattern and colour
 * combination. Done hands them back to BackgroundActivity, which adds the text sticker.
 */
public class TextDemoActivity extends AppCompatActivity {
    EditText etText;
    Spinner spColor, spFont, spPattern, spShader;
    CheckBox cbPattern, cbShader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_demo);
        etText = findViewById(R.id.et_text);
        spColor = findViewById(R.id.sp_color);
        spFont = findViewById(R.id.sp_font);
        spPattern = findViewById(R.id.sp_pattern);
        spShader = findViewById(R.id.sp_shader);
        cbPattern = findViewById(R.id.cb_pattern);
        cbShader = findViewById(R.id.cb_shader);

        // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so each
        // text_colors entry must be a colour string such as "#FF0000".
        spColor.setAdapter(choices(getResources().getStringArray(R.array.text_colors)));
        spFont.setAdapter(choices(FontStyles.fontFiles));
        // With PATTERNS of length 3 this gives "Pattern 1" to "Pattern 3", and position 2 maps to
        // PATTERNS[2].
        spPattern.setAdapter(choices(numbered("Pattern", StickerTextView.PATTERNS.length)));
        spShader.setAdapter(choices(numbered("Colours", StickerTextView.COLOR_COMBINATIONS.length)));

        findViewById(R.id.btn_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // These extra keys are the contract with the activity that reads the result;
                // renaming one here needs the same change there.
                Intent data = new Intent()
                        .putExtra("TEXT", etText.getText().toString())
                        .putExtra("TEXT_COLOR", Color.parseColor((String) spColor.getSelectedItem()))
                        .putExtra("TEXT_TYPEFACE_POS", spFont.getSelectedItemPosition())
                        .putExtra("TEXT_PATTERN_POS", spPattern.getSelectedItemPosition())
                        .putExtra("TEXT_PATTERN_ENABLED", cbPattern.isChecked())
                        .putExtra("TEXT_SHADER_POS", spShader.getSelectedItemPosition())
                        .putExtra("TEXT_SHADER_ENABLED", cbShader.isChecked());
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    /**
     * simple_spinner_dropdown_item serves both the closed spinner and its dropdown rows.
     */
    private ArrayAdapter<String> choices(String[] items) {
        return new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, items);
    }

    /**
     * Builds 1-based labels for 0-based positions; a count of 0 gives an empty array and an empty
     * spinner.
     */
    private static String[] numbered(String name, int count) {
        String[] items = new String[count];
        for (int i = 0; i < count; i++) {
            items[i] = name + " " + (i + 1);
        }
        return items;
    }
}
