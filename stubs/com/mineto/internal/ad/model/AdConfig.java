package com.mineto.internal.ad.model;

/** Stand-in for the native-ad SDK's per-response placement config; nothing here reads it. */
public class AdConfig {
}
