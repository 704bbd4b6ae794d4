/*
 * Passes the fragment manager and class type straight to BaseFragmentAdapter and adds nothing.
 */
package unnamed;

public final class FragmentDialogAdapter extends BaseFragmentAdapter {

	public FragmentDialogAdapter(androidx.fragment.app.b fragmentManager, String classType) {
		super(fragmentManager, classType);
	}
}
