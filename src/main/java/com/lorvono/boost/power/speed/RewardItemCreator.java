package com.lorvono.boost.power.speed;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.zzaig;

public final class RewardItemCreator
        implements Parcelable.Creator
{
  @Override
  public final Object[] newArray(int paramInt)
  {
    return new zzaig[paramInt];
  }

  @Override
  public final Object createFromParcel(Parcel paramParcel)
  {
    // Field 2 is a string and field 3 an int. When they are absent they default to null and 0.
    // Unknown field ids are skipped.
    int i = SafeParcelReader.validateObjectHeader(paramParcel);
    String str = null;
    int j = 0;
    while (paramParcel.dataPosition() < i)
    {
      int m = paramParcel.readInt();
      switch (0xffff & m)
      {
        case 2:
          str = SafeParcelReader.createString(paramParcel, m);
          break;
        case 3:
          j = SafeParcelReader.readInt(paramParcel, m);
          break;
        default:
          SafeParcelReader.skipUnknownField(paramParcel, m);
      }
    }
    SafeParcelReader.ensureAtEnd(paramParcel, i);
    return new zzaig(str, j);
  }
}
