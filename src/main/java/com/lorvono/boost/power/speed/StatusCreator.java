/*
 * Rebuilds a Status from a safe-parcel by walking field headers up to the object's end. Field 1 is
 * the status code, 2 the message, 3 a PendingIntent and 1000 the version; other fields are
 * skipped.
 */
package com.lorvono.boost.power.speed;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

public final class StatusCreator implements Parcelable.Creator {
  
  @Override
  public final Object[] newArray(int size) {
    return new Status[size];
  }

  @Override
  public final Object createFromParcel(Parcel parcel) {
    String statusMessage = null;
    PendingIntent pendingIntent = null;
    int statusCode = 0;
    int versionCode = 0;
    
    int header = SafeParcelReader.validateObjectHeader(parcel);

    while (parcel.dataPosition() < header) {
      int readInt = parcel.readInt();
      // Only the low 16 bits pick the field, so a header whose low half is 1000 (0x03E8) reads the
      // version.
      switch (65535 & readInt) {
        case 1:
          statusCode = SafeParcelReader.readInt(parcel, readInt);
          continue;
        case 2:
          statusMessage = SafeParcelReader.createString(parcel, readInt);
          continue;
        case 3:
          pendingIntent = SafeParcelReader.createParcelable(parcel, readInt, PendingIntent.CREATOR);
          continue;
        case 1000:
          versionCode = SafeParcelReader.readInt(parcel, readInt);
          continue;
        default:
          SafeParcelReader.skipUnknownField(parcel, readInt);
          continue;
      }
    }
    // Checks that reading stopped exactly at the object's end.
    SafeParcelReader.ensureAtEnd(parcel, header);
    // Absent fields default to 0 or null. The version (field 1000) is read but not passed on: the
    // public constructor gives version 1.
    return new Status(statusCode, statusMessage, pendingIntent);
  }

}
