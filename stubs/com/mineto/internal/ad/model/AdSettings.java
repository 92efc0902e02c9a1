package com.mineto.internal.ad.model;

/** Stand-in for the native-ad SDK's per-response ad settings; nothing here reads them. */
public class AdSettings {
}
