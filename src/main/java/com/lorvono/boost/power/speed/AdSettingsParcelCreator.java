/*
 * Rebuilds a zzaiq from a SafeParcel-encoded Parcel. createFromParcel reads the object header to
 * learn where the object ends. It then loops over tagged fields, choosing each by the field id in
 * the low 16 bits of its header, and finally checks that reading stopped exactly at that end.
 */
package com.lorvono.boost.power.speed;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.zzaiq;

import java.util.ArrayList;

public final class AdSettingsParcelCreator
        implements Parcelable.Creator
{
  @Override
  public final Object[] newArray(int size)
  {
    return new zzaiq[size];
  }

  @Override
  public final Object createFromParcel(Parcel parcel)
  {
    int end = SafeParcelReader.validateObjectHeader(parcel);
    // Fields missing from the parcel keep these defaults: null strings and lists, and false
    // booleans.
    String string1 = null;
    String string2 = null;
    boolean bool1 = false;
    boolean bool2 = false;
    ArrayList<String> list1 = null;
    boolean bool3 = false;
    boolean bool4 = false;
    ArrayList<String> list2 = null;
    while (parcel.dataPosition() < end)
    {
      int header = parcel.readInt();
      switch (0xffff & header)
      {
        case 2:
          string1 = SafeParcelReader.createString(parcel, header);
          break;
        case 3:
          string2 = SafeParcelReader.createString(parcel, header);
          break;
        case 4:
          bool1 = SafeParcelReader.readBoolean(parcel, header);
          break;
        case 5:
          bool2 = SafeParcelReader.readBoolean(parcel, header);
          break;
        case 6:
          list1 = SafeParcelReader.createStringList(parcel, header);
          break;
        case 7:
          bool3 = SafeParcelReader.readBoolean(parcel, header);
          break;
        case 8:
          bool4 = SafeParcelReader.readBoolean(parcel, header);
          break;
        case 9:
          list2 = SafeParcelReader.createStringList(parcel, header);
          break;
        default:
          // Unknown ids are skipped by the size in their header, so a parcel carrying extra fields
          // still decodes.
          SafeParcelReader.skipUnknownField(parcel, header);
      }
    }
    SafeParcelReader.ensureAtEnd(parcel, end);
    // Arguments follow field ids 2 through 9 in order.
    return new zzaiq(string1, string2, bool1, bool2, list1, bool3, bool4, list2);
  }
}
