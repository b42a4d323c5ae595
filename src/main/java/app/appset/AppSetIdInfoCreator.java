package app.appset;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.appset.zzc;

import parcel.ParcelUtils;

public final class AppSetIdInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelUtils.validateObjectHeader(parcel);
        int i = 0;
        String str = null;
        // Field 1 holds the string, field 2 the int; any other field is skipped.
        while (parcel.dataPosition() < end) {
            int header = ParcelUtils.readHeader(parcel);
            int fieldId = ParcelUtils.getFieldId(header);
            // If a field appears twice, the later value wins.
            if (fieldId == 1) {
                str = ParcelUtils.createString(parcel, header);
            } else if (fieldId != 2) {
                ParcelUtils.skipUnknownField(parcel, header);
            } else {
                i = ParcelUtils.readInt(parcel, header);
            }
        }
        ParcelUtils.ensureAtEnd(parcel, end);
        return new zzc(str, i);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzc[i];
    }
}
