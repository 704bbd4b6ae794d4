/*
 * Email input field that suggests mail domains. The constructor configures the field only when
 * attributes are given: a preset domain list, an EmailDomainAdapter, a one-character threshold, a
 * SwitchingTextWatcher, single-line mode and the suggestion input type. The static helpers expose
 * the '@' check and the suggestion list to code outside the view.
 */
package tr.com.brataro.android.control;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import java.util.ArrayList;
import java.util.Arrays;

import unnamed.EmailDomainAdapter;
import unnamed.SwitchingTextWatcher;

public class EmailAutoCompleteTextView extends AppCompatAutoCompleteTextView {
    public EmailDomainAdapter suggestionAdapter;
    public final ArrayList allDomains = new ArrayList<>();
    public ArrayList domains = new ArrayList<>();

    public EmailAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        SwitchingTextWatcher watcher = new SwitchingTextWatcher(3, this);
        if (attrs != null) {
            domains = new ArrayList<>(Arrays.asList("gmail.com", "icloud.com", "hotmail.com", "outlook.com", "outlook.fr", "yandex.com", "yandex.ru", "yahoo.com", "yahoo.de", "yahoo.co.uk", "live.de", "live.com", "mail.ru", "aol.com", "mail.com", "web.de", "zoho.com", "hey.com", "protonmail.com", "googlemail.com"));
            suggestionAdapter = new EmailDomainAdapter(this, getContext());
            setAdapter(suggestionAdapter);
            setThreshold(1);
            addTextChangedListener(watcher);
            setSingleLine(true);
            setSuggestion(true);
        }
    }

    /**
     * Returns as soon as the second '@' is counted: "a@b" gives true, "a@b@c" gives false, and
     * empty text gives true.
     */
    public static boolean hasAtMostOneAt(EmailAutoCompleteTextView view) {
        String charSequence = view.getText().toString();
        int count = 0;
        for (int i = 0; i < charSequence.length(); i++) {
            if (charSequence.charAt(i) == '@') {
                count++;
            }
            if (count >= 2) {
                return false;
            }
        }
        return true;
    }

    public static ArrayList getSuggestionList(EmailAutoCompleteTextView view) {
        return view.getList();
    }

    /**
     * Returns allDomains, the final list, not the domains field that the constructor and
     * setDomains replace.
     */
    private ArrayList<String> getList() {
        return allDomains;
    }

    public void setDomains(ArrayList<String> arrayList) {
        // Copies the argument, so later changes to the caller's list do not reach this view.
        domains = new ArrayList<>(arrayList);
    }

    public void setSuggestion(boolean z) {
        if (z) {
            setInputType(33);
        } else {
            setInputType(524321);
        }
    }
}
