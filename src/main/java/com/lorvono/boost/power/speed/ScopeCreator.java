/*
 * Rebuilds a Scope from a safe-parcel by reading field headers until the object's end position. It
 * keeps the string from field 2 and skips fields it does not know.
 */
package com.lorvono.boost.power.speed;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;

public final class ScopeCreator implements Parcelable.Creator {
  
  @Override
  public final Object[] newArray(int size) {
    return new Scope[size];
  }

  @Override
  public final Object createFromParcel(Parcel parcel) {
    int header = SafeParcelReader.validateObjectHeader(parcel);

    // Stays null when field 2 is absent.
    String str = null;
    int i = 0;

    while (parcel.dataPosition() < header) {
      int readInt = parcel.readInt();
      // The low 16 bits of each header give the field id; for example, a header of 0x00040002 is
      // field 2.
      switch (65535 & readInt) {
        case 1:
          i = SafeParcelReader.readInt(parcel, readInt);
          continue;
        case 2:
          str = SafeParcelReader.createString(parcel, readInt);
          continue;
        default:
          SafeParcelReader.skipUnknownField(parcel, readInt);
          continue;
      }
    }
    SafeParcelReader.ensureAtEnd(parcel, header);
    // The version (field 1) is read but not passed on: the public constructor gives version 1.
    return new Scope(str);
  }

}
