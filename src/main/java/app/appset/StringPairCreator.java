/*
 * Rebuilds a zza from a SafeParcel-encoded Parcel by reading two string fields up to the end
 * position given by the object header, then passing both strings to zza's constructor.
 */
package app.appset;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.appset.zza;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class StringPairCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) { return new zza[size]; }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Either string stays null when its field is absent from the parcel.
        String first = null;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String second = null;
        // Fields 1 and 2 hold the two strings; any other field is skipped.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId == 1) {
                first = SafeParcelReader.createString(parcel, header);
            } else if (fieldId != 2) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                second = SafeParcelReader.createString(parcel, header);
            }
        }
        // Confirms the loop consumed the object exactly up to its end position.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zza(first, second);
    }
}
