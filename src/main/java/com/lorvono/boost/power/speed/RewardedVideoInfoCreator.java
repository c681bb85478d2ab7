package com.lorvono.boost.power.speed;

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
    int i = ParcelReader.readHeader(paramParcel);
    zzjj value = null;
    String str = null;
    while (paramParcel.dataPosition() < i) {
      int n = paramParcel.readInt();
      // The low 16 bits of each field header hold the field id. Field 2 is a zzjj and field 3 a
      // string. Fields that are absent stay null, and unknown ids are skipped.
      switch (0xffff & n) {
        case 2:
          value = ParcelReader.readParcelable(paramParcel, n, zzjj.CREATOR);
          break;
        case 3:
          str = ParcelReader.readString(paramParcel, n);
          break;
        default:
          ParcelReader.skipField(paramParcel, n);
          break;
      }
    }
    ParcelReader.ensureAtEnd(paramParcel, i);
    return new zzahk(value, str);
  }
}
