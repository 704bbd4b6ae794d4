/*
 * Wraps an input connection so that content committed by an input method reaches an
 * AppCompatEditText as ClipData through ContentCompat.performReceive. The content info is wrapped
 * and, when flag 1 is set, granted read permission and added to a copied extras bundle. It is then
 * built into a payload with source 2, using a platform builder on API 31 and above and a compat
 * builder below that. A null result from performReceive counts as handled. Otherwise, or when the
 * permission request throws, the original call goes to the wrapped connection.
 */
package unnamed;

import android.content.ClipData;
import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

import androidx.appcompat.widget.AppCompatEditText;

public final class EditorInputConnection extends InputConnectionWrapper {
    public final IndexedCallback editorHolder;

    public EditorInputConnection(InputConnection target, IndexedCallback editorHolder) {
        // Passing false makes the wrapper immutable, so a later setTarget call throws instead of
        // replacing the target.
        super(target, false);
        this.editorHolder = editorHolder;
    }

    @Override
    public final boolean commitContent(InputContentInfo inputContentInfo, int flags, Bundle opts) {
        InputContentHolder holder;
        if (inputContentInfo == null) {
            holder = null;
        } else {
            holder = new InputContentHolder(8, new ContentHolder(6, inputContentInfo));
        }
        AppCompatEditText editText = (AppCompatEditText) editorHolder.first;
        Bundle extras;
        // Flag 1 asks for read access to the content URI before it is handed on.
        if ((flags & 1) != 0) {
            try {
                ((InputContentInfo) ((ContentHolder) holder.first).first).requestPermission();
            } catch (Exception e) {
                // If permission cannot be granted, the editor is skipped and the unchanged
                // arguments go to the wrapped connection.
                return super.commitContent(inputContentInfo, flags, opts);
            }
            InputContentInfo inputContentInfoCompat =
                    (InputContentInfo) ((ContentHolder) holder.first).first;
            // The caller's bundle is copied rather than modified before the content info is added.
            // A null bundle starts an empty one.
            extras = opts == null ? new Bundle() : new Bundle(opts);
            extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", inputContentInfoCompat);
        } else {
            extras = opts;
        }

        InputContentInfo inputContentInfoCompat =
                (InputContentInfo) ((ContentHolder) holder.first).first;
        ClipData clip =
                new ClipData(
                        inputContentInfoCompat.getDescription(), new ClipData.Item(inputContentInfoCompat.getContentUri()));

        // Source 2 marks the content as coming from the input method.
        EntrySetView2 builder;
        if (Build.VERSION.SDK_INT >= 31) {
            builder = new ClipDataBuilder31(clip, 2);
        } else {
            ClipDataBuilderCompat compatBuilder = new ClipDataBuilderCompat();
            builder = compatBuilder;
            compatBuilder.clip = clip;
            compatBuilder.source = 2;
        }
        builder.setLinkUri(inputContentInfoCompat.getLinkUri());
        builder.setExtras(extras);
        // performReceive returns whatever part of the payload was not consumed, so null means the
        // editor took all of it.
        if (ContentCompat.performReceive(editText, builder.build()) == null) {
            return true;
        } else {
            return super.commitContent(inputContentInfo, flags, opts);
        }
    }
}
