/*
 * Rebuilds a zzahk from a SafeParcel-encoded Parcel. Field 2 is a nested zzjj, field 3 a string,
 * and other field ids are skipped.
 */
package com.lorvono.boost.power.speed;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.zzahk;
import com.google.android.gms.internal.ads.zzjj;

public final class RewardedVideoInfoCreator
  implements Parcelable.Creator
{
  @Override
  public final Object[] newArray(int size) {
    return new zzahk[size];
  }

  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = SafeParcelReader.validateObjectHeader(parcel);
    // Either value stays null when its field is missing, and zzahk is then built with that null.
    zzjj request = null;
    String adUnitId = null;
    while (parcel.dataPosition() < end) {
      int header = parcel.readInt();
      switch (0xffff & header) {
        case 2:
          // The nested zzjj is decoded with zzjj.CREATOR from within this field's data.
          request = SafeParcelReader.createParcelable(parcel, header, zzjj.CREATOR);
          break;
        case 3:
          adUnitId = SafeParcelReader.createString(parcel, header);
          break;
        default:
          SafeParcelReader.skipUnknownField(parcel, header);
          break;
      }
    }
    SafeParcelReader.ensureAtEnd(parcel, end);
    return new zzahk(request, adUnitId);
  }
}
