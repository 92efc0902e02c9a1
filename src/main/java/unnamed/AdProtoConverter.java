/*
 * Binds the ProtoConverter interface to the zzdut$zzb$zzh$zza type and adds no members.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzdut$zzb$zzh$zza;

public final class AdProtoConverter
    implements ProtoConverter<zzdut$zzb$zzh$zza> {}
