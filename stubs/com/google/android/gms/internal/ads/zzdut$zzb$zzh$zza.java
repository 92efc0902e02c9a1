package com.google.android.gms.internal.ads;

/** Stand-in for a proto message type of the Google Mobile Ads SDK, which can't be had here. */
public final class zzdut$zzb$zzh$zza {
}
