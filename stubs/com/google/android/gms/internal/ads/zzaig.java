package com.google.android.gms.internal.ads;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.lorvono.boost.power.speed.RewardItemCreator;

/**
 * Stand-in for an internal class of the Google Mobile Ads SDK, which is not served here: a reward item.
 */
public final class zzaig implements Parcelable {
    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<zzaig> CREATOR = new RewardItemCreator();
    public final String type;
    public final int amount;

    public zzaig(String type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Field 2 is the type, field 3 the amount, as RewardItemCreator reads them. */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 2, type, false);
        SafeParcelWriter.writeInt(parcel, 3, amount);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
