/*
 * Runs one of three updates against an AlertWindowService, chosen by mode and using the stored
 * text. Mode 0 records the text as the target id and reveals the action controls. Mode 1 records
 * it as a note and redraws the note view and its button. Any other mode sends a route message for
 * the current target id with the text, then finishes the alert. That last branch reads targetId,
 * so its outcome depends on what a prior mode 0 run or other code stored there.
 */
package unnamed;

import tr.com.brataro.android.service.AlertWindowService;

public final class AlertWindowRunnable implements Runnable {
    public final int mode;
    public final AlertWindowService service;
    public final String text;

    public AlertWindowRunnable(AlertWindowService mainWindowViewModel, String str, int i) {
        this.mode = i;
        this.service = mainWindowViewModel;
        this.text = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                AlertWindowService mainWindowViewModel = this.service;
                String str = this.text;
                mainWindowViewModel.targetId = str;
                // Visibility 0 is View.VISIBLE. A null or empty id still overwrites targetId but
                // leaves the controls as they were, so this branch never hides them.
                if (str != null && !str.isEmpty()) {
                    mainWindowViewModel.actionButton.setVisibility(0);
                    mainWindowViewModel.actionLabel.setVisibility(0);
                    return;
                }
                return;
            case 1:
                AlertWindowService mainWindowViewModel2 = this.service;
                String str2 = this.text;
                mainWindowViewModel2.noteText = str2;
                // The note view is first hidden (8 is View.GONE) and the button reset, so an empty
                // note ends in this reset state unless noteActive holds.
                mainWindowViewModel2.noteView.setVisibility(8);
                mainWindowViewModel2.noteButton.setImageResource(2131231091);
                mainWindowViewModel2.noteButton.setBackgroundResource(17170445);
                String str3 = mainWindowViewModel2.noteText;
                if (str3 != null && !str3.isEmpty()) {
                    // A non-empty note is stored again in its space-normalized form, so later
                    // reads of noteText see the normalized string. onNoteUpdated runs only after
                    // the view is shown.
                    String normalizeSpaces = AppUtils.normalizeSpaces(mainWindowViewModel2.noteText);
                    mainWindowViewModel2.noteText = normalizeSpaces;
                    mainWindowViewModel2.noteView.setText(normalizeSpaces);
                    mainWindowViewModel2.noteView.setVisibility(0);
                    mainWindowViewModel2.noteButton.setImageResource(2131231093);
                    mainWindowViewModel2.noteButton.setBackgroundResource(2131230864);
                    mainWindowViewModel2.onNoteUpdated();
                    return;
                } else if (mainWindowViewModel2.noteActive) {
                    mainWindowViewModel2.noteButton.setImageResource(2131231093);
                    mainWindowViewModel2.noteButton.setBackgroundResource(2131230864);
                    return;
                } else {
                    return;
                }
            default:
                boolean z2 = AlertWindowService.isActive;
                try {
                    AlertWindowService mainWindowViewModel3 = this.service;
                    // Sends with the service's application context and a null third argument.
                    // finishAlert runs only when sending does not throw.
                    AppUtils.sendRouteMessage(mainWindowViewModel3.getApplicationContext(), mainWindowViewModel3.targetId, null, this.text, true);
                    this.service.finishAlert();
                    return;
                } catch (Exception e) {
                    AlertWindowService mainWindowViewModel4 = this.service;
                    AppUtils.showErrorMessage(mainWindowViewModel4, e.getMessage());
                    return;
                }
        }
    }
}
