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
  public final Object[] newArray(int paramInt) {
    return new zzahk[paramInt];
  }

  @Override
  public final Object createFromParcel(Parcel paramParcel) {
    // Fields are read up to the end position given in the header.
    int i = SafeParcelReader.validateObjectHeader(paramParcel);
    zzjj value = null;
    String str = null;
    while (paramParcel.dataPosition() < i) {
      int n = paramParcel.readInt();
      // The low 16 bits of each field header hold the field id. Field 2 is a zzjj and field 3 a
      // string. Fields that are absent stay null, and unknown ids are skipped.
      switch (0xffff & n) {
        case 2:
          value = SafeParcelReader.createParcelable(paramParcel, n, zzjj.CREATOR);
          break;
        case 3:
          str = SafeParcelReader.createString(paramParcel, n);
          break;
        default:
          SafeParcelReader.skipUnknownField(paramParcel, n);
          break;
      }
    }
    SafeParcelReader.ensureAtEnd(paramParcel, i);
    return new zzahk(value, str);
  }
}
