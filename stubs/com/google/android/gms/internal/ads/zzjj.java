package com.google.android.gms.internal.ads;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Stand-in for an internal class of the Google Mobile Ads SDK, which is not served here: an ad request.
 */
public final class zzjj implements Parcelable {
    public static final Parcelable.Creator<zzjj> CREATOR = new Parcelable.Creator<zzjj>() {
        @Override
        public zzjj createFromParcel(Parcel parcel) {
            int end = SafeParcelReader.validateObjectHeader(parcel);
            String contentUrl = null;
            android.os.Bundle networkExtras = null;
            while (parcel.dataPosition() < end) {
                int header = SafeParcelReader.readHeader(parcel);
                if (SafeParcelReader.getFieldId(header) == 2) {
                    contentUrl = SafeParcelReader.createString(parcel, header);
                } else if (SafeParcelReader.getFieldId(header) == 3) {
                    networkExtras = SafeParcelReader.createBundle(parcel, header);
                } else {
                    SafeParcelReader.skipUnknownField(parcel, header);
                }
            }
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new zzjj(contentUrl, networkExtras);
        }

        @Override
        public zzjj[] newArray(int size) {
            return new zzjj[size];
        }
    };
    public final String contentUrl;
    /** The extras of each ad network adapter, by the adapter's class name. */
    public final android.os.Bundle networkExtras;

    public zzjj(String contentUrl) {
        this(contentUrl, new android.os.Bundle());
    }

    public zzjj(String contentUrl, android.os.Bundle networkExtras) {
        this.contentUrl = contentUrl;
        this.networkExtras = networkExtras;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 2, contentUrl, false);
        SafeParcelWriter.writeBundle(parcel, 3, networkExtras, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
