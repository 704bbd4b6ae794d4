/*
 * An email input field that keeps its suggestion list, domain list and adapter as public fields on
 * the view itself. The constructor does its setup only when layout attributes are given: it fills
 * a default domain list, attaches an adapter and a text watcher built from this view, and sets
 * single-line email input. Static helpers expose the suggestion list and check how many @ signs
 * the text holds.
 */
package tr.com.evrilin.smartrouteplanner.control;

import ui.BaseActivity;
import ui.NoteTextWatcher;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.Arrays;

public class EmailAutoCompleteTextView extends androidx.appcompat.widget.AppCompatAutoCompleteTextView {

    public final ArrayList<String> suggestions = new ArrayList<>();
    public ArrayList<String> domains = new ArrayList<>();
    public BaseActivity adapter;

    /**
     * Counts @ characters and returns false as soon as a second one is seen. For example, "a@b"
     * gives true, "a@b@c" returns false at index 3, and empty text gives true.
     */
    public static boolean hasAtMostOneAt(EmailAutoCompleteTextView autoCompleteTextView){
        String str = autoCompleteTextView.getText().toString();

        char a = '@';
        int count = 0;
        for(int i=0; i<str.length(); i++) {
            if (str.charAt(i) == a)
                count++;
            if(count >= 2) return false;
        }
        return true;
    }

    /**
     * Returns the suggestions field itself, not a copy, so a caller's changes to the list show up
     * in this view.
     */
    public static ArrayList<String> getListFrom(EmailAutoCompleteTextView autoCompleteTextView){
        return autoCompleteTextView.getList();
    }

    private ArrayList<String> getList(){
        return suggestions;
    }

    public EmailAutoCompleteTextView(final Context context, AttributeSet attrs) {
        super(context, attrs);

        NoteTextWatcher textWatcher = new NoteTextWatcher(this, 0);
        // With null attrs, no domains, adapter or input settings are applied, and the watcher
        // created above is never attached.
        if(attrs!=null) {
            domains = new ArrayList<>(Arrays.asList("gmail.com","icloud.com",
                    "hotmail.com","outlook.com","outlook.fr",
                    "yandex.com","yandex.ru","yahoo.com","yahoo.de","yahoo.co.uk","live.de","live.com",
                    "mail.ru","aol.com","mail.com","web.de","zoho.com","hey.com",
                    "protonmail.com","googlemail.com"));
            adapter = new BaseActivity(this,getContext());
            this.setAdapter(adapter);
            // A threshold of 1 lets the dropdown open after a single typed character.
            setThreshold(1);
            addTextChangedListener(textWatcher);
            setSingleLine(true);
            setSuggestion(true);
        }
    }

    public void setDomains(ArrayList<String> domains) {
        // Copies the given list, so later edits to the caller's list do not reach this view; a
        // null argument throws NullPointerException.
        this.domains = new ArrayList<>(domains);
    }

    // Allow or prevent auto suggestions. True: allow, False: prevent
    public void setSuggestion(boolean is_allowed) {

        // Both branches keep the email-address variation; only the no-suggestions flag differs.
        if(is_allowed)
            setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        else
            setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                    | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);

    }
}
