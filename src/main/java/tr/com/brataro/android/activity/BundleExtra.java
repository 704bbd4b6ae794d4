package tr.com.brataro.android.activity;

/**
 * Names of the extras that the OCR import (ImportOcrActivity) hands to the screens and the job it
 * starts.
 */
public final class BundleExtra {
    /** The picked photos and PDFs (an ArrayList of Uri) that OcrService sends to be read. */
    public static final String ADDRESS_URI_LIST = "addressUriList";
    /** The typed or pasted addresses are added to the route as a batch. */
    public static final String BATCH_INSERTION = "batchInsertion";
    /** The addresses come from the OCR import. */
    public static final String FROM_OCR = "fromOcr";
    /** The addresses are created from the text given as MANUEL_INPUT_LINK. */
    public static final String CREATE_ADDRESS_FROM_LINK = "createAddressFromLink";
    /**
     * The typed or pasted address list; the address-list screen (ScanDeliveryListActivity) reads
     * it under this name and fills its text field with it.
     */
    public static final String MANUEL_INPUT_LINK = "initialAddressList";

    private BundleExtra() {
    }
}
