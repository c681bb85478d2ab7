/*
 * Rebuilds a zzaig from a SafeParcel-encoded Parcel. Field 2 is read as a string and field 3 as an
 * int, and any other field id is skipped.
 */
package com.lorvono.boost.power.speed;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.zzaig;

public final class RewardItemCreator
        implements Parcelable.Creator
{
  @Override
  public final Object[] newArray(int size)
  {
    return new zzaig[size];
  }

  @Override
  public final Object createFromParcel(Parcel parcel)
  {
    int end = SafeParcelReader.validateObjectHeader(parcel);
    String type = null;
    // A parcel without field 3 yields an amount of 0, and one without field 2 yields a null type.
    int amount = 0;
    while (parcel.dataPosition() < end)
    {
      int header = parcel.readInt();
      switch (0xffff & header)
      {
        case 2:
          type = SafeParcelReader.createString(parcel, header);
          break;
        case 3:
          amount = SafeParcelReader.readInt(parcel, header);
          break;
        default:
          SafeParcelReader.skipUnknownField(parcel, header);
      }
    }
    // Throws if reading stopped before or after the end offset taken from the header.
    SafeParcelReader.ensureAtEnd(parcel, end);
    return new zzaig(type, amount);
  }
}
