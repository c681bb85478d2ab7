package com.lorvono.boost.power.speed;

public final class ApiKey<O extends atc.d> {
  private int hash;
  private O options;
  private boolean destroyed;
  public atc<O> client;

  @Override
  public final int hashCode() {
    // Returns the stored hash field. It is not derived from client or options here.
    return hash;
  }

  @Override
  public final boolean equals(Object other) {
    // A destroyed key never equals another key, even one with the same client and options. Only
    // identity still matches.
    if (other != this) {
      if (!(other instanceof ApiKey)) {
        return false;
      } else {
        ApiKey checkKey = (ApiKey) other;
        return !destroyed && !checkKey.destroyed && avl.a(client, checkKey.client) && avl.a(options, checkKey.options);
      }
    } else {
      return true;
    }
  }
}
