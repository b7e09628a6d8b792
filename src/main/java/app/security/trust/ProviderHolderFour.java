/*
 * Static init stores a q_2 wrapping j(4) in provider.
 */
package app.security.trust;

import androidx.room.j;

import kd.q_2;

public abstract class ProviderHolderFour {
  public static final q_2 provider;

  static {
    j factory = new j(4);
    provider = new q_2(factory);
  }
}
