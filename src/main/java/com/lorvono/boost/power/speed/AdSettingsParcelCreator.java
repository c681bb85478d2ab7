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
  public final Object[] newArray(int paramInt)
  {
    return new zzaiq[paramInt];
  }

  @Override
  public final Object createFromParcel(Parcel paramParcel)
  {
    // Fields 2 to 9 map in order onto the zzaiq constructor arguments: two strings, two booleans,
    // a string list, two booleans, then another string list.
    int i = SafeParcelReader.validateObjectHeader(paramParcel);
    Object localObject1 = null;
    Object localObject2 = null;
    boolean bool1 = false;
    boolean bool2 = false;
    ArrayList<String> localArrayList1 = null;
    boolean bool3 = false;
    boolean bool4 = false;
    ArrayList<String> localArrayList2 = null;
    while (paramParcel.dataPosition() < i)
    {
      int m = paramParcel.readInt();
      // The low 16 bits of the header give the field id. Absent fields stay null or false. Unknown
      // ids are skipped, so parcels with extra fields still parse.
      switch (0xffff & m)
      {
        case 2:
          localObject1 = SafeParcelReader.createString(paramParcel, m);
          break;
        case 3:
          localObject2 = SafeParcelReader.createString(paramParcel, m);
          break;
        case 4:
          bool1 = SafeParcelReader.readBoolean(paramParcel, m);
          break;
        case 5:
          bool2 = SafeParcelReader.readBoolean(paramParcel, m);
          break;
        case 6:
          localArrayList1 = SafeParcelReader.createStringList(paramParcel, m);
          break;
        case 7:
          bool3 = SafeParcelReader.readBoolean(paramParcel, m);
          break;
        case 8:
          bool4 = SafeParcelReader.readBoolean(paramParcel, m);
          break;
        case 9:
          localArrayList2 = SafeParcelReader.createStringList(paramParcel, m);
          break;
        default:
          SafeParcelReader.skipUnknownField(paramParcel, m);
      }
    }
    SafeParcelReader.ensureAtEnd(paramParcel, i);
    return new zzaiq((String)localObject1, (String)localObject2, bool1, bool2, localArrayList1, bool3, bool4, localArrayList2);
  }
}
