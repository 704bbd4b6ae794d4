/*
 * Passes one observed value to a BiometricFragment, with the behavior chosen by the mode fixed at
 * construction. Mode 0 only casts the value. Mode 1 may show a text message on the fragment's view
 * model. Mode 2 may show a fallback string. Modes 1 and 2 then reset a pending observable. Mode 3
 * and every other mode act only on a true Boolean: they call the fragment's a0 and b0 and then
 * reset a pending flag to false. Every branch reads the fragment's g1 view model, so it must be
 * set before a callback arrives.
 */
package unnamed;

import android.os.Build;

import androidx.biometric.BiometricFragment;

public final class BiometricResultCallback implements Callback {
    public final BiometricFragment fragment;
    public final int mode;

    public BiometricResultCallback(BiometricFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onResult(Object obj) {
        int i = this.mode;
        BiometricFragment fragment = this.fragment;
        switch (i) {
            // Mode 0 has no effect beyond the cast, which throws ClassCastException if the value
            // is not a Payload.
            case 0:
                Payload payload = (Payload) obj;
                break;
            case 1:
                CharSequence charSequence = (CharSequence) obj;
                // A null message is ignored. Otherwise the message is shown only when c0 returns
                // true, and the pending message is reset to null in both cases.
                if (charSequence != null) {
                    if (fragment.c0()) {
                        fragment.g1.setMode(2);
                        fragment.g1.setMessage(charSequence);
                    }
                    PromptViewModel viewModel = fragment.g1;
                    // Each observable is created lazily here, so PromptViewModel.update never
                    // receives a null target.
                    if (viewModel.pendingMessage == null) {
                        viewModel.pendingMessage = new ObservableValue();
                    }
                    PromptViewModel.update(viewModel.pendingMessage, null);
                    break;
                }
                break;
            case 2:
                // Unboxing throws NullPointerException for a null value, and false does nothing.
                // The same holds for mode 3 and the default branch.
                if (((Boolean) obj).booleanValue()) {
                    if (fragment.c0()) {
                        String deviceCredentialButtonText = fragment.q(2131952037);
                        // If the first string resource lookup yields null, the second resource is
                        // used instead.
                        if (deviceCredentialButtonText == null) {
                            deviceCredentialButtonText = fragment.q(2131951927);
                        }
                        fragment.g1.setMode(2);
                        fragment.g1.setMessage(deviceCredentialButtonText);
                    }
                    // The bare getClass() calls on g1 throw NullPointerException when the view
                    // model is null.
                    fragment.g1.getClass();
                    PromptViewModel viewModel = fragment.g1;
                    if (viewModel.negativeButtonPressPending == null) {
                        viewModel.negativeButtonPressPending = new ObservableValue();
                    }
                    PromptViewModel.update(viewModel.negativeButtonPressPending, Boolean.FALSE);
                    break;
                }
                break;
            case 3:
                if (((Boolean) obj).booleanValue()) {
                    if (Build.VERSION.SDK_INT <= 28) {
                        fragment.g1.getClass();
                    }
                    fragment.g1.getClass();
                    fragment.q(2131951927);
                    boolean isConfirmingDeviceCredential = fragment.g1.confirmingDeviceCredential;
                    // This branch calls b0 before a0(2), while the default branch calls a0(1)
                    // before b0.
                    fragment.b0();
                    fragment.a0(2);
                    PromptViewModel viewModel = fragment.g1;
                    if (viewModel.credentialConfirmationPending == null) {
                        viewModel.credentialConfirmationPending = new ObservableValue();
                    }
                    PromptViewModel.update(viewModel.credentialConfirmationPending, Boolean.FALSE);
                    break;
                }
                break;
            default:
                if (((Boolean) obj).booleanValue()) {
                    fragment.a0(1);
                    fragment.b0();
                    PromptViewModel viewModel = fragment.g1;
                    if (viewModel.dismissPending == null) {
                        viewModel.dismissPending = new ObservableValue();
                    }
                    PromptViewModel.update(viewModel.dismissPending, Boolean.FALSE);
                    break;
                }
                break;
        }
    }
}
