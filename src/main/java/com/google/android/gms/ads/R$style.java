/*
 * Exposes an integer style resource ID so code can reference this theme.
 */
package com.google.android.gms.ads;

public final class R$style {
  public static final int Theme_IAPTheme = 2131689837;
}
