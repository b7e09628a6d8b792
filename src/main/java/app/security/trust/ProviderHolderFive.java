/*
 * Static init wraps j(5) and j(6) in q_2 objects, and provider keeps the first.
 */
package app.security.trust;

import androidx.room.j;

import kd.q_2;

public abstract class ProviderHolderFive {
  public static final q_2 provider;

  static {
    j providerFactory = new j(5);
    provider = new q_2(providerFactory);
    j sslFactory = new j(6);
    new q_2(sslFactory);
  }
}
