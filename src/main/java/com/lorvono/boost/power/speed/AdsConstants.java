/*
 * Holds no members, and the Keep annotation keeps it from being stripped.
 */
package com.lorvono.boost.power.speed;

import android.support.annotation.Keep;

import javax.annotation.ParametersAreNonnullByDefault;

@Keep
@ParametersAreNonnullByDefault
public final class AdsConstants
{

    public AdsConstants()
    {
    }
}
