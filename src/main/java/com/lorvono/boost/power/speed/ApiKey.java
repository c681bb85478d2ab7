/*
 * Pairs an API with its options as a map key whose hash is computed once, at construction, from
 * both.
 */
package com.lorvono.boost.power.speed;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.Objects;

public final class ApiKey<O extends Api.ApiOptions> {
  private int hash;
  private O options;
  private boolean destroyed;
  public Api<O> client;

  public ApiKey(Api<O> client, O options) {
    this.client = client;
    this.options = options;
    this.hash = Objects.hashCode(client, options);
  }

  @Override
  public final int hashCode() {
    // Returns the hash fixed at construction, even if the public client field is reassigned later.
    return hash;
  }

  @Override
  public final boolean equals(Object other) {
    if (other != this) {
      if (!(other instanceof ApiKey)) {
        return false;
      } else {
        ApiKey checkKey = (ApiKey) other;
        // A destroyed key equals only itself, whatever its API and options.
        return !destroyed && !checkKey.destroyed && Objects.equal(client, checkKey.client) && Objects.equal(options, checkKey.options);
      }
    } else {
      return true;
    }
  }
}
