/*
 * Rebuilds objects from an Android Parcel for thirty target types through a single
 * Parcelable.Creator. The int kind, fixed at construction, picks both the array type newArray
 * builds and the decoding branch createFromParcel runs. Kinds 0 to 28 map to named types, and any
 * other value falls to ClientIdentity in both methods, so the two switches must stay aligned case
 * for case. Most branches read a length-bounded record: an end position from lwa.x, one header per
 * field whose low 16 bits pick the field, unmatched headers handed to lwa.w, and lwa.l called with
 * the end afterwards. The other branches read fixed sequences of values straight off the parcel,
 * so their order has to match whatever wrote them.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;
import android.os.ResultReceiver;
import android.text.TextUtils;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.IntentSenderRequest;
import androidx.versionedparcelable.ParcelImpl;

import com.canhub.cropper.CropImage;
import com.canhub.cropper.CropImageOptions;
import com.google.android.gms.auth.api.signin.internal.GoogleSignInOptionsExtensionParcelable;
import com.google.android.gms.common.api.ApiMetadata;
import com.google.android.gms.common.api.ComplianceOptions;
import com.google.android.gms.common.data.BitmapTeleporter;
import com.google.android.gms.common.internal.ClientIdentity;
import com.google.android.gms.identitycredentials.ClearCreationOptionsResponse;
import com.google.android.gms.identitycredentials.ClearCredentialStateResponse;
import com.google.android.gms.identitycredentials.ClearExportResponse;
import com.google.android.gms.identitycredentials.ClearRegistryResponse;
import com.google.android.gms.identitycredentials.CreateCredentialHandle;
import com.google.android.gms.identitycredentials.CreateCredentialResponse;
import com.google.android.gms.identitycredentials.CredentialOption;
import com.google.android.gms.identitycredentials.CredentialTransferCapabilities;
import com.google.android.gms.identitycredentials.ExportCredentialsToDeviceSetupResponse;
import com.google.android.gms.identitycredentials.GetCredentialRequest;
import com.google.android.gms.identitycredentials.ImportCredentialsForDeviceSetupResponse;
import com.google.android.gms.identitycredentials.PendingGetCredentialHandle;
import com.google.android.gms.identitycredentials.PendingImportCredentialsHandle;
import com.google.android.gms.identitycredentials.RegisterCreationOptionsResponse;
import com.google.android.gms.identitycredentials.RegisterExportResponse;
import com.google.android.gms.identitycredentials.RegistrationResponse;
import com.google.android.gms.identitycredentials.SignalCredentialStateResponse;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PatternItem;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.material.badge.BadgeState;
import com.google.android.material.datepicker.DateValidatorPointForward;
import com.google.firebase.messaging.RemoteMessage;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

// Parcelable creator shared by several types; kind selects the type.
public final class MultiTypeCreator implements Parcelable.Creator {

    /**
     * Uses kind 1, so newArray yields ApiMetadata arrays and createFromParcel runs the branch that
     * checks for a leading marker before reading the record.
     */
    public static final MultiTypeCreator DEFAULT_CREATOR = new MultiTypeCreator(1);
    /**
     * The only state an instance holds; being final, one instance always decodes the same type.
     * Values 0 to 28 hit named cases, while any other int, such as 29 or -1, reaches the
     * ClientIdentity defaults in both switches.
     */
    public final int kind;

    /**
     * No range check is done here; an out-of-range kind is not rejected but quietly selects the
     * ClientIdentity branches.
     */
    public MultiTypeCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object[] newArray(int size) {
        // The element type must match what createFromParcel returns for the same kind; a negative
        // size makes Java throw NegativeArraySizeException.
        switch (kind) {
            case 0:
                return new PolygonOptions[size];
            case 1:
                return new ApiMetadata[size];
            case 2:
                return new ActivityResult[size];
            case 3:
                return new BadgeState.State[size];
            case 4:
                return new ClearCreationOptionsResponse[size];
            case 5:
                return new ClearCredentialStateResponse[size];
            case 6:
                return new ClearExportResponse[size];
            case 7:
                return new ClearRegistryResponse[size];
            case 8:
                return new CreateCredentialHandle[size];
            case 9:
                return new CreateCredentialResponse[size];
            case 10:
                return new CredentialOption[size];
            case 11:
                return new CredentialTransferCapabilities[size];
            case 12:
                return new CropImage.ActivityResult[size];
            case 13:
                return new CropImageOptions[size];
            case 14:
                return new DateValidatorPointForward[size];
            case 15:
                return new ExportCredentialsToDeviceSetupResponse[size];
            case 16:
                return new GetCredentialRequest[size];
            case 17:
                return new ImportCredentialsForDeviceSetupResponse[size];
            case 18:
                return new IntentSenderRequest[size];
            case 19:
                return new ParcelImpl[size];
            case 20:
                return new PendingGetCredentialHandle[size];
            case 21:
                return new PendingImportCredentialsHandle[size];
            case 22:
                return new RegisterCreationOptionsResponse[size];
            case 23:
                return new RegisterExportResponse[size];
            case 24:
                return new RegistrationResponse[size];
            case 25:
                return new RemoteMessage[size];
            case 26:
                return new SignalCredentialStateResponse[size];
            case 27:
                return new GoogleSignInOptionsExtensionParcelable[size];
            case 28:
                return new BitmapTeleporter[size];
            // Reached for every kind outside 0 to 28, mirroring the default branch of
            // createFromParcel.
            default:
                return new ClientIdentity[size];
        }
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int creatorKind = kind;
        // Written only by the ApiMetadata branch, where it stays false unless field 2 is present.
        boolean metadataFlag = false;
        switch (creatorKind) {
            case 0:
                // The value from lwa.x is the end position that bounds the field loop below;
                // fields are read only while the data position is before it.
                int polygonEnd = lwa.x(parcel);
                // Every scalar starts at zero or false so that a field missing from the record
                // reaches the constructor with that default.
                float polygonField7 = 0.0f;
                float polygonField4 = 0.0f;
                int polygonField5 = 0;
                int polygonField6 = 0;
                int polygonField11 = 0;
                boolean polygonField10 = false;
                boolean polygonField9 = false;
                boolean polygonField8 = false;
                // points and patternItems stay null when their fields are absent, but field 3
                // starts as an empty list, so the constructor never gets null for it.
                ArrayList points = null;
                ArrayList polygonField3 = new ArrayList();
                ArrayList patternItems = null;
                // Each pass reads one header int, then dispatches on it; the branch called must
                // move the position past the field or the loop would not end.
                while (parcel.dataPosition() < polygonEnd) {
                    int polygonHeader = parcel.readInt();
                    // Casting to char keeps the low 16 bits of the header, so a header of
                    // 0x00040003 selects case 3 whatever the upper half holds.
                    switch ((char) polygonHeader) {
                        case 2:
                            points = lwa.k(parcel, polygonHeader, LatLng.CREATOR);
                            break;
                        case 3:
                            // Read as a plain list, then move past the whole field
                            ClassLoader classLoader = MultiTypeCreator.class.getClassLoader();
                            // lwa.v gives the field's size in bytes, and the start is captured
                            // right after it so the jump below can be computed from it.
                            int polygonField3Size = lwa.v(parcel, polygonHeader);
                            int polygonField3Start = parcel.dataPosition();
                            // A zero size leaves polygonField3 as the empty list and reads
                            // nothing, so readList is never called on an empty field.
                            if (polygonField3Size == 0) {
                                break;
                            }
                            parcel.readList(polygonField3, classLoader);
                            // Jumps to start plus size, e.g. start 100 and size 24 land at 124, no
                            // matter how many bytes readList itself consumed.
                            parcel.setDataPosition(polygonField3Start + polygonField3Size);
                            break;
                        case 4:
                            // Fields 4 and 7 are floats read through lwa.p, fields 5, 6 and 11
                            // ints through lwa.s, and fields 8 to 10 booleans through lwa.m.
                            polygonField4 = lwa.p(parcel, polygonHeader);
                            break;
                        case 5:
                            polygonField5 = lwa.s(parcel, polygonHeader);
                            break;
                        case 6:
                            polygonField6 = lwa.s(parcel, polygonHeader);
                            break;
                        case 7:
                            polygonField7 = lwa.p(parcel, polygonHeader);
                            break;
                        case 8:
                            polygonField8 = lwa.m(parcel, polygonHeader);
                            break;
                        case 9:
                            polygonField9 = lwa.m(parcel, polygonHeader);
                            break;
                        case 10:
                            polygonField10 = lwa.m(parcel, polygonHeader);
                            break;
                        case 11:
                            polygonField11 = lwa.s(parcel, polygonHeader);
                            break;
                        case 12:
                            patternItems = lwa.k(parcel, polygonHeader, PatternItem.CREATOR);
                            break;
                        default:
                            // Any id without a case, including 1 and anything above 12, is passed
                            // to lwa.w with its full header.
                            lwa.w(parcel, polygonHeader);
                            break;
                    }
                }
                // Called with the same end once the loop stops, as every length-bounded branch
                // here does.
                lwa.l(parcel, polygonEnd);
                // Argument order differs from field-id order: field 7 goes between field 6 and the
                // three booleans, and the pattern list comes last.
                return new PolygonOptions(points, polygonField3, polygonField4, polygonField5, polygonField6, polygonField7, polygonField8, polygonField9, polygonField10, polygonField11, patternItems);
            case 1:
                // Captured before the marker int is read, so the rewind below is measured from the
                // position before that read.
                int dataPosition = parcel.dataPosition();
                // Without the ApiMetadata marker, step back four bytes and use the default instance
                if (parcel.readInt() != -204102970) {
                    parcel.setDataPosition(dataPosition - 4);
                    // Returns the static ApiMetadata.l0 rather than a new object, so every parcel
                    // without the marker yields the same instance.
                    return ApiMetadata.l0;
                }
                // Once the marker matches, the usual length-bounded record follows it, starting
                // with the end position.
                int metadataEnd = lwa.x(parcel);
                ComplianceOptions complianceOptions = null;
                while (parcel.dataPosition() < metadataEnd) {
                    int metadataHeader = parcel.readInt();
                    char metadataFieldId = (char) metadataHeader;
                    if (metadataFieldId == 1) {
                        // Field 1 is a nested object decoded through its own CREATOR by lwa.f;
                        // field 2 is a boolean; anything else is handed to lwa.w.
                        complianceOptions = (ComplianceOptions) lwa.f(parcel, metadataHeader, ComplianceOptions.CREATOR);
                    } else if (metadataFieldId != 2) {
                        lwa.w(parcel, metadataHeader);
                    } else {
                        metadataFlag = lwa.m(parcel, metadataHeader);
                    }
                }
                lwa.l(parcel, metadataEnd);
                // With neither field present this builds ApiMetadata with a null ComplianceOptions
                // and false.
                return new ApiMetadata(complianceOptions, metadataFlag);
            case 2:
                // getClass on a null parcel throws NullPointerException before any read takes
                // place.
                parcel.getClass();
                int resultCode = parcel.readInt();
                // An int prefix marks whether an Intent follows: zero gives a null intent, and any
                // nonzero value, not only 1, reads one.
                Intent resultIntent = parcel.readInt() != 0 ? Intent.CREATOR.createFromParcel(parcel) : null;
                // The constructor takes the intent first although the result code was read first.
                return new ActivityResult(resultIntent, resultCode);
            case 3:
                // Values are positional with no ids or lengths, so one missing or extra value
                // shifts every field read after it.
                BadgeState.State state = new BadgeState.State();
                state.q0 = 255;
                state.s0 = -2;
                state.t0 = -2;
                state.u0 = -2;
                state.B0 = Boolean.TRUE;
                // The reads that follow set q0, s0, t0, u0 and B0 again from the parcel, so the
                // returned values for them come from the stream.
                state.X = parcel.readInt();
                // readSerializable is cast to Integer; a null written value gives a null field,
                // and an object of another class throws ClassCastException.
                state.Y = (Integer) parcel.readSerializable();
                state.Z = (Integer) parcel.readSerializable();
                state.l0 = (Integer) parcel.readSerializable();
                state.m0 = (Integer) parcel.readSerializable();
                state.n0 = (Integer) parcel.readSerializable();
                state.o0 = (Integer) parcel.readSerializable();
                state.p0 = (Integer) parcel.readSerializable();
                state.q0 = parcel.readInt();
                state.r0 = parcel.readString();
                state.s0 = parcel.readInt();
                state.t0 = parcel.readInt();
                state.u0 = parcel.readInt();
                state.w0 = parcel.readString();
                state.x0 = parcel.readString();
                state.y0 = parcel.readInt();
                state.A0 = (Integer) parcel.readSerializable();
                state.C0 = (Integer) parcel.readSerializable();
                state.D0 = (Integer) parcel.readSerializable();
                state.E0 = (Integer) parcel.readSerializable();
                state.F0 = (Integer) parcel.readSerializable();
                state.G0 = (Integer) parcel.readSerializable();
                state.H0 = (Integer) parcel.readSerializable();
                state.K0 = (Integer) parcel.readSerializable();
                state.I0 = (Integer) parcel.readSerializable();
                state.J0 = (Integer) parcel.readSerializable();
                // B0 can end up null here, since the stream value replaces the TRUE set above.
                state.B0 = (Boolean) parcel.readSerializable();
                // The locale arrives as a serialized object and can likewise be null.
                state.v0 = (Locale) parcel.readSerializable();
                state.L0 = (Boolean) parcel.readSerializable();
                state.M0 = (Integer) parcel.readSerializable();
                return state;
            case 4:
                // A record with one boolean at field 1; if that field is absent the response is
                // built with false.
                int clearCreationEnd = lwa.x(parcel);
                boolean clearCreationFlag = false;
                while (parcel.dataPosition() < clearCreationEnd) {
                    int clearCreationHeader = parcel.readInt();
                    if (((char) clearCreationHeader) != 1) {
                        lwa.w(parcel, clearCreationHeader);
                    } else {
                        clearCreationFlag = lwa.m(parcel, clearCreationHeader);
                    }
                }
                lwa.l(parcel, clearCreationEnd);
                return new ClearCreationOptionsResponse(clearCreationFlag);
            case 5:
                // This type has no fields to keep, so every header in the record goes to lwa.w
                // until the end is reached.
                int clearStateEnd = lwa.x(parcel);
                while (parcel.dataPosition() < clearStateEnd) {
                    lwa.w(parcel, parcel.readInt());
                }
                lwa.l(parcel, clearStateEnd);
                return new ClearCredentialStateResponse();
            case 6:
                // Same single-boolean layout as the creation-options branch, using field 1.
                int clearExportEnd = lwa.x(parcel);
                boolean clearExportFlag = false;
                while (parcel.dataPosition() < clearExportEnd) {
                    int clearExportHeader = parcel.readInt();
                    if (((char) clearExportHeader) != 1) {
                        lwa.w(parcel, clearExportHeader);
                    } else {
                        clearExportFlag = lwa.m(parcel, clearExportHeader);
                    }
                }
                lwa.l(parcel, clearExportEnd);
                return new ClearExportResponse(clearExportFlag);
            case 7:
                // Same single-boolean layout again; any other id is passed to lwa.w.
                int clearRegistryEnd = lwa.x(parcel);
                boolean clearRegistryFlag = false;
                while (parcel.dataPosition() < clearRegistryEnd) {
                    int clearRegistryHeader = parcel.readInt();
                    if (((char) clearRegistryHeader) != 1) {
                        lwa.w(parcel, clearRegistryHeader);
                    } else {
                        clearRegistryFlag = lwa.m(parcel, clearRegistryHeader);
                    }
                }
                lwa.l(parcel, clearRegistryEnd);
                return new ClearRegistryResponse(clearRegistryFlag);
            case 8:
                // Field 1 is a PendingIntent and field 2 a nested CreateCredentialResponse, the
                // type kind 9 decodes; either is null if absent.
                int createHandleEnd = lwa.x(parcel);
                CreateCredentialResponse createCredentialResponse = null;
                PendingIntent pendingIntent = null;
                while (parcel.dataPosition() < createHandleEnd) {
                    int createHandleHeader = parcel.readInt();
                    char createHandleFieldId = (char) createHandleHeader;
                    if (createHandleFieldId == 1) {
                        pendingIntent = (PendingIntent) lwa.f(parcel, createHandleHeader, PendingIntent.CREATOR);
                    } else if (createHandleFieldId != 2) {
                        lwa.w(parcel, createHandleHeader);
                    } else {
                        createCredentialResponse = (CreateCredentialResponse) lwa.f(parcel, createHandleHeader, CreateCredentialResponse.CREATOR);
                    }
                }
                lwa.l(parcel, createHandleEnd);
                return new CreateCredentialHandle(pendingIntent, createCredentialResponse);
            case 9:
                // Field 1 is a string read by lwa.g and field 2 a Bundle read by lwa.a; both
                // default to null.
                int createResponseEnd = lwa.x(parcel);
                Bundle responseBundle = null;
                String responseString = null;
                while (parcel.dataPosition() < createResponseEnd) {
                    int createResponseHeader = parcel.readInt();
                    char createResponseFieldId = (char) createResponseHeader;
                    if (createResponseFieldId == 1) {
                        responseString = lwa.g(parcel, createResponseHeader);
                    } else if (createResponseFieldId != 2) {
                        lwa.w(parcel, createResponseHeader);
                    } else {
                        responseBundle = lwa.a(parcel, createResponseHeader);
                    }
                }
                lwa.l(parcel, createResponseEnd);
                return new CreateCredentialResponse(responseString, responseBundle);
            case 10:
                int optionEnd = lwa.x(parcel);
                // Fields 1, 5 and 6 start as the empty string through the chained assignments,
                // while field 4 and both bundles start as null, so absent string fields differ in
                // default.
                String optionField1 = "";
                String optionField5 = optionField1;
                String optionField6 = optionField5;
                String optionField4 = null;
                Bundle optionField2 = null;
                Bundle optionField3 = null;
                while (parcel.dataPosition() < optionEnd) {
                    int optionHeader = parcel.readInt();
                    switch ((char) optionHeader) {
                        case 1:
                            optionField1 = lwa.g(parcel, optionHeader);
                            break;
                        case 2:
                            optionField2 = lwa.a(parcel, optionHeader);
                            break;
                        case 3:
                            optionField3 = lwa.a(parcel, optionHeader);
                            break;
                        case 4:
                            optionField4 = lwa.g(parcel, optionHeader);
                            break;
                        case 5:
                            optionField5 = lwa.g(parcel, optionHeader);
                            break;
                        case 6:
                            optionField6 = lwa.g(parcel, optionHeader);
                            break;
                        default:
                            lwa.w(parcel, optionHeader);
                            break;
                    }
                }
                lwa.l(parcel, optionEnd);
                // Arguments follow field ids 1 to 6 in order.
                return new CredentialOption(optionField1, optionField2, optionField3, optionField4, optionField5, optionField6);
            case 11:
                // One Bundle at field 1, null when missing.
                int capabilitiesEnd = lwa.x(parcel);
                Bundle capabilitiesBundle = null;
                while (parcel.dataPosition() < capabilitiesEnd) {
                    int capabilitiesHeader = parcel.readInt();
                    if (((char) capabilitiesHeader) != 1) {
                        lwa.w(parcel, capabilitiesHeader);
                    } else {
                        capabilitiesBundle = lwa.a(parcel, capabilitiesHeader);
                    }
                }
                lwa.l(parcel, capabilitiesEnd);
                return new CredentialTransferCapabilities(capabilitiesBundle);
            case 12:
                // Null-checks the parcel, then reads two Uris, a serialized Exception, a float
                // array, two Rects and two ints in that order.
                parcel.getClass();
                // requireNonNull throws NullPointerException if the float array was written as
                // null; the Uris, Rects and exception may be null.
                return new CropImage.ActivityResult((Uri) parcel.readParcelable(Uri.class.getClassLoader()), (Uri) parcel.readParcelable(Uri.class.getClassLoader()), (Exception) parcel.readSerializable(), Objects.requireNonNull(parcel.createFloatArray()), (Rect) parcel.readParcelable(Rect.class.getClassLoader()), (Rect) parcel.readParcelable(Rect.class.getClassLoader()), parcel.readInt(), parcel.readInt());
            case 13:
                parcel.getClass();
                // Created with default settings, then every field below is assigned from the
                // stream in a fixed order that the writer must share.
                CropImageOptions cropImageOptions = new CropImageOptions(0);
                // Booleans are stored as single bytes, where any nonzero byte reads as true; Y is
                // read before X.
                cropImageOptions.Y = parcel.readByte() != 0;
                cropImageOptions.X = parcel.readByte() != 0;
                // Enums come back by ordinal through values(); an ordinal outside the range, e.g.
                // 4 for an enum with four constants, throws ArrayIndexOutOfBoundsException.
                cropImageOptions.Z = ShapeMode.values()[parcel.readInt()];
                cropImageOptions.l0 = GuideMode.values()[parcel.readInt()];
                cropImageOptions.m0 = parcel.readFloat();
                cropImageOptions.n0 = parcel.readFloat();
                cropImageOptions.o0 = parcel.readFloat();
                cropImageOptions.p0 = ScaleMode.values()[parcel.readInt()];
                cropImageOptions.q0 = zg0.values()[parcel.readInt()];
                cropImageOptions.r0 = parcel.readByte() != 0;
                cropImageOptions.s0 = parcel.readByte() != 0;
                cropImageOptions.t0 = parcel.readByte() != 0;
                cropImageOptions.u0 = parcel.readByte() != 0;
                cropImageOptions.v0 = parcel.readByte() != 0;
                cropImageOptions.w0 = parcel.readInt();
                cropImageOptions.x0 = parcel.readFloat();
                cropImageOptions.y0 = parcel.readByte() != 0;
                cropImageOptions.z0 = parcel.readInt();
                cropImageOptions.A0 = parcel.readInt();
                cropImageOptions.B0 = parcel.readFloat();
                cropImageOptions.C0 = parcel.readInt();
                cropImageOptions.D0 = parcel.readFloat();
                cropImageOptions.E0 = parcel.readFloat();
                cropImageOptions.F0 = parcel.readFloat();
                cropImageOptions.G0 = parcel.readInt();
                cropImageOptions.H0 = parcel.readInt();
                cropImageOptions.I0 = parcel.readFloat();
                cropImageOptions.J0 = parcel.readInt();
                cropImageOptions.K0 = parcel.readInt();
                cropImageOptions.L0 = parcel.readInt();
                cropImageOptions.M0 = parcel.readInt();
                cropImageOptions.N0 = parcel.readInt();
                cropImageOptions.O0 = parcel.readInt();
                cropImageOptions.P0 = parcel.readInt();
                cropImageOptions.Q0 = parcel.readInt();
                // R0 must be non-null or requireNonNull throws, while h1 further down accepts a
                // null CharSequence.
                cropImageOptions.R0 = (CharSequence) Objects.requireNonNull(TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel));
                cropImageOptions.S0 = parcel.readInt();
                cropImageOptions.T0 = (Uri) parcel.readParcelable(Uri.class.getClassLoader());
                // The format is looked up by name; an unknown name throws IllegalArgumentException
                // and a null string throws NullPointerException.
                cropImageOptions.U0 = Bitmap.CompressFormat.valueOf(parcel.readString());
                cropImageOptions.V0 = parcel.readInt();
                cropImageOptions.W0 = parcel.readInt();
                cropImageOptions.X0 = parcel.readInt();
                // Indexed by the stored int in the same way as the enums above, so an out-of-range
                // index throws too.
                cropImageOptions.n1 = DialogUtils.indexedValues(5)[parcel.readInt()];
                cropImageOptions.Y0 = parcel.readByte() != 0;
                cropImageOptions.Z0 = (Rect) parcel.readParcelable(Rect.class.getClassLoader());
                cropImageOptions.a1 = parcel.readInt();
                cropImageOptions.b1 = parcel.readByte() != 0;
                cropImageOptions.c1 = parcel.readByte() != 0;
                cropImageOptions.d1 = parcel.readByte() != 0;
                cropImageOptions.e1 = parcel.readInt();
                cropImageOptions.f1 = parcel.readByte() != 0;
                cropImageOptions.g1 = parcel.readByte() != 0;
                cropImageOptions.h1 = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel);
                cropImageOptions.i1 = parcel.readInt();
                cropImageOptions.j1 = parcel.readByte() != 0;
                cropImageOptions.k1 = parcel.readByte() != 0;
                cropImageOptions.l1 = parcel.readString();
                // Last value in the layout; createStringArrayList returns null if a null list was
                // written.
                cropImageOptions.m1_2 = parcel.createStringArrayList();
                return cropImageOptions;
            case 14:
                // The whole state is one long, read with no header or length.
                return new DateValidatorPointForward(parcel.readLong());
            case 15:
                // One Bundle at field 1, null if absent; other ids go to lwa.w.
                int exportEnd = lwa.x(parcel);
                Bundle exportBundle = null;
                while (parcel.dataPosition() < exportEnd) {
                    int exportHeader = parcel.readInt();
                    if (((char) exportHeader) != 1) {
                        lwa.w(parcel, exportHeader);
                    } else {
                        exportBundle = lwa.a(parcel, exportHeader);
                    }
                }
                lwa.l(parcel, exportEnd);
                return new ExportCredentialsToDeviceSetupResponse(exportBundle);
            case 16:
                // Field 1 is a list decoded with CredentialOption.CREATOR, the same type kind 10
                // builds, then a Bundle, a string and a ResultReceiver at fields 2 to 4.
                int requestEnd = lwa.x(parcel);
                ArrayList credentialOptions = null;
                Bundle requestBundle = null;
                String requestString = null;
                ResultReceiver resultReceiver = null;
                while (parcel.dataPosition() < requestEnd) {
                    int requestHeader = parcel.readInt();
                    char requestFieldId = (char) requestHeader;
                    if (requestFieldId == 1) {
                        credentialOptions = lwa.k(parcel, requestHeader, CredentialOption.CREATOR);
                    } else if (requestFieldId == 2) {
                        requestBundle = lwa.a(parcel, requestHeader);
                    } else if (requestFieldId == 3) {
                        requestString = lwa.g(parcel, requestHeader);
                    } else if (requestFieldId != 4) {
                        lwa.w(parcel, requestHeader);
                    } else {
                        resultReceiver = (ResultReceiver) lwa.f(parcel, requestHeader, ResultReceiver.CREATOR);
                    }
                }
                lwa.l(parcel, requestEnd);
                return new GetCredentialRequest(credentialOptions, requestBundle, requestString, resultReceiver);
            case 17:
                // One Bundle at field 1, as in the export branch.
                int importEnd = lwa.x(parcel);
                Bundle importBundle = null;
                while (parcel.dataPosition() < importEnd) {
                    int importHeader = parcel.readInt();
                    if (((char) importHeader) != 1) {
                        lwa.w(parcel, importHeader);
                    } else {
                        importBundle = lwa.a(parcel, importHeader);
                    }
                }
                lwa.l(parcel, importEnd);
                return new ImportCredentialsForDeviceSetupResponse(importBundle);
            case 18:
                parcel.getClass();
                // The IntentSender must be present or requireNonNull throws; the Intent may be
                // null, and the two ints follow in order.
                return new IntentSenderRequest((IntentSender) Objects.requireNonNull(parcel.readParcelable(IntentSender.class.getClassLoader())), (Intent) parcel.readParcelable(Intent.class.getClassLoader()), parcel.readInt(), parcel.readInt());
            case 19:
                // The ParcelImpl constructor does all its own reading from the parcel.
                return new ParcelImpl(parcel);
            case 20:
                // A single PendingIntent at field 1, null when missing.
                int pendingGetEnd = lwa.x(parcel);
                PendingIntent pendingGetIntent = null;
                while (parcel.dataPosition() < pendingGetEnd) {
                    int pendingGetHeader = parcel.readInt();
                    if (((char) pendingGetHeader) != 1) {
                        lwa.w(parcel, pendingGetHeader);
                    } else {
                        pendingGetIntent = (PendingIntent) lwa.f(parcel, pendingGetHeader, PendingIntent.CREATOR);
                    }
                }
                lwa.l(parcel, pendingGetEnd);
                return new PendingGetCredentialHandle(pendingGetIntent);
            case 21:
                // Same single-PendingIntent layout as the previous branch.
                int pendingImportEnd = lwa.x(parcel);
                PendingIntent pendingImportIntent = null;
                while (parcel.dataPosition() < pendingImportEnd) {
                    int pendingImportHeader = parcel.readInt();
                    if (((char) pendingImportHeader) != 1) {
                        lwa.w(parcel, pendingImportHeader);
                    } else {
                        pendingImportIntent = (PendingIntent) lwa.f(parcel, pendingImportHeader, PendingIntent.CREATOR);
                    }
                }
                lwa.l(parcel, pendingImportEnd);
                return new PendingImportCredentialsHandle(pendingImportIntent);
            case 22:
                // No fields are kept, so every header is skipped until the end.
                int registerCreationEnd = lwa.x(parcel);
                while (parcel.dataPosition() < registerCreationEnd) {
                    lwa.w(parcel, parcel.readInt());
                }
                lwa.l(parcel, registerCreationEnd);
                return new RegisterCreationOptionsResponse();
            case 23:
                // Same empty layout: every header goes to lwa.w.
                int registerExportEnd = lwa.x(parcel);
                while (parcel.dataPosition() < registerExportEnd) {
                    lwa.w(parcel, parcel.readInt());
                }
                lwa.l(parcel, registerExportEnd);
                return new RegisterExportResponse();
            case 24:
                // Same empty layout as the two branches above.
                int registrationEnd = lwa.x(parcel);
                while (parcel.dataPosition() < registrationEnd) {
                    lwa.w(parcel, parcel.readInt());
                }
                lwa.l(parcel, registrationEnd);
                return new RegistrationResponse();
            case 25:
                // Only field 2 is read as a Bundle; field 1 and any other id are skipped, so the
                // message can be built with a null bundle.
                int messageEnd = lwa.x(parcel);
                Bundle messageBundle = null;
                while (parcel.dataPosition() < messageEnd) {
                    int messageHeader = parcel.readInt();
                    if (((char) messageHeader) != 2) {
                        lwa.w(parcel, messageHeader);
                    } else {
                        messageBundle = lwa.a(parcel, messageHeader);
                    }
                }
                lwa.l(parcel, messageEnd);
                return new RemoteMessage(messageBundle);
            case 26:
                // No fields are kept; all headers are skipped.
                int signalEnd = lwa.x(parcel);
                while (parcel.dataPosition() < signalEnd) {
                    lwa.w(parcel, parcel.readInt());
                }
                lwa.l(parcel, signalEnd);
                return new SignalCredentialStateResponse();
            case 27:
                // Fields 1 and 2 are ints defaulting to 0 and field 3 a Bundle defaulting to null.
                int extensionEnd = lwa.x(parcel);
                Bundle extensionBundle = null;
                int extensionField1 = 0;
                int extensionField2 = 0;
                while (parcel.dataPosition() < extensionEnd) {
                    int extensionHeader = parcel.readInt();
                    char extensionFieldId = (char) extensionHeader;
                    if (extensionFieldId == 1) {
                        extensionField1 = lwa.s(parcel, extensionHeader);
                    } else if (extensionFieldId == 2) {
                        extensionField2 = lwa.s(parcel, extensionHeader);
                    } else if (extensionFieldId != 3) {
                        lwa.w(parcel, extensionHeader);
                    } else {
                        extensionBundle = lwa.a(parcel, extensionHeader);
                    }
                }
                lwa.l(parcel, extensionEnd);
                return new GoogleSignInOptionsExtensionParcelable(extensionField1, extensionField2, extensionBundle);
            case 28:
                // Ints at fields 1 and 3 around a ParcelFileDescriptor at field 2, which stays
                // null if absent.
                int teleporterEnd = lwa.x(parcel);
                int teleporterField1 = 0;
                ParcelFileDescriptor parcelFileDescriptor = null;
                int teleporterField3 = 0;
                while (parcel.dataPosition() < teleporterEnd) {
                    int teleporterHeader = parcel.readInt();
                    char teleporterFieldId = (char) teleporterHeader;
                    if (teleporterFieldId == 1) {
                        teleporterField1 = lwa.s(parcel, teleporterHeader);
                    } else if (teleporterFieldId == 2) {
                        parcelFileDescriptor = (ParcelFileDescriptor) lwa.f(parcel, teleporterHeader, ParcelFileDescriptor.CREATOR);
                    } else if (teleporterFieldId != 3) {
                        lwa.w(parcel, teleporterHeader);
                    } else {
                        teleporterField3 = lwa.s(parcel, teleporterHeader);
                    }
                }
                lwa.l(parcel, teleporterEnd);
                return new BitmapTeleporter(teleporterField1, parcelFileDescriptor, teleporterField3);
            default:
                // Handles every kind outside 0 to 28: field 1 is an int and field 2 a string.
                int identityEnd = lwa.x(parcel);
                String identityString = null;
                int identityInt = 0;
                while (parcel.dataPosition() < identityEnd) {
                    int identityHeader = parcel.readInt();
                    char identityFieldId = (char) identityHeader;
                    if (identityFieldId == 1) {
                        identityInt = lwa.s(parcel, identityHeader);
                    } else if (identityFieldId != 2) {
                        lwa.w(parcel, identityHeader);
                    } else {
                        identityString = lwa.g(parcel, identityHeader);
                    }
                }
                lwa.l(parcel, identityEnd);
                // The int goes first and the string second, matching field ids 1 and 2.
                return new ClientIdentity(identityInt, identityString);
        }
    }
}
