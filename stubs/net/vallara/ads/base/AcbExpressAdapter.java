package net.vallara.ads.base;

import android.content.Context;

import com.lorvono.boost.power.speed.VendorAdapter;
import com.lorvono.boost.power.speed.VendorConfig;

/**
 * Stand-in for the base adapter of express (banner) ads in the maker's ad SDK, which is not
 * served here. The app's VendorAdapter does the loading; this only names the kind.
 */
public abstract class AcbExpressAdapter extends VendorAdapter {
    protected AcbExpressAdapter(Context context, VendorConfig vendorConfig) {
        super(context, vendorConfig);
    }
}
