package unnamed;

import androidx.appcompat.app.AppCompatDialog;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

public final class CheckBoxConfirmListener
		implements View.OnClickListener {
	public final CheckBox firstCheckBox;
	public final CheckBox secondCheckBox;
	public final CheckBox thirdCheckBox;
	public final CheckBox fourthCheckBox;
	public final Context context;
	public final OptionsListener listener;
	public final String titleText;
	public final String messageText;
	/**
	 * Passed to the listener exactly as given, without being read or checked.
	 */
	public final int typeId;
	public final int sourceId;
	public final AppCompatDialog dialog;

	public CheckBoxConfirmListener(
			final CheckBox firstCheckBox,
			final CheckBox secondCheckBox,
			final CheckBox thirdCheckBox,
			final CheckBox fourthCheckBox,
			final Context context,
			final OptionsListener listener,
			final String titleText,
			final String messageText,
			final int typeId,
			final int sourceId,
			final AppCompatDialog dialog
	) {
		this.firstCheckBox = firstCheckBox;
		this.secondCheckBox = secondCheckBox;
		this.thirdCheckBox = thirdCheckBox;
		this.fourthCheckBox = fourthCheckBox;
		this.context = context;
		this.listener = listener;
		this.titleText = titleText;
		this.messageText = messageText;
		this.typeId = typeId;
		this.sourceId = sourceId;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(final View view) {

		boolean firstBoolean;
		boolean secondBoolean;
		boolean thirdBoolean;
		boolean fourthBoolean;

		// Ticking only the third box is enough to pass; the states are then read again one by one
		// so the listener gets each of them.
		if (this.firstCheckBox.isChecked() || this.secondCheckBox.isChecked() || this.thirdCheckBox.isChecked() || this.fourthCheckBox.isChecked()) {

			firstBoolean = this.firstCheckBox.isChecked();
			secondBoolean = this.secondCheckBox.isChecked();
			thirdBoolean = this.thirdCheckBox.isChecked();
			fourthBoolean = this.fourthCheckBox.isChecked();

			this.listener.onOptionsSelected(firstBoolean,
					secondBoolean,
					thirdBoolean,
					fourthBoolean,
					this.titleText,
					this.messageText,
					this.typeId,
					this.sourceId
			);
			// Dismissed only after the listener has run, so the listener still sees the dialog
			// open.
			this.dialog.dismiss();

		} else {
			// Nothing is ticked, so the dialog stays open and the user is shown a string resource.
			AppUtils.showToastInfo(this.context, this.context.getString(2131951802));
		}
	}
}
