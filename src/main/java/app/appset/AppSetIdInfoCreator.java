/*
 * Rebuilds a zzc from a SafeParcel-encoded Parcel: the header check yields where the object ends,
 * a loop reads fields until that position, and the collected string and int go to zzc's
 * constructor.
 */
package app.appset;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.appset.zzc;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class AppSetIdInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Defaults kept when a field is missing: scope 0 and a null id.
        int scope = 0;
        String id = null;
        // Field 1 holds the string, field 2 the int; any other field is skipped.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId == 1) {
                id = SafeParcelReader.createString(parcel, header);
            } else if (fieldId != 2) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                scope = SafeParcelReader.readInt(parcel, header);
            }
        }
        // Confirms reading stopped exactly at the end position found by the header check.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zzc(id, scope);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzc[size];
    }
}
