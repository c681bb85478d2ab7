/*
 * Rebuilds a zzaq object from a Parcel in SafeParcel format. The loop reads field headers until it
 * reaches the end position recorded in the object header. It stores each known field id and skips
 * unknown ids. It then checks that the parcel stopped exactly there and passes all nine values to
 * the constructor.
 */
package com.lorvono.boost.power.speed;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.ads.internal.zzaq;

public final class ConfigParcelCreator
    implements Parcelable.Creator
{

    public ConfigParcelCreator()
    {
    }

    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        // i is the absolute end position of this object's data in the parcel, not a length.
        int i = SafeParcelReader.validateObjectHeader(parcel);
        String s = null;
        int j = 0;
        float f = 0.0F;
        // Fields absent from the parcel keep these defaults: null, 0, 0.0 or false.
        boolean flag5 = false;
        boolean flag4 = false;
        boolean flag3 = false;
        boolean flag2 = false;
        boolean flag1 = false;
        boolean flag = false;
        do
        {
            if(parcel.dataPosition() < i)
            {
                int k = parcel.readInt();
                // The low 16 bits of each header are the field id. The whole header is passed to
                // the reader because it also needs the size bits.
                switch(0xffff & k)
                {
                case 2:
                    flag4 = SafeParcelReader.readBoolean(parcel, k);
                    break;

                case 3:
                    flag3 = SafeParcelReader.readBoolean(parcel, k);
                    break;

                case 4:
                    s = SafeParcelReader.createString(parcel, k);
                    break;

                case 5:
                    flag2 = SafeParcelReader.readBoolean(parcel, k);
                    break;

                case 6:
                    f = SafeParcelReader.readFloat(parcel, k);
                    break;

                case 7:
                    j = SafeParcelReader.readInt(parcel, k);
                    break;

                case 8:
                    flag1 = SafeParcelReader.readBoolean(parcel, k);
                    break;

                case 9:
                    flag = SafeParcelReader.readBoolean(parcel, k);
                    break;

                case 10:
                    flag5 = SafeParcelReader.readBoolean(parcel, k);
                    break;

                default:
                    // Skipping unknown ids lets parcels that carry extra fields still be read.
                    SafeParcelReader.skipUnknownField(parcel, k);
                    break;
                }
                continue;
            }
            SafeParcelReader.ensureAtEnd(parcel, i);
            // Arguments follow field ids 2 through 10 in order, so flag4 (id 2) comes first and
            // flag5 (id 10) comes last.
            return new zzaq(flag4, flag3, s, flag2, f, j, flag1, flag, flag5);
        } while(true);
    }

    @Override
    public final Object[] newArray(int i)
    {
        return new zzaq[i];
    }
}
