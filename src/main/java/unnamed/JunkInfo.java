/*
 * Counts the items of the clipboard's primary clip whose text, as coerced by the platform, is not
 * empty.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

/**
 * Privacy junk on the clipboard: how many items the primary clip holds that still carry text.
 */
public class JunkInfo {

    public static int getJunkCount(Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // A missing clipboard service and an empty clipboard both give 0.
        ClipData clip = clipboard == null ? null : clipboard.getPrimaryClip();
        if (clip == null) {
            return 0;
        }
        int count = 0;
        for (int i = 0; i < clip.getItemCount(); i++) {
            // coerceToText also turns a URI or intent item into text; an item whose result is null
            // or empty is not counted.
            if (!TextUtils.isEmpty(clip.getItemAt(i).coerceToText(context))) {
                count++;
            }
        }
        return count;
    }
}
