/*
 * Runnable that hands an error to a target cast to MappingFunction. Mode 0 passes the error
 * unchanged. Any other mode first replaces a null error with a ProviderDataError.
 */
package unnamed;

public final class ResultDeliveryRunnable implements Runnable {

    public final int mode;

    public final ValueHolder5 target;

    public final CredentialError error;

    public ResultDeliveryRunnable(ValueHolder5 valueHolder5, CredentialError error, int i) {
        this.mode = i;
        this.target = valueHolder5;
        this.error = error;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.mode;
        CredentialError abstractError = this.error;
        ValueHolder5 holder5 = this.target;
        switch (i) {
            case 0:
                ((MappingFunction) holder5).deliver(abstractError);
                break;
            default:
                if (abstractError == null) {
                    // Guarantees the target never receives null in this mode.
                    abstractError = new ProviderDataError("No provider data returned", 4);
                }
                ((MappingFunction) holder5).deliver(abstractError);
                break;
        }
    }
}
