package com.mineto.nativead.bean;

/** The response type a native ad request asks the SDK for; its ads come as NativeCreatives. */
public class NativeAdResponse {
}
