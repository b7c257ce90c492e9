/*
 * Base for text-change handling on an input field, plus a helper that loads an image from the
 * app's assets as a drawable.
 */
package app.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.EditText;

import java.io.IOException;
import java.io.InputStream;

/**
 * 文字输入框处理
 */
public abstract
class TextInputHandler {
    public abstract
    void onTextChanged(EditText editText, CharSequence s, int start, int before, int count);

    public static
    Drawable loadAssetDrawable(Context context, String name) {
        // The stream is closed automatically whether decoding succeeds or not. If the asset cannot
        // be opened, the method returns null instead of throwing.
        try (InputStream in = context.getAssets().open(name)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            return new BitmapDrawable(bitmap);
        }
        catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
