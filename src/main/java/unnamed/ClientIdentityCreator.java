/*
 * Rebuilds a ClientIdentity from a safe-parcel encoded Parcel. It reads the object header to find
 * where the object ends, then reads tagged fields in any order up to that point. Field 1 becomes
 * the uid and field 2 the package name. Any field that never appears keeps its default of 0 or
 * null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.ClientIdentity;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ClientIdentityCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The returned value is the absolute parcel position where this object's data ends, and it
        // bounds the loop below.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int uid = 0;
        String packageName = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId != 1) {
                if (fieldId != 2) {
                    // Unknown field ids are skipped using the size in their header, so extra
                    // fields don't break reading.
                    SafeParcelReader.skipUnknownField(parcel, header);
                } else {
                    packageName = SafeParcelReader.createString(parcel, header);
                }
            } else {
                uid = SafeParcelReader.readInt(parcel, header);
            }
        }
        // Checks that reading stopped exactly at the object's end offset.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ClientIdentity(uid, packageName);
    }

    public final Object[] newArray(int size) {
        return new ClientIdentity[size];
    }
}
