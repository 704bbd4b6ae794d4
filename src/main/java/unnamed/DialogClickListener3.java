/*
 * One dialog-button listener serving two actions chosen by actionType. 0 opens the system share
 * chooser with payload as plain text, started from the target's context. Any other value confirms
 * a JavaScript prompt with the EditText's text. target and payload are untyped and cast per
 * action, so callers must pair them with the right actionType or get ClassCastException.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.JsPromptResult;
import android.widget.EditText;

public final class DialogClickListener3 implements
        DialogInterface.OnClickListener {
    public final int actionType;
    public final Object target;
    public final Object payload;

    public DialogClickListener3(int actionType, Object target, Object payload) {
        this.actionType = actionType;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (actionType) {
            case 0: {
                ShareDialogHost owner = (ShareDialogHost) target;
                String shareText = (String) payload;
                AndroidUtil shareHelper = ServiceRegistry.INSTANCE.androidUtil;
                Intent sendIntent = new Intent(Intent.ACTION_SEND)
                        .setType("text/plain")
                        .putExtra(Intent.EXTRA_TEXT, shareText);
                String title = "Share via";
                // createChooser wraps the send intent, so the user always sees an app picker
                // titled "Share via".
                AndroidUtil.startActivity(owner.context, Intent.createChooser(sendIntent, title));
                break;
            }
            default: {
                JsPromptResult result = (JsPromptResult) target;
                EditText editText = (EditText) payload;
                // The prompt is confirmed with whatever the field holds, even empty text; which
                // button was pressed is not checked.
                String inputValue = editText.getText().toString();
                result.confirm(inputValue);
                break;
            }
        }
    }
}
