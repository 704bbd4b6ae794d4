package unnamed;

import android.view.View;

public final class ViewProperty
		extends FloatPropertyBase {
	/**
	 * Out-of-range values such as 9 or -1 fall to the default and act on rotationY in both
	 * methods.
	 */
	public final int propertyIndex;

	public ViewProperty(final int p) {
		this.propertyIndex = p;
	}

	@Override
	public final float getValue(final PropertyTarget target) {
		switch (this.propertyIndex) {
			case 0:
				return ((View) target).getAlpha();
			case 1:
				return ((View) target).getScaleX();
			case 2:
				return ((View) target).getScaleY();
			case 3:
				return ((View) target).getRotation();
			case 4:
				return ((View) target).getRotationX();
			default:
				return ((View) target).getRotationY();
		}
	}

	@Override
	public final void setValue(final PropertyTarget target, final float n) {
		// Uses the same index mapping as getValue, so reading a property after setting it touches
		// the same View value.
		switch (this.propertyIndex) {
			case 0:
				((View) target).setAlpha(n);
				return;
			case 1:
				((View) target).setScaleX(n);
				return;
			case 2:
				((View) target).setScaleY(n);
				return;
			case 3:
				((View) target).setRotation(n);
				return;
			case 4:
				((View) target).setRotationX(n);
				return;
			default:
				((View) target).setRotationY(n);
		}
	}
}
