package com.lorvono.boost.power.speed;

/**
 * Makes the content shown in the residual junk alert.
 */
public interface ResidualJunkFactory extends AdProviderBase {
    ResidualJunkPlacement newResidualJunkContentView();
}
