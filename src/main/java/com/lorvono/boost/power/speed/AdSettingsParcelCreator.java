package com.lorvono.boost.power.speed;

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
    int i = ParcelReader.readHeader(paramParcel);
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
          localObject1 = ParcelReader.readString(paramParcel, m);
          break;
        case 3:
          localObject2 = ParcelReader.readString(paramParcel, m);
          break;
        case 4:
          bool1 = ParcelReader.readBoolean(paramParcel, m);
          break;
        case 5:
          bool2 = ParcelReader.readBoolean(paramParcel, m);
          break;
        case 6:
          localArrayList1 = ParcelReader.readStringList(paramParcel, m);
          break;
        case 7:
          bool3 = ParcelReader.readBoolean(paramParcel, m);
          break;
        case 8:
          bool4 = ParcelReader.readBoolean(paramParcel, m);
          break;
        case 9:
          localArrayList2 = ParcelReader.readStringList(paramParcel, m);
          break;
        default:
          ParcelReader.skipField(paramParcel, m);
      }
    }
    ParcelReader.ensureAtEnd(paramParcel, i);
    return new zzaiq((String)localObject1, (String)localObject2, bool1, bool2, localArrayList1, bool3, bool4, localArrayList2);
  }
}
